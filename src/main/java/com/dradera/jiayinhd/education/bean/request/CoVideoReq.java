/*
 * Request body carrying only an integer co-video request type.
 */
package com.dradera.jiayinhd.education.bean.request;

public class CoVideoReq {
    int type; // 连麦请求类型
    public CoVideoReq(int type) {
        this.type = type;
    }
}
