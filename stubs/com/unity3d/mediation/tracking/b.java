// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the sender that POSTs event bytes.
package com.unity3d.mediation.tracking;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs the encoded event to the URL with OkHttp, asynchronously, and calls back with the reply
 * (left open for the callback to close) or the failure.
 */
public class b implements d {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;

    public b(OkHttpClient client) {
        this.client = client;
    }

    public void a(byte[] body, String url, d.a callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        } catch (IllegalArgumentException e) {
            // A URL OkHttp cannot parse (for example no tracking base URL configured).
            callback.a(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.a(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.a(response);
            }
        });
    }
}
