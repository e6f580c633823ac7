/*
 * Stand-in for the NRTC SDK's video stats of a remote user: frames received, decoded, rendered.
 */
package com.netease.nrtc.video.stats;

public class RemoteVideoStats {

    public int decodedFrames, renderedFrames, receivedFrames;
}
