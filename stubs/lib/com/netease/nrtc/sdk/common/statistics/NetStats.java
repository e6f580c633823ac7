/*
 * Stand-in for the NRTC SDK's network stats of a user, as the network quality callback carries
 * them.
 */
package com.netease.nrtc.sdk.common.statistics;

public class NetStats {
}
