/*
 * Holds recommended entries; each ResultBean pairs a picture and a title with a type and two
 * possible targets, type_id and link.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * kids_hot_recommend answer: code (1 = OK), result[{pic, type ("book", "picbook", "tag", "link"),
 * type_id, title, link}].
 */
public class HomeRecommendBean implements Serializable {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Has the same fields as HomeBannerBean.ResultBean but is not a SimpleBannerInfo, so it
     * supplies no getXBannerUrl.
     */
    public static class ResultBean implements Serializable {
        private String pic;
        /**
         * One of four Strings; each row carries both an int type_id and a String link whatever its
         * type.
         */
        private String type;
        private int type_id;
        private String title;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public int getType_id() {
            return type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
