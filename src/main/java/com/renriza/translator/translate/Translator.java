/*
 * Builds a JSON body and posts it with OkHttp's enqueue, so translate returns at once and the
 * callback runs on OkHttp's worker thread. One of the two OkHttp callbacks runs, and each ends in
 * one TranslateCallback call: -1 on a transport failure, 1 with the server's result, 0 for any
 * other reply.
 */
package com.renriza.translator.translate;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.utils.Common;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Text translation by the translation server: POST {baseUrl}/v1/translate with
 * {"type", "text", "from", "to"} (the app's language codes); the reply is {"status": 1, "result": text}
 * or {"status": 0, "message": why}.
 */
public class Translator {
    /**
     * Shared by every call, so all requests reuse one connection pool. Each call waits at most 10
     * s to connect and 10 s per read.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static void translate(int type, Context context, final String text, final String from, final String to,
                                 final TranslateCallback callback) {
        JSONObject body = new JSONObject();
        body.put("type", type);
        body.put("text", text);
        body.put("from", from);
        body.put("to", to);
        Request request = new Request.Builder()
                .url(Common.baseUrl + "/v1/translate")
                .post(RequestBody.create(JSON_TYPE, body.toJSONString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The source text and both languages are echoed back so the caller can match the
                // answer to its request.
                callback.onResult(-1, from, text, to, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject reply = null;
                try {
                    // A body that is not JSON throws here and leaves reply null.
                    reply = JSONObject.parseObject(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection even when reading or parsing
                    // fails.
                    response.close();
                }
                // A missing status reads as 0 through getIntValue. A status-0 reply, a non-JSON
                // body or an HTTP error therefore all end as status 0, and the server's message is
                // not passed on.
                if (reply != null && reply.getIntValue("status") == 1) {
                    callback.onResult(1, from, text, to, reply.getString("result"));
                } else {
                    callback.onResult(0, from, text, to, null);
                }
            }
        });
    }
}
