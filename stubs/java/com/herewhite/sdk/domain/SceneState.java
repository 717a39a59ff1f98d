// Stand-in for the Herewhite whiteboard SDK (not served by any registry): scene (page) state of a room.
package com.herewhite.sdk.domain;

public class SceneState {
}
