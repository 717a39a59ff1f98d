/*
 * Holds one parsed reply about bought classes. The top level carries the status code and message,
 * and result splits the lessons into two lists; each lesson points to an info bean with its text
 * details. Live and recorded entries share ids, index, class name, time, study fraction and the
 * kejian and homework strings. Only recorded entries add a room name, two URLs and start and stop
 * times. Every getter returns its field unchanged, and a key absent from the reply leaves the Java
 * default: 0 for numbers, null for strings, lists and nested beans.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The lessons of the classes the user bought, split into live and recorded lessons.
 * study_percent is a fraction (0.375 means 37.5 %); start_time/stop_time are timestamps.
 */
public class MyBuyedClassBean implements Serializable {

    /**
     * Check this before reading result; when the reply has no result object, getResult() returns
     * null.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Every nested bean implements Serializable too, because Java serialization of the outer
     * object throws NotSerializableException when it reaches any referenced object that is not
     * serializable.
     */
    public static class ResultBean implements Serializable {
        /**
         * Either list may be null rather than empty when the reply leaves it out, so guard both
         * before iterating.
         */
        private List<LiveListBean> live_list;
        private List<VideoListBean> video_list;

        public List<LiveListBean> getLive_list() {
            return live_list;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        /**
         * A live lesson. Unlike VideoListBean it has no room name, video URLs or start and stop
         * times.
         */
        public static class LiveListBean implements Serializable {
            private int class_id;
            private int lesson_id;
            private int lesson_index;
            private String class_name;
            private String lesson_time;
            /**
             * To show a percentage, multiply by 100, so 0.8 gives 80. A missing value reads as
             * 0.0, which looks the same as no progress.
             */
            private double study_percent;
            private String kejian;
            private String homework;
            /**
             * Nested details; null when the reply omits infos, so check it before calling its
             * getters.
             */
            private InfosBean infos;

            public int getClass_id() {
                return class_id;
            }

            public int getLesson_id() {
                return lesson_id;
            }

            public int getLesson_index() {
                return lesson_index;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getLesson_time() {
                return lesson_time;
            }

            public double getStudy_percent() {
                return study_percent;
            }

            public String getKejian() {
                return kejian;
            }

            public String getHomework() {
                return homework;
            }

            public InfosBean getInfos() {
                return infos;
            }

            /**
             * Has the same six string fields as InfosBeanX, but the two are distinct types, so
             * code written for one does not accept the other.
             */
            public static class InfosBean implements Serializable {
                private String lesson_name;
                private String lesson_time;
                private String teacher_name;
                private String description;
                private String outline;
                private String learning_suggest;

                public String getLesson_name() {
                    return lesson_name;
                }

                public String getLesson_time() {
                    return lesson_time;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public String getDescription() {
                    return description;
                }

                public String getOutline() {
                    return outline;
                }

                public String getLearning_suggest() {
                    return learning_suggest;
                }
            }
        }

        /**
         * A recorded lesson: the live lesson's fields plus room_name, two video addresses and
         * start and stop times.
         */
        public static class VideoListBean implements Serializable {
            private int class_id;
            private int lesson_id;
            private int lesson_index;
            private String class_name;
            private String lesson_time;
            private double study_percent;
            private String room_name;
            /**
             * video_url and mp4_url are independent fields; either can be null while the other is
             * set.
             */
            private String video_url;
            private String mp4_url;
            /**
             * Held as long so large timestamp values fit; both read 0 when absent.
             */
            private long start_time;
            private long stop_time;
            private String kejian;
            private String homework;
            private InfosBeanX infos;

            public int getClass_id() {
                return class_id;
            }

            public int getLesson_id() {
                return lesson_id;
            }

            public int getLesson_index() {
                return lesson_index;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getLesson_time() {
                return lesson_time;
            }

            public double getStudy_percent() {
                return study_percent;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getMp4_url() {
                return mp4_url;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getStop_time() {
                return stop_time;
            }

            public String getKejian() {
                return kejian;
            }

            public String getHomework() {
                return homework;
            }

            public InfosBeanX getInfos() {
                return infos;
            }

            /**
             * Field for field the same as InfosBean, kept as its own type for VideoListBean.infos.
             */
            public static class InfosBeanX implements Serializable {
                private String lesson_name;
                private String lesson_time;
                private String teacher_name;
                private String description;
                private String outline;
                private String learning_suggest;

                public String getLesson_name() {
                    return lesson_name;
                }

                public String getLesson_time() {
                    return lesson_time;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public String getDescription() {
                    return description;
                }

                public String getOutline() {
                    return outline;
                }

                public String getLearning_suggest() {
                    return learning_suggest;
                }
            }
        }
    }
}
