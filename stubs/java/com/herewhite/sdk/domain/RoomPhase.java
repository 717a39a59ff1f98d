// Stand-in for the Herewhite whiteboard SDK (not served by any registry): connection phases of a live board room.
package com.herewhite.sdk.domain;

public enum RoomPhase {
    connecting, connected, disconnected
}
