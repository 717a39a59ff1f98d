/*
 * Models a book detail response as a tree of plain beans: the outer object carries code and msg
 * beside one InfoBean, which holds a BookPriceBean, a list of BookAudioBean sections, each with
 * its own PicListBean list, and a list of GuessBookBean entries. Every class in the tree
 * implements Serializable. No method computes anything: getters return the stored values and
 * references as they were set, and unset fields keep Java defaults of 0, 0.0, false or null.
 */
package com.dradera.jiayinhd.entity;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope whose code and msg carry the status pair shown in the sample (0 and success),
 * while info carries the book payload itself.
 */
public class BookDetailDataBean implements Serializable {

            /**
             * code : 0
             * msg : success
             */

            private int code;
            private String msg;
            /**
             * Null until set; getInfo returns it directly, so a chain such as
             * getInfo().getBook_name() needs a null check when a response has no info.
             */
            private InfoBean info;


            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            /**
             * Field names copy the snake_case keys in the sample below, and several
             * numeric-looking keys are held as String (play_num 4635, good_num 2, score_num
             * 97.31), so arithmetic needs parsing first, e.g. Double.parseDouble("97.31") gives
             * 97.31.
             */
            public static class InfoBean implements Serializable {
                /**
                 * book_id : 6
                 * book_name : 播放列表单页显示4个
                 * anchor : 主播名称
                 * book_outline : 播放列表单页显示4个
                 * public_time : 2017-02-02 11:22:33
                 * book_status : 更新连载
                 * book_type : 1
                 * play_num : 4635
                 * good_num : 2
                 * book_sectcount : 25
                 * score_num : 97.31
                 * price_id : 1
                 * audition_id : 1
                 * book_owner_id : 1
                 * pay_status : 1
                 * total_duration : 01:06:45
                 * is_fav : 0
                 * book_price : {"fenbei": 1.2,"pricetype":"珠", "is_sale":1,"sale_parent":1,"final_price":"0.06","rmb":1}
                 */

                private int book_id;
                private String book_name;
                /**
                 * book_author, book_img, star_status, preview_picture, book_audio and guess_book
                 * have no entry in the sample comment; when they are not set they stay null or 0,
                 * so readers should allow for that.
                 */
                private String book_author;
                private String anchor;
                private String book_img;
                private String book_outline;
                /**
                 * Kept as raw text in the sample's form, so sorting or reformatting publish times
                 * needs explicit parsing; string order and time order only agree while every value
                 * uses that exact fixed-width layout.
                 */
                private String public_time;
                private String book_status;
                private int book_type;
                private String play_num;
                private String good_num;
                /**
                 * An int (25 in the sample); nothing in this class ties it to the size of
                 * book_audio, so the two can differ.
                 */
                private int book_sectcount;
                private String score_num;
                /**
                 * price_id, audition_id and book_owner_id are bare int ids (1 each in the sample)
                 * with no object behind them here; a missing key leaves 0.
                 */
                private int price_id;
                private int audition_id;
                private int book_owner_id;
                private int star_status;
                /**
                 * An int here (sample 1), while BookAudioBean keeps its own pay_status as a
                 * String.
                 */
                private int pay_status;
                /**
                 * Text in the sample form 01:06:45; turning it into seconds needs splitting on the
                 * colons, giving 1*3600 + 6*60 + 45 = 4005.
                 */
                private String total_duration;
                /**
                 * Reads 0 both when the sample value 0 is set and when nothing was set, so the two
                 * cases cannot be told apart.
                 */
                private int is_fav;
                /**
                 * Null until set; the sample nests fenbei, pricetype, is_sale, sale_parent,
                 * final_price and rmb under this key.
                 */
                private BookPriceBean book_price;
                /**
                 * The three lists are stored and returned by reference: each getter hands back the
                 * same List, so edits through it change this bean, and an unset list stays null,
                 * so iterate only after a check.
                 */
                private List<String> preview_picture;
                private List<BookAudioBean> book_audio;
                private List<GuessBookBean> guess_book;


                public int getBook_id() {
                    return book_id;
                }

                public void setBook_id(int book_id) {
                    this.book_id = book_id;
                }

                public String getBook_name() {
                    return book_name;
                }

                public void setBook_name(String book_name) {
                    this.book_name = book_name;
                }

                public String getBook_author() {
                    return book_author;
                }

                public void setBook_author(String book_author) {
                    this.book_author = book_author;
                }

                public String getAnchor() {
                    return anchor;
                }

                public void setAnchor(String anchor) {
                    this.anchor = anchor;
                }

                public String getBook_img() {
                    return book_img;
                }

                public void setBook_img(String book_img) {
                    this.book_img = book_img;
                }

                public String getBook_outline() {
                    return book_outline;
                }

                public void setBook_outline(String book_outline) {
                    this.book_outline = book_outline;
                }

                public String getPublic_time() {
                    return public_time;
                }

                public void setPublic_time(String public_time) {
                    this.public_time = public_time;
                }

                public String getBook_status() {
                    return book_status;
                }

