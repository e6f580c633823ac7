/*
 * Stand-in for the NRTC SDK's join result: its code and the names of the recording files.
 */
package com.netease.nrtc.net;

public class auth_result {

    public int code;
    public String audioFileName;
    public String videoFileName;
}
