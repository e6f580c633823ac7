/*
 * Stand-in for the NRTC SDK's stats of a user who leaves, as the leave callback carries them.
 */
package com.netease.nrtc.sdk.common.statistics;

public class RtcStats {
}
