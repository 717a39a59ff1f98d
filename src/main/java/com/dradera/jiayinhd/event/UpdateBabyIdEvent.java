/*
 * Event holding three values fixed at construction: an update flag, the kidsid string and a
 * head-change flag. Each is exposed through its own getter, and there are no setters.
 */
package com.dradera.jiayinhd.event;

public class UpdateBabyIdEvent {
    private boolean isUpdate;
    private String kidsid;
    private boolean isChangeHead;

    public boolean isUpdate() {
        return isUpdate;
    }

    public String getKidsid() {
        return kidsid;
    }

    public boolean isChangeHead() {
        return isChangeHead;
    }

    public UpdateBabyIdEvent(boolean isUpdate, String kidsid, boolean isChangeHead) {
        this.isUpdate = isUpdate;
        this.kidsid = kidsid;
        this.isChangeHead = isChangeHead;
    }
}
