/*
 * Sends one command to a room server over HTTP and reports the outcome through an
 * IRtcRoomServerHandler. A static base URL, changeable through setServerUrl, is joined with the
 * cid to form the request path. The JSON body carries the ids and a fixed command value, and the
 * token travels in a header. Results arrive asynchronously through the HttpRequest callback, which
 * turns both transport failures and server replies into a single onResult(code, text) call.
 */
package com.netease.nrtc.engine.signalling;

import android.text.TextUtils;

import com.netease.nrtc.base.http.HttpRequest;
import com.netease.nrtc.engine.rawapi.IRtcRoomServerHandler;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * room server连接类
 */

public class RoomServerApi {

    /**
     * Shared by every sendCommand call in the process; only setServerUrl replaces it.
     */
    private static String roomServerUrl = "https://roomserver.example/v1/sdk/command/rooms";

    public static void setServerUrl(String serverUrl) {
        // Empty values and values without an http prefix are ignored, so the previous URL stays in
        // effect.
        if (TextUtils.isEmpty(serverUrl) || !
                (serverUrl.startsWith("http") || serverUrl.startsWith("https"))) {
            return;
        }

        roomServerUrl = serverUrl;
    }

    public static void sendCommand(final long uid,
                                   final long cid,
                                   final String token,
                                   final long suid, final IRtcRoomServerHandler handler) {
        // The cid becomes the last path segment, e.g. cid 42 gives ".../rooms/42".
        final String url = String.format(Locale.US, "%s/%d", roomServerUrl, cid);
        final HashMap<String, String> header = new HashMap<>();
        header.put("Token", token);

        try {
            JSONObject body = new JSONObject();
            body.put("suid", suid);
            body.put("cid", cid);
            body.put("uid", uid);
            // 消息类型
            body.put("cmd", 0x2711);

            HttpRequest request = new HttpRequest(url, body.toString(), new HttpRequest.Callback() {
                @Override
                public void onFailure(int code, String data) {
                    // Transport failures pass the HttpRequest code and data through unchanged;
                    // with a null handler the result is dropped.
                    if (handler != null)
                        handler.onResult(code, data);
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A reply without a "code" field yields -1, which is then reported
                        // together with the reply's errmsg.
                        int code = jsonObject.optInt("code", -1);
                        if (handler != null) {
                            if (code == 0x00c8) {
                                handler.onResult(code, "success");
                            } else {
                                handler.onResult(code, jsonObject.optString("errmsg"));
                            }
                        }
                    } catch (JSONException e) {
                        // A reply body that is not valid JSON is reported as code 0x0190, with the
                        // raw text attached.
                        e.printStackTrace();
                        if (handler != null)
                            handler.onResult(0x0190, data);
                    }
                }
            });
            request.setHeaders(header);
            request.setTimeout(3000);
            request.execute();
        }catch (Throwable throwable) {
            // Rethrows the original throwable, so checked exceptions escape even though this
            // method declares none.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows the original throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