                public void setBook_status(String book_status) {
                    this.book_status = book_status;
                }

                public int getBook_type() {
                    return book_type;
                }

                public void setBook_type(int book_type) {
                    this.book_type = book_type;
                }

                public String getPlay_num() {
                    return play_num;
                }

                public void setPlay_num(String play_num) {
                    this.play_num = play_num;
                }

                public String getGood_num() {
                    return good_num;
                }

                public void setGood_num(String good_num) {
                    this.good_num = good_num;
                }

                public int getBook_sectcount() {
                    return book_sectcount;
                }

                public void setBook_sectcount(int book_sectcount) {
                    this.book_sectcount = book_sectcount;
                }

                public String getScore_num() {
                    return score_num;
                }

                public void setScore_num(String score_num) {
                    this.score_num = score_num;
                }

                public int getPrice_id() {
                    return price_id;
                }

                public void setPrice_id(int price_id) {
                    this.price_id = price_id;
                }

                public int getAudition_id() {
                    return audition_id;
                }

                public void setAudition_id(int audition_id) {
                    this.audition_id = audition_id;
                }

                public int getBook_owner_id() {
                    return book_owner_id;
                }

                public void setBook_owner_id(int book_owner_id) {
                    this.book_owner_id = book_owner_id;
                }

                public int getStar_status() {
                    return star_status;
                }

                public void setStar_status(int star_status) {
                    this.star_status = star_status;
                }

                public int getPay_status() {
                    return pay_status;
                }

                public void setPay_status(int pay_status) {
                    this.pay_status = pay_status;
                }

                public String getTotal_duration() {
                    return total_duration;
                }

                public void setTotal_duration(String total_duration) {
                    this.total_duration = total_duration;
                }

                public int getIs_fav() {
                    return is_fav;
                }

                public void setIs_fav(int is_fav) {
                    this.is_fav = is_fav;
                }

                public BookPriceBean getBook_price() {
                    return book_price;
                }

                public void setBook_price(BookPriceBean book_price) {
                    this.book_price = book_price;
                }

                public List<String> getPreview_picture() {
                    return preview_picture;
                }

                public void setPreview_picture(List<String> preview_picture) {
                    this.preview_picture = preview_picture;
                }

                public List<BookAudioBean> getBook_audio() {
                    return book_audio;
                }

                public void setBook_audio(List<BookAudioBean> book_audio) {
                    this.book_audio = book_audio;
                }

                public List<GuessBookBean> getGuess_book() {
                    return guess_book;
                }

                public void setGuess_book(List<GuessBookBean> guess_book) {
                    this.guess_book = guess_book;
                }

                /**
                 * Price fields mix types: fenbei and final_price are String though the sample
                 * shows 1.2 and 0.06, rmb is a double (1.0 in the sample), and is_sale and
                 * sale_parent are ints with sample value 1.
                 */
                public static class BookPriceBean implements Serializable {
                    /**
                     * fenbei : 1.2
                     * pricetype : 珠
                     * is_sale : 1
                     * sale_parent : 1
                     * final_price : 0.06
                     * rmb : 1.0
                     */

                    private String fenbei;
                    /**
                     * Free text with sample value 珠; nothing here validates it.
                     */
                    private String pricetype;
                    private int is_sale;
                    private int sale_parent;
                    /**
                     * Kept as text, so the sample 0.06 survives exactly; new BigDecimal("0.06")
                     * keeps that value, while a double cannot hold 0.06 exactly.
                     */
                    private String final_price;
                    /**
                     * Defaults to 0.0 when unset, which reads the same as a real zero price.
                     */
                    private double rmb;

                    public String getFenbei() {
                        return fenbei;
                    }

                    public void setFenbei(String fenbei) {
                        this.fenbei = fenbei;
                    }

                    public String getPricetype() {
                        return pricetype;
                    }

                    public void setPricetype(String pricetype) {
                        this.pricetype = pricetype;
                    }

                    public int getIs_sale() {
                        return is_sale;
                    }

                    public void setIs_sale(int is_sale) {
                        this.is_sale = is_sale;
                    }

                    public int getSale_parent() {
                        return sale_parent;
                    }

                    public void setSale_parent(int sale_parent) {
                        this.sale_parent = sale_parent;
                    }

                    public String getFinal_price() {
                        return final_price;
                    }

                    public void setFinal_price(String final_price) {
                        this.final_price = final_price;
                    }

                    public double getRmb() {
                        return rmb;
                    }

                    public void setRmb(double rmb) {
                        this.rmb = rmb;
                    }
                }

                @SuppressWarnings("ALL")
                public static class BookAudioBean implements Serializable {


                    /**
                     * isChecked and isPlaying do not appear among the sample keys; they start
                     * false and change through setChecked and setPlaying.
                     */
                    private boolean isChecked;
                    private boolean isPlaying;


                    /**
                     * section_id : 123
                     * section_index : 1
                     * section_title : 0. 删除一个
                     * audio : 3.mp3
                     * playtime : 600
                     * pay_status : 0
                     */

