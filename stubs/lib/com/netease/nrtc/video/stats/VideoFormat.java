/*
 * Stand-in for the NRTC SDK's video format: size and frame rate.
 */
package com.netease.nrtc.video.stats;

public class VideoFormat {

    public int width, height, fps;
}
