/*
 * Runs the RTC signalling code without a network or a device. A SignallingClient sends through a
 * Peer that records each message as "user json". RtcEngineImpl instances report to an Events
 * handler whose await idles the main looper. RoomServerApi answers arrive on a callback that the
 * test collects through a blocking queue. Looper.idleFor advances the main looper's clock, so
 * periodic stats and the inactivity timeout fire without real waiting.
 */
package com.netease.nrtc.engine.signalling;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnevex.hdb.AppTestRunner;
import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The RTC signalling package on the stand-in engine: commands resent until acknowledged, engine
 * events reaching the app's handler, the inactivity check, the room server's answers.
 */
@RunWith(AppTestRunner.class)
public class SignallingTest {

    @Test
    public void commandIsResentUntilThePeerAcknowledgesIt() throws InterruptedException {
        // A one-element array lets the anonymous Peer reach a client that is created after it.
        final SignallingClient[] client = new SignallingClient[1];
        Peer peer = new Peer() {
            @Override
            public void sendMessage(String msg, long user) {
                super.sendMessage(msg, user);
                // On the third send, the peer acknowledges serial 0 with c 100 as user 7, so the
                // client should stop resending.
                if (sent.size() == 3) {
                    client[0].receive("{\"c\":100,\"v\":{\"serial\":0}}", 7);
                }
            }
        };
        client[0] = new SignallingClient(peer);
        client[0].start();
        client[0].sendCommand(SignallingClient.SignallingCommand.SYNC_AUDIO_MUTE, new SignallingClient.SyncState(true, false, 0), receivers(7));
        peer.await(3);
        // The extra second after three sends leaves time for a fourth send to show up if resending
        // did not stop.
        Thread.sleep(1000);
        // Exactly three identical copies: the acknowledgement after the third ended the resends.
        assertEquals(Collections.nCopies(3, "0 {\"c\":2,\"v\":{\"serial\":0,\"mute\":true}}"), peer.sent);
    }

    @Test
    public void restartedClientSendsAgain() throws InterruptedException {
        Peer peer = new Peer();
        SignallingClient client = new SignallingClient(peer);
        client.start();
        client.stop();
        // A stop followed by a start must leave the client able to send again.
        client.start();
        client.sendCommand(SignallingClient.SignallingCommand.REQ_VIDEO_KEY_FRAME, null, receivers(7));
        peer.await(1);
        // A key-frame request goes out as c 1 with serial 0 to user 7.
        assertEquals("7 {\"c\":1,\"v\":{\"serial\":0}}", peer.sent.get(0));
    }

    @Test
    public void usersOfAChannelHearJoinsMutesStatsAndLeaves() throws InterruptedException {
        Events host = new Events();
        Events guest = new Events();
        RtcEngineImpl hostEngine = new RtcEngineImpl(RuntimeEnvironment.getApplication(), host);
        RtcEngineImpl guestEngine = new RtcEngineImpl(RuntimeEnvironment.getApplication(), guest);
        // Both engines join channel 880001, the host as 10002 and the guest as 10003, so each
        // hears the other join.
        hostEngine.joinChannel(880001, 10002);
        host.await("channel 200");
        guestEngine.joinChannel(880001, 10003);
        host.await("joined 10003");
        guest.await("joined 10002");
        guest.await("mute 10002 false");

        guestEngine.muteLocalAudio(true);
        host.await("mute 10003 true");
        // Advancing the looper clock by 2 seconds lets the periodic session stats fire, and they
        // report sessionState 0.
        shadowOf(Looper.getMainLooper()).idleFor(2, SECONDS);
        host.await("stats 0");

        guestEngine.leaveChannel();
        host.await("left 10003");
        guest.await("leave channel");
        hostEngine.leaveChannel();
    }

