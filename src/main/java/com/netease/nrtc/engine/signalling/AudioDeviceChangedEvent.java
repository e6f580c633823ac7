/*
 * Reports a change in audio devices. On dispatch it passes the device type and device set to
 * onAudioDeviceChanged.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

import java.util.Set;

class AudioDeviceChangedEvent extends RtcEngineImpl.Event {
    final int deviceType;
    final Set devices;
    final RtcEngineImpl owner;

    AudioDeviceChangedEvent(RtcEngineImpl engine, IRtcEventHandler iRtcEventHandler, int deviceType, final Set set) {
        super(iRtcEventHandler);
        this.owner = engine;
        this.deviceType = deviceType;
        this.devices = set;
    }

    @Override
    void dispatch(IRtcEventHandler iRtcEventHandler) {
        // The set is the same object given to the constructor, not a copy, so later changes to it
        // show up here.
        iRtcEventHandler.onAudioDeviceChanged(this.deviceType, this.devices);
    }
}
