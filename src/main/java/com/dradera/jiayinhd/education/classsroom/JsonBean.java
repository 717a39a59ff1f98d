/*
 * Base class letting subclasses write themselves to JSON and parse JSON back, each call obtaining
 * its Gson from MGson.newGson().
 */
package com.dradera.jiayinhd.education.classsroom;

import com.dradera.jiayinhd.utils.lib_mgson.MGson;

import java.io.Serializable;

public class JsonBean implements Serializable {

    public String toJsonString() {
        return MGson.newGson().toJson(this);
    }

    public static <T extends JsonBean> T fromJson(String json, Class<T> clz) {
        return MGson.newGson().fromJson(json, clz);
    }
}
