/*
 * Carries small state-sync and control messages between call participants, using a transport
 * supplied by the listener. Outgoing commands are serialized to JSON and passed to
 * listener.sendMessage. Those with a timeout are kept in resendTasks and resent by a Timer until
 * every receiver acks or the retries run out. Incoming strings are parsed, acked, checked against
 * the sender's last serial in syncStates, and reported to the listener only when a value actually
 * changes. The synchronized public methods only check started and queue work, so serials, the
 * timer and both maps are used on the single executor thread, and start() must run before anything
 * is sent or received.
 */
package com.netease.nrtc.engine.signalling;

import com.netease.nrtc.base.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SignallingClient {

    private final Executor executor;
    /**
     * Guarded by the instance monitor; it flips at once, while the matching setup or cleanup runs
     * later on the executor.
     */
    private boolean started = false;
    /**
     * Read and incremented only on the executor thread; neither start nor stop resets it, so
     * serials keep rising across restarts.
     */
    private long serial = 0;
    private SignallingListener listener;
    private Timer timer;
    /**
     * Keyed by message serial. An entry means the message still awaits acks, and removing the
     * entry is what stops resends, because the scheduled TimerTask itself is not cancelled.
     */
    private ConcurrentHashMap<Long, ResendTask> resendTasks = new ConcurrentHashMap<>();
    /**
     * Last known remote state for each sender uid; a plain HashMap because only the executor
     * thread touches it.
     */
    private Map<Long, SyncState> syncStates = new HashMap<>();

    /**
     * Runs on the Timer thread and only hands the message back to the executor through onTimeout.
     */
    class ResendTask extends TimerTask {
        SignallingMessage message;
        ResendTask(SignallingMessage msg) {
            message = msg;
        }

        @Override
        public void run() {
            onTimeout(message);
        }
    }

    // the signalling message definition

    public enum SignallingCommand {
        REQ_VIDEO_KEY_FRAME(0x01, 0, 0, false, false),   // require the key video frame
        /**
         * Arguments are tag, timeout in ms, retry count, broadcast and stateful; e.g. a mute sync
         * is sent once, then resent up to 5 times at 300 ms intervals, 6 sends in all. A timeout
         * of 0 means it is never resent.
         */
        SYNC_AUDIO_MUTE(0x02, 300, 5, true, true),       // mic mute status
        SYNC_VIDEO_CAMERA(0x03, 300, 10, true, true),    // camera status
        SYNC_MODE(0x04, 300, 10, true, true),            // mode status
        SYNC_ALL_STATUS(0x0A, 300, 10, false, true),     // all status
        ACK(0x64, 0, 0, false, false);                   // acknowledge

        public int mTag;
        public int mTimeout;                             // timeout interval, unit ms
        public int mRetry;                               // retry times
        public boolean mBroadcast;                       // is broadcast
        public boolean mStateful;                        // sync state or not

        SignallingCommand(int tag, int timeout, int retry, boolean broadcast, boolean stateful) {
            this.mTag = tag;
            this.mTimeout = timeout;
            this.mRetry = retry;
            this.mBroadcast = broadcast;
            this.mStateful = stateful;
        }
    }

    /**
     * For an outgoing message, receivers is the very list passed to sendCommand, not a copy, and
     * acks remove entries from it.
     */
    static class SignallingMessage {
        long serial;
        int command;
        int timeout;
        int retries;
        boolean broadcast;
        boolean stateful;
        List<Long> receivers;
        SyncState state;
    }

    /**
     * A serial of -1 means nothing has been received for that field yet; null boxed fields mean a
     * value was absent from an all-status message.
     */
    static class SyncState {
        long muteSerial;
        long cameraSerial;
        long modeSerial;
        long statusSerial;
        Integer mode;
        Boolean mute;
        Boolean camera;
        Boolean record;

        /**
         * Builds state for sending: every field is set and record starts false.
         */
        SyncState(boolean mute, boolean video, int mode) {
            this.muteSerial = -1;
            this.cameraSerial = -1;
            this.modeSerial = -1;
            this.statusSerial = -1;
            this.mode = mode;
            this.mute = mute;
            this.camera = video;
            this.record = false;
        }

        /**
         * Builds state for parsing, so any value the message lacks stays null.
         */
        SyncState() {
            this.muteSerial = -1;
            this.cameraSerial = -1;
            this.modeSerial = -1;
            this.statusSerial = -1;
        }
    }


    public SignallingClient(SignallingListener listener) {
        this.listener = listener;
        // A single thread runs queued work in submission order, which is what allows the maps and
        // the counter to go unlocked.
        this.executor = Executors.newSingleThreadExecutor(new SignallingThreadFactory(this));
    }

    public interface SignallingListener {
        void sendMessage(String msg, long user);
        void onMuteChanged(long userId, boolean mute);
        void onCameraChanged(long userId, boolean camera);
        void onModeChanged(long userId, int mode);
        void onKeyFrameRequested(long userId);
    };

    /**
     * Produces {"c":tag,"v":{"serial":n,...}}, e.g. a mute sync with serial 7 gives
     * {"c":2,"v":{"serial":7,"mute":true}}; returns null if JSON building fails.
     */
    private static String toJson(SignallingMessage msg) {
        JSONObject root = new JSONObject();
        String json = null;
        try {
            root.put("c", msg.command);
            JSONObject content = new JSONObject();
            content.put("serial", msg.serial);
            if (msg.command == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
                content.put("mute", msg.state.mute);
            }
            if (msg.command == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
                content.put("camera", msg.state.camera);
            }
            if (msg.command == SignallingCommand.SYNC_MODE.mTag) {
                content.put("mode", msg.state.mode);
            }
            // All-status adds only the fields that are non-null, so a partial state sends only
            // what is known.
            if (msg.command == SignallingCommand.SYNC_ALL_STATUS.mTag) {
                if (msg.state.mute != null)
                    content.put("mute", msg.state.mute);
                if (msg.state.camera != null)
                    content.put("camera", msg.state.camera);
                if (msg.state.mode != null)
                    content.put("mode", msg.state.mode);
                if (msg.state.record != null)
                    content.put("record", msg.state.record);
            }
            root.put("v", content);
            json = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Returns null for malformed JSON, a missing "c", or a missing required key; a missing serial
     * is read as 0.
     */
    private static SignallingMessage fromJson(String json) {
        SignallingMessage message = new SignallingMessage();
        try {
            JSONObject root = new JSONObject(json);
            int cmd = root.getInt("c");
            message.command = cmd;
            // Without a "v" object the serial stays 0 and state stays null.
            if (!root.isNull("v")){
                long serial = 0;
                SyncState state = new SyncState();
                JSONObject content = root.getJSONObject("v");
                if (!content.isNull("serial")) {
                    serial = content.getLong("serial");
                }
                // getBoolean throws when the key is missing, which sends control to the outer
                // catch and drops the whole message.
                if (cmd == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
                    // check the required key
                    state.mute = content.getBoolean("mute");
                }
                if (cmd == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
                    state.camera = content.getBoolean("camera");
                }
                if (cmd == SignallingCommand.SYNC_MODE.mTag) {
                    state.mode = content.getInt("mode");
                }
                // Each key is caught on its own, so a missing key leaves only that field null.
                if (cmd == SignallingCommand.SYNC_ALL_STATUS.mTag) {
                    try {
                        state.mute = content.getBoolean("mute");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        state.camera = content.getBoolean("camera");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        state.mode = content.getInt("mode");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        state.record = content.getBoolean("record");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                message.serial = serial;
                message.state = state;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }


    public synchronized void start() {
        Trace.log("RtcSignalling", "start");
        // check state change safely
        if (started)
            return;

        // The timer is created on the executor, so transmit tasks queued after it always see it. A
        // fresh Timer is needed on each start because a cancelled Timer cannot schedule again.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                timer = new Timer("nrtc_signalling_timer");
                resendTasks.clear();
                syncStates.clear();
            }
        });
        started = true;
    }

    public synchronized void stop() {
        Trace.log("RtcSignalling", "shutdown start");
        // check state change safely
        if (!started) {
            Trace.log("RtcSignalling", "shutdown no start");
            return;
        }
        // Cleanup is queued behind work already accepted, and that work still runs. The listener
        // is kept, so a later start() sends again.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                timer.cancel();
                resendTasks.clear();
                syncStates.clear();
            }
        });
        started = false;
        Trace.log("RtcSignalling", "shutdown done");
    }

    // send methods
    public synchronized int sendCommand(final SignallingCommand command, final SyncState state, final List<Long> receivers) {
        // Returns -1 without queuing anything; 0 below means queued, not delivered.
        if (command == null || receivers == null || receivers.size() == 0)
            return -1;

        if (!started) {
            return -1;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                SignallingMessage message = new SignallingMessage();
                // The serial is assigned on the executor, so serial order matches queue order.
                message.serial = serial++;
                message.command = command.mTag;
                message.broadcast = command.mBroadcast;
                message.retries = command.mRetry;
                message.receivers = receivers;
                message.timeout = command.mTimeout;
                message.state = state;
                message.stateful = command.mStateful;
                transmit(message);
            }
        });

        return 0;
    }

    // receive methods
    public synchronized int receive(final String data, final long uid) {
        if (!started) {
            return -1;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Malformed input is dropped silently and is never acked.
                SignallingMessage message = fromJson(data);
                if (message == null) {
                    return;
                }
                if (message.command == SignallingCommand.ACK.mTag) {
                    removeAck(message.serial, uid);
                } else {
                    handleMessage(message, uid);
                }
            }
        });

        return 0;
    }

    /**
     * Forgets a sender, so its next sync is treated as a first receipt and always reported; this
     * does nothing while stopped.
     */
    synchronized void clearSyncState(final long uid) {
        if (started)
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    syncStates.remove(uid);
                }
            });
    }

    // internal methods, with executor
    private void removeAck(long serial, long receiver) {
        final long uid = receiver;
        final long sn = serial;
        // An ack for an unknown or already completed serial is ignored.
        ResendTask task = resendTasks.get(sn);
        if (task != null) {
            SignallingMessage message = (SignallingMessage) task.message;

            // uid is boxed, so this removes by value. Once the last receiver has acked, the map
            // entry goes and the pending TimerTask will find nothing.
            message.receivers.remove(uid);

            if (message.receivers.size() == 0) {
                resendTasks.remove(sn);
            }
        }
    }

    private void handleMessage(SignallingMessage message, long sender) {
        final long uid = sender;
        // Every message except key-frame requests is acked with the same serial, to the sender
        // only, and with a timeout of 0, so the ack itself is never resent.
        if (message.serial >= 0 && message.command != SignallingCommand.REQ_VIDEO_KEY_FRAME.mTag) {
            // ack
            SignallingMessage ack = new SignallingMessage();
            ack.command = SignallingCommand.ACK.mTag;
            ack.serial = message.serial;
            ack.broadcast = false;
            ack.timeout = 0;
            ack.retries = 0;
            ack.stateful = false;
            List<Long> receivers = new ArrayList<Long>();
            receivers.add(uid);
            ack.receivers = receivers;

            // send the ack
            transmit(ack);
        }

        if (message.command == SignallingCommand.REQ_VIDEO_KEY_FRAME.mTag) {
            if (listener != null) {
                listener.onKeyFrameRequested(uid);
            }
        } else if (message.command == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
            SyncState state = syncStates.get(uid);
            if (state == null) {
                state = new SyncState();
            }
            // Duplicates and resends are skipped once the serial is not newer, e.g. last mute
            // serial 4 drops another 4, yet it was still acked above.
            if (message.serial <= state.muteSerial) {
                return;
            }

            // A first receipt (serial -1) counts as a change, so the listener always learns the
            // initial value.
            boolean changed = state.muteSerial < 0 || (state.muteSerial >= 0 && (state.mute != message.state.mute));
            state.muteSerial = message.serial;
            state.mute = message.state.mute;

            // sync state
            syncStates.put(uid, state);

            if (listener != null && changed) {
                listener.onMuteChanged(uid, state.mute);
            }

        } else if (message.command == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
            SyncState state = syncStates.get(uid);
            if (state == null) {
                state = new SyncState();
            }
            if (message.serial <= state.cameraSerial) {
                return;
            }

            boolean changed = state.cameraSerial < 0 || (state.cameraSerial >= 0 && (state.camera != message.state.camera));
            state.cameraSerial = message.serial;
            state.camera = message.state.camera;

            // sync state
            syncStates.put(uid, state);

            if (listener != null && changed) {
                listener.onCameraChanged(uid, state.camera);
            }
        } else if (message.command == SignallingCommand.SYNC_MODE.mTag){
            SyncState state = syncStates.get(uid);
            if (state == null) {
                state = new SyncState();
            }
            if (message.serial <= state.modeSerial) {
                return;
            }

            boolean changed = state.modeSerial < 0 || (state.modeSerial >= 0 && !state.mode.equals(message.state.mode));
            state.modeSerial = message.serial;
            state.mode = message.state.mode;

            // sync state
            syncStates.put(uid, state);

            if (listener != null && changed) {
                listener.onModeChanged(uid, state.mode);
            }
        } else if (message.command == SignallingCommand.SYNC_ALL_STATUS.mTag) {
            SyncState state = syncStates.get(uid);
            if (state == null) {
                state = new SyncState();
            }

            // Each field is checked against its own serial. For example, all-status serial 9
            // updates mode only if modeSerial is below 9 and mode is present, and the callbacks
            // fire in the order mode, camera, mute.
            if (message.state.mode != null && message.serial > state.modeSerial) {
                boolean changed = state.modeSerial < 0 || (state.modeSerial >= 0 && !state.mode.equals(message.state.mode));
                state.modeSerial = message.serial;
                state.mode = message.state.mode;

                if (listener != null && changed) {
                    listener.onModeChanged(uid, state.mode);
                }
            }

            if (message.state.camera != null && message.serial > state.cameraSerial) {
                boolean changed = state.cameraSerial < 0 || (state.cameraSerial >= 0 && !state.camera.equals(message.state.camera));
                state.cameraSerial = message.serial;
                state.camera = message.state.camera;

                if (listener != null && changed) {
                    listener.onCameraChanged(uid, state.camera);
                }
            }

            if (message.state.mute != null && message.serial > state.muteSerial) {
                boolean changed = state.muteSerial < 0 || (state.muteSerial >= 0 && !state.mute.equals(message.state.mute));
                state.muteSerial = message.serial;
                state.mute = message.state.mute;

                if (listener != null && changed) {
                    listener.onMuteChanged(uid, state.mute);
                }
            }
            // sync state
            syncStates.put(uid, state);
        } else {
            // Unknown commands were still acked above when their serial was not negative.
            Trace.log("RtcSignalling", "unsupported command ->" + message.command);
        }
    }

    private void transmit(SignallingMessage message) {
        if (listener != null) {
            // A broadcast is addressed to user 0; otherwise only the first receiver in the list is
            // sent the message.
            listener.sendMessage(toJson(message), message.broadcast ? 0 : message.receivers.get(0));
        }
        // A resend reuses the same serial key, so the new task replaces the old map entry.
        // Scheduling on a cancelled Timer throws IllegalStateException, which is caught here.
        if (message.timeout > 0) {
            try {
                ResendTask task = new ResendTask(message);
                timer.schedule(task, task.message.timeout);
                resendTasks.put(message.serial, task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on the Timer thread; the work moves to the executor so map access stays on one
     * thread.
     */
    private void onTimeout(SignallingMessage message) {
        final SignallingMessage msg = message;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Removing first means a message acked in the meantime yields null and stops here.
                // Otherwise one retry is used and transmit puts a fresh task back.
                ResendTask task = resendTasks.remove(msg.serial);
                if (task != null) {
                    if (task.message.retries > 0) {
                        task.message.retries--;
                        transmit(msg);
                    } else {
                        // When no retries remain, the message is logged and given up, with no
                        // resend and no listener callback.
                        Trace.log("RtcSignalling",  "timeout -> { c:" +
                                msg.command + ", s:" + msg.serial + ", u:" + (msg.broadcast ? 0 : msg.receivers.get(0)) + " }");
                    }
                }
            }
        });
    }
}
