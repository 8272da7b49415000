package com.baidu.tts.h.b;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * Stand-in for a Baidu TTS SDK internal (not served by any registry): one context's synthesis
 * session, with its session id.
 */
public class a_2 {
    private final WeakReference<Context> context;
    private final String sessionId = UUID.randomUUID().toString();

    public a_2(WeakReference<Context> context) {
        this.context = context;
    }

    public String a() {
        return sessionId;
    }
}
