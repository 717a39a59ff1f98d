/*
 * Holds today's lesson reply: a status code, and a result with one class_time string shared by a
 * list of lessons. Each lesson carries class, lesson and index ids, a name and a room name.
 */
package com.dradera.jiayinhd.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of edu_todaylesson: today's live class time and its lessons. code 200 means success.
 */
public class TodayLessonBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * One time covers the whole list; individual lessons carry no time of their own.
         */
        private String class_time;
        /**
         * Null when the reply omits it. An empty day may arrive as null or as an empty list, so
         * handle both.
         */
        private List<ListBean> list;

        public String getClass_time() {
            return class_time;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int class_id;
            private int lesson_id;
            private int lesson_index;
            private String lesson_name;
            private String room_name;

            public int getClass_id() {
                return class_id;
            }

            public int getLesson_id() {
                return lesson_id;
            }

            public int getLesson_index() {
                return lesson_index;
            }

            public String getLesson_name() {
                return lesson_name;
            }

            public String getRoom_name() {
                return room_name;
            }
        }
    }
}
