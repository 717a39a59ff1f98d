package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * kids_index_banner2 answer: code (1 = OK), result[{type ("api", "page", "elite", "link", "tag"),
 * type_value, title, icon}]. icon is the number in the local mipmap name "icon{icon}_2x".
 */
public class HomeCategoryBannerBean implements Serializable {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String type;
        private String type_value;
        private String title;
        private String icon;

        public String getType() {
            return type;
        }

        public String getType_value() {
            return type_value;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
