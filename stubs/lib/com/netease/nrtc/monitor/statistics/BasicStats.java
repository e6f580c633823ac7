/*
 * Stand-in for the NRTC SDK's basic session stats and the collector the engine's stats callback
 * fills them into.
 */
package com.netease.nrtc.monitor.statistics;

public class BasicStats {

    public interface Collector {
        void collect(BasicStats stats);
    }
}
