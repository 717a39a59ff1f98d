/*
 * Carries one keyword string, set by the constructor and only read afterwards.
 */
package com.dradera.jiayinhd.event;

/**
 * 搜索引擎事件
 */
public class SearchEvent {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
