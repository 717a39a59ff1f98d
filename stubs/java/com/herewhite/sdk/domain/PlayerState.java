// Stand-in for the Herewhite whiteboard SDK (not served by any registry): state of a replay player (nothing is recorded here, so it carries no members).
package com.herewhite.sdk.domain;

public class PlayerState {
}
