package com.dradera.jiayinhd;

import localapi.State;

/**
 * Test data on the server for the child-profile tests: an account's children as kidshd_saveinfo
 * leaves them, and what a child played as the players' kids_playlog leaves it.
 */
public final class Children {
    private Children() {
    }

    /** A saved child profile: sex 1 boy / 2 girl, an age label ("" = not set), an avatar id "01".."37". */
    public static State.Child add(State.User user, String name, int sex, String age, String avatarId) {
        State state = AppHost.state();
        synchronized (state) {
            State.Child child = state.addChild(user);
            child.nickname = name;
            child.sex = String.valueOf(sex);
            child.age = age;
            child.avatar = state.url("/media/avatar/kid-" + avatarId + ".png");
            return child;
        }
    }

    /** The child played a section of a book from its start up to the given second. */
    public static void played(State.Child child, int bookId, int section, int seconds) {
        for (int at : new int[]{0, seconds}) {
            State.PlayLog log = new State.PlayLog();
            log.userId = child.userId;
            log.kidsid = child.id;
            log.bookId = bookId;
            log.sectionIndex = section;
            log.playtime = at;
            AppHost.state().addPlayLog(log);
        }
    }
}
