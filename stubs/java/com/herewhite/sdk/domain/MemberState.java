// Stand-in for the Herewhite whiteboard SDK (not served by any registry): drawing tool state of the local member.
package com.herewhite.sdk.domain;

public class MemberState {
}
