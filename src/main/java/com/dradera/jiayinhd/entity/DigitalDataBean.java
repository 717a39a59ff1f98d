/*
 * Pairs digitalCapital, which the field comment marks as written in Chinese numerals, with
 * digitalArab; nothing converts or checks one against the other, and both stay null until set.
 */
package com.dradera.jiayinhd.entity;

@SuppressWarnings("unused")
public class DigitalDataBean {
    /**
     * digitalCapital   汉字数字
     * digitalArab
     */

    private String digitalCapital;
    private String digitalArab;

    public String getDigitalCapital() {
        return digitalCapital;
    }

    public void setDigitalCapital(String digitalCapital) {
        this.digitalCapital = digitalCapital;
    }

    public String getDigitalArab() {
        return digitalArab;
    }

    public void setDigitalArab(String digitalArab) {
        this.digitalArab = digitalArab;
    }
}
