/*
 * Carries one boolean, fixed at construction and readable only through isChangeEvent.
 */
package com.dradera.jiayinhd.event;

/**
 * 修改家长设置完成后的事件
 */
public class ParentSetEvent {
    private boolean changeEvent;

    public ParentSetEvent(boolean changeEvent) {
        this.changeEvent = changeEvent;
    }

    public boolean isChangeEvent() {
        return changeEvent;
    }
}
