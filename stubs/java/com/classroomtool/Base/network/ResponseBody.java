// Stand-in for the classroomtool library (Agora education helpers, not served by any registry): common part of the education REST answers ({code, msg, data}); subclasses declare the typed data.
package com.classroomtool.Base.network;

public class ResponseBody<T> {
    public int code;
    public T msg;
}
