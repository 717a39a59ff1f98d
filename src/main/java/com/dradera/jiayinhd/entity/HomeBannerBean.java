package com.dradera.jiayinhd.entity;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * kids_index_banner answer: code (1 = OK), result[{pic, type ("book", "picbook", "tag", "link"),
 * type_id, title, link}]. The entries are the XBanner models.
 */
public class HomeBannerBean implements Serializable {
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends SimpleBannerInfo implements Serializable {
        private String pic;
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

        /**
         * The banner image is the pic URL.
         */
        @Override
        public Object getXBannerUrl() {
            return pic;
        }
    }
}