    @Test
    public void sessionThatHearsNothingFor5SecondsIsDisconnected() throws InterruptedException {
        Events alone = new Events();
        new RtcEngineImpl(RuntimeEnvironment.getApplication(), alone).joinChannel(880002, 10002);
        // Five silent seconds are not yet enough for a disconnect. The next five push it past the
        // limit, and disconnect 1 is followed by leave channel.
        shadowOf(Looper.getMainLooper()).idleFor(5, SECONDS);
        assertFalse(alone.heard.contains("disconnect 1"));
        shadowOf(Looper.getMainLooper()).idleFor(5, SECONDS);
        alone.await("disconnect 1");
        alone.await("leave channel");
    }

    @Test
    public void roomServerAnswersAndARefusedConnectionFails() throws Exception {
        new RtcEngineImpl(RuntimeEnvironment.getApplication(), new Events());
        // The room server accepts the token rtc-10002 with 200 and refuses rtc-10003 with 401
        // invalid token.
        assertEquals("200 success", roomCommand("rtc-10002"));
        assertEquals("401 invalid token", roomCommand("rtc-10003"));

        int port;
        // Port 0 asks for a free port. Closing the socket leaves nothing listening there, so a
        // connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        RoomServerApi.setServerUrl("http://127.0.0.1:" + port + "/v1/sdk/command/rooms");
        // A refused connection is reported with code -1, whatever the message text.
        assertTrue(roomCommand("rtc-10002").startsWith("-1 "));
    }

    private static String roomCommand(String token) throws InterruptedException {
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        // Each answer is queued as "code result". poll waits up to 10 seconds and returns null if
        // none arrives.
        RoomServerApi.sendCommand(10002, 880001, token, 10003, (code, result) -> results.add(code + " " + result));
        return results.poll(10, SECONDS);
    }

    private static List<Long> receivers(long user) {
        // Copied into an ArrayList because Collections.singletonList cannot be modified.
        return new ArrayList<>(Collections.singletonList(user));
    }

    /** The other side of a SignallingClient: what it is sent, as "user json". */
    private static class Peer implements SignallingClient.SignallingListener {
        /**
         * A copy-on-write list, because messages are added while the test thread reads the list in
         * await.
         */
        final List<String> sent = new CopyOnWriteArrayList<>();

        @Override
        public void sendMessage(String msg, long user) {
            sent.add(user + " " + msg);
        }

        @Override
        public void onMuteChanged(long userId, boolean mute) {
        }

        @Override
        public void onCameraChanged(long userId, boolean camera) {
        }

        @Override
        public void onModeChanged(long userId, int mode) {
        }

        @Override
        public void onKeyFrameRequested(long userId) {
        }

        void await(int count) throws InterruptedException {
            // Polls for up to 500 × 10 ms, about five seconds. It never fails by itself; the
            // assertion after it decides.
            for (int i = 0; i < 500 && sent.size() < count; i++) {
                Thread.sleep(10);
            }
        }
    }

    /** The app's handler: the events it hears. */
    private static class Events implements IRtcEventHandler {
        /**
         * A plain list is enough because events are added only while the main looper is idled, on
         * the test thread.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, long elapsed) {
            heard.add("channel " + code);
        }

        @Override
        public void onUserJoined(long userId) {
            heard.add("joined " + userId);
        }

        @Override
        public void onUserMuteAudio(long userId, boolean muted) {
            heard.add("mute " + userId + " " + muted);
        }

        @Override
        public void onSessionStats(SessionStats stats) {
            heard.add("stats " + stats.sessionState);
        }

        @Override
        public void onUserLeave(long userId, RtcStats stats, int reason) {
            heard.add("left " + userId);
        }

        @Override
        public void onLeaveChannel(SessionStats stats) {
            heard.add("leave channel");
        }

        @Override
        public void onDisconnectServer(int code) {
            heard.add("disconnect " + code);
        }

        /** Lets the main thread run the engine's events until this one is heard. */
        void await(String event) throws InterruptedException {
            // Each round runs the queued main-looper work and then sleeps 10 ms, for up to 500
            // rounds, about five seconds.
            for (int i = 0; i < 500 && !heard.contains(event); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The failure message lists every event heard, so a missing or misspelled event is
            // easy to see.
            assertTrue(event + " not in " + heard, heard.contains(event));
        }
    }
}
