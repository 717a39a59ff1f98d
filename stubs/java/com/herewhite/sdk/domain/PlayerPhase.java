// Stand-in for the Herewhite whiteboard SDK (not served by any registry): phases of a replay player.
package com.herewhite.sdk.domain;

public enum PlayerPhase {
    waitingFirstFrame, playing, pause, ended, buffering
}
