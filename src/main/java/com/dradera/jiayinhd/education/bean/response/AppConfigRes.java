/*
 * App configuration response: an app id plus nested multi-language string tables.
 */
package com.dradera.jiayinhd.education.bean.response;

import java.util.Map;

public class AppConfigRes {
    public String appId;

    public Map<String, Map<Integer, String>> multiLanguage;
}
