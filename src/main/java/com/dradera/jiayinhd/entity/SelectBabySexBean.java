/*
 * Holds one selectable sex option: a label string plus a checked flag that starts false; nothing
 * here enforces that only one option is checked.
 */
package com.dradera.jiayinhd.entity;

@SuppressWarnings("unused")
public class SelectBabySexBean {
    /**
     * isChecked : true
     * sex : 女孩
     */

    private boolean isChecked;
    private String sex;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
