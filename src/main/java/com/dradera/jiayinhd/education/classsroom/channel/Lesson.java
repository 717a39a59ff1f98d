/*
 * Serializable record of one lesson within a class: ids, name and index are set through the
 * four-argument constructor and only read afterwards, as no setters exist.
 */
package com.dradera.jiayinhd.education.classsroom.channel;

import java.io.Serializable;

public class Lesson implements Serializable {
    private int class_id;
    private int lesson_id;
    private String lesson_name;
    private int lesson_index;

    /**
     * Leaves both ids and the index at 0 and the name null.
     */
    public Lesson() {
    }

    public Lesson(int class_id, int lesson_id, String lesson_name, int lesson_index) {
        this.class_id = class_id;
        this.lesson_id = lesson_id;
        this.lesson_name = lesson_name;
        this.lesson_index = lesson_index;
    }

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

    /**
     * Prints the name in single quotes; a null name appears as 'null'.
     */
    @Override
    public String toString() {
        return "Lesson{" +
                "class_id=" + class_id +
                ", lesson_id=" + lesson_id +
                ", lesson_name='" + lesson_name + '\'' +
                ", lesson_index=" + lesson_index +
                '}';
    }
}
