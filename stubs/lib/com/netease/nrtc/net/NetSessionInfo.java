/*
 * Stand-in for the NRTC SDK's network session info: the relay addresses of the session.
 */
package com.netease.nrtc.net;

public class NetSessionInfo {

    public String turnIp;
    public String proxyIp;
}
