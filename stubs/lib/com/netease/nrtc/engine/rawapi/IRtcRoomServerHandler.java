/*
 * Stand-in for the NRTC SDK's room-server callback: the result code of a room-server command and
 * its message.
 */
package com.netease.nrtc.engine.rawapi;

public interface IRtcRoomServerHandler {

    void onResult(int code, String result);
}
