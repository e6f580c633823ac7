/*
 * Stand-in for the NRTC SDK's HTTP helper: a POST of the body with the given headers and timeout
 * over HttpURLConnection, on a thread of its own. The callback hears the body of a 200 answer,
 * the status and body of any other, or -1 and the error when the server can't be reached.
 */
package com.netease.nrtc.base.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class HttpRequest {

    public interface Callback {
        void onFailure(int code, String data);

        void onSuccess(String data);
    }

    private final String url;
    private final String body;
    private final Callback callback;
    private Map<String, String> headers = new HashMap<>();
    private int timeout = 10000;

    public HttpRequest(String url, String body, Callback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void execute() {
        new Thread(this::post, "nrtc_http").start();
    }

    private void post() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (status == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(answer);
            } else {
                callback.onFailure(status, answer);
            }
        } catch (IOException e) {
            callback.onFailure(-1, e.toString());
        }
    }

    private static String read(InputStream in) {
        if (in == null) {
            return "";
        }
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
