/*
 * Describes one class and its lessons. ResultBean holds the class name, pricing and lesson count,
 * and each LessonListBean holds one lesson's schedule, state, progress and materials, with
 * InfosBean adding longer texts about that lesson. Purchase state sits on two levels: pricetype
 * for the class and pay_status for each lesson. lesson_status decides whether a lesson is
 * upcoming, live or finished, and a finished one can have a replay in mp4_url.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * edu_lessonlist answer: code (200 = OK), result{class_name, pricetype ("2" = sold as a whole class),
 * lesson_count, final_price, lesson_list[{id, lesson_name, lesson_index, room_name, pay_status ("unpay"),
 * lesson_status (0 upcoming, 1 live, else finished), start_datetime, study_percent (0..1), kejian, homework,
 * infos{...}}]}.
 */
public class EduLessonlistBean implements Serializable {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String class_name;
        /**
         * pricetype is a String, so the "2" case is a text match; values other than "2" are not
         * described here.
         */
        private String pricetype;
        /**
         * lesson_count comes from the answer as given, and nothing here ties it to
         * lesson_list.size().
         */
        private int lesson_count;
        /**
         * final_price is a String kept as given; it must be parsed before any arithmetic.
         */
        private String final_price;
        private List<LessonListBean> lesson_list;

        public String getClass_name() {
            return class_name;
        }

        public String getPricetype() {
            return pricetype;
        }

        public int getLesson_count() {
            return lesson_count;
        }

        public String getFinal_price() {
            return final_price;
        }

        public List<LessonListBean> getLesson_list() {
            return lesson_list;
        }

        public static class LessonListBean implements Serializable {
            private int id;
            private String lesson_name;
            private int lesson_index;
            private String room_name;
            /**
             * pay_status is a String whose only documented value is "unpay"; compare it with
             * equals, not ==.
             */
            private String pay_status;
            /**
             * 0 maps to upcoming and 1 to live, while every other int, for example 2, falls into
             * finished, so an unexpected value also reads as finished.
             */
            private int lesson_status;
            private String start_datetime;
            /**
             * study_percent is a fraction, not a percentage: 0.75 shows as 0.75 × 100 = 75%.
             */
            private double study_percent;
            private String kejian;
            private String homework;
            /** The recording of a finished lesson ("" before), which "watch replay" plays. */
            private String mp4_url;
            /**
             * infos repeats lesson_name and holds the longer texts; it is null if nothing sets it.
             */
            private InfosBean infos;

            public int getId() {
                return id;
            }

            public String getLesson_name() {
                return lesson_name;
            }

            public int getLesson_index() {
                return lesson_index;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getPay_status() {
                return pay_status;
            }

            public int getLesson_status() {
                return lesson_status;
            }

            public String getStart_datetime() {
                return start_datetime;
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

            public String getMp4_url() {
                return mp4_url;
            }

            public InfosBean getInfos() {
                return infos;
            }

            public static class InfosBean implements Serializable {
                private String lesson_time;
                private String teacher_name;
                private String description;
                private String lesson_name;
                private String outline;
                private String learning_suggest;

                public String getLesson_time() {
                    return lesson_time;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public String getDescription() {
                    return description;
                }

                public String getLesson_name() {
                    return lesson_name;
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