                    private int section_id;
                    private int section_index;
                    private String section_title;
                    private String audio;
                    /**
                     * playtime (600 in the sample) and duration are separate ints with no link
                     * between them; duration is not in the sample, so it stays 0 unless set, and
                     * this class gives neither a unit.
                     */
                    private int playtime;
                    private int duration;
                    /**
                     * Held as a String (sample 0) unlike InfoBean's int pay_status, so checks here
                     * compare text, e.g. "0".equals(getPay_status()).
                     */
                    private String pay_status;
                    /**
                     * Null until set; each element is also a SimpleBannerInfo and can be passed
                     * wherever that base type is expected.
                     */
                    private List<PicListBean> pic_list;

                    public boolean isChecked() {
                        return isChecked;
                    }

                    /**
                     * Named setChecked rather than setIsChecked to pair with isChecked(), so
                     * JavaBeans introspection sees a property called checked; the same holds for
                     * playing below.
                     */
                    public void setChecked(boolean checked) {
                        isChecked = checked;
                    }

                    public boolean isPlaying() {
                        return isPlaying;
                    }

                    /**
                     * Setting one section playing does not clear the flag on any other section;
                     * keeping a single playing entry is left to whoever holds the list.
                     */
                    public void setPlaying(boolean playing) {
                        isPlaying = playing;
                    }

                    public int getSection_id() {
                        return section_id;
                    }

                    public void setSection_id(int section_id) {
                        this.section_id = section_id;
                    }

                    public int getSection_index() {
                        return section_index;
                    }

                    public void setSection_index(int section_index) {
                        this.section_index = section_index;
                    }

                    public String getSection_title() {
                        return section_title;
                    }

                    public void setSection_title(String section_title) {
                        this.section_title = section_title;
                    }

                    public String getAudio() {
                        return audio;
                    }

                    public void setAudio(String audio) {
                        this.audio = audio;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public String getPay_status() {
                        return pay_status;
                    }

                    public void setPay_status(String pay_status) {
                        this.pay_status = pay_status;
                    }

                    public int getPlaytime() {
                        return playtime;
                    }

                    public void setPlaytime(int playtime) {
                        this.playtime = playtime;
                    }

                    public List<PicListBean> getPic_list() {
                        return pic_list;
                    }

                    public void setPic_list(List<PicListBean> pic_list) {
                        this.pic_list = pic_list;
                    }

                    /**
                     * Is a SimpleBannerInfo, the entry type of the imported XBanner library, with
                     * its own fields added; id, list_order and pic_outline follow the sample keys,
                     * while pic_url and duration are not in the sample.
                     */
                    @SuppressWarnings("")
                    public static class PicListBean extends SimpleBannerInfo implements Serializable {

                        /**
                         * id : 1
                         * list_order : 1
                         * pic_outline : 这是图片介绍1
                         */

                        private int id;
                        private String pic_url;
                        /**
                         * Stored only; nothing here sorts pic_list by it, so any ordering has to
                         * be applied by the caller.
                         */
                        private int list_order;
                        private String pic_outline;
                        /**
                         * A String here while BookAudioBean.duration is an int, so the two need
                         * conversion before they can be compared.
                         */
                        private String duration;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getPic_url() {
                            return pic_url;
                        }

                        public void setPic_url(String pic_url) {
                            this.pic_url = pic_url;
                        }

                        public int getList_order() {
                            return list_order;
                        }

                        public void setList_order(int list_order) {
                            this.list_order = list_order;
                        }

                        public String getPic_outline() {
                            return pic_outline;
                        }

                        public void setPic_outline(String pic_outline) {
                            this.pic_outline = pic_outline;
                        }

                        public String getDuration() {
                            return duration;
                        }

                        public void setDuration(String duration) {
                            this.duration = duration;
                        }

                        @Override
                        public Object getXBannerUrl() {
                            return null;
                        }
                    }
                }

                /**
                 * Shares the book_id, book_name, book_img and book_type names with InfoBean but
                 * none of its other fields; book_img is not in the sample and stays null until
                 * set.
                 */
                @SuppressWarnings("ALL")
                public static class GuessBookBean implements Serializable {
                    /**
                     * book_id : 1
                     * book_name : 猜你喜欢01
                     * book_type : 1
                     */

                    private int book_id;
                    private String book_name;
                    private String book_img;
                    /**
                     * An int as in InfoBean (sample 1), so the two can be compared directly
                     * without parsing.
                     */
                    private int book_type;

                    public int getBook_id() {
                        return book_id;
                    }

                    public void setBook_id(int book_id) {
                        this.book_id = book_id;
                    }

                    public String getBook_name() {
                        return book_name;
                    }

                    public void setBook_name(String book_name) {
                        this.book_name = book_name;
                    }

                    public String getBook_img() {
                        return book_img;
                    }

                    public void setBook_img(String book_img) {
                        this.book_img = book_img;
                    }

                    public int getBook_type() {
                        return book_type;
                    }

                    public void setBook_type(int book_type) {
                        this.book_type = book_type;
                    }
                }

            }

}
