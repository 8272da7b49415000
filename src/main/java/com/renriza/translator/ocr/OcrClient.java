package com.renriza.translator.ocr;

import com.renriza.translator.utils.Common;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Text recognition by the server: POST {baseUrl}/v1/ocr?language=... with the JPEG. The reply holds
 * words_result_num and words_result[{words, location{left, top, width, height}}], in pixels of the
 * image sent. recognize blocks, so it is called off the UI thread; after cancel() it calls back no more.
 */
public class OcrClient {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private volatile boolean cancelled;
    private volatile Call call;

    public void recognize(byte[] jpeg, String language, OcrCallback callback) {
        Request request = new Request.Builder()
                .url(Common.baseUrl + "/v1/ocr?language=" + language)
                .post(RequestBody.create(MediaType.parse("image/jpeg"), jpeg))
                .build();
        call = client.newCall(request);
        int code;
        String body = null;
        try (Response response = call.execute()) {
            code = response.code();
            body = response.body().string();
        } catch (IOException e) {
            code = -1;
        }
        if (!cancelled) {
            callback.onResult(code, body);
        }
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
