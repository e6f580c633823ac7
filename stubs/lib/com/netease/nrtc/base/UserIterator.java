/*
 * Stand-in for the NRTC SDK's user iteration: the visitor the engine's stats callback hands each
 * user of the channel to.
 */
package com.netease.nrtc.base;

public interface UserIterator {

    interface Visitor {
        void visit(long userId);
    }
}
