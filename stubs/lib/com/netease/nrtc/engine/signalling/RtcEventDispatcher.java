/*
 * Stand-in for the NRTC engine's event dispatcher: the event base its ProtocolIncompatibleEvent
 * extends, an engine event like the others (RtcEngineImpl posts it to the app's handler).
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

class RtcEventDispatcher {

    abstract static class HandlerEvent extends RtcEngineImpl.Event {

        HandlerEvent(IRtcEventHandler eventHandler) {
            super(eventHandler);
        }
    }
}
