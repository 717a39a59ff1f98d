/*
 * Adds a public payload field of caller-chosen type T to the base network response.
 */
package com.dradera.jiayinhd.education.bean;

/**
 * 网络请求返回的数据
 *
 */
public class ResponseBody<T> extends com.classroomtool.Base.network.ResponseBody<String> {
    public T data;
}
