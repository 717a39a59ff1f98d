package com.dradera.jiayinhd.entity;

import java.io.Serializable;

/**
 * One age option of the child profile form and whether it is selected.
 */
public class SelectBabyAgeBean implements Serializable {

    private String age;
    private boolean checked;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
