package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's recognition listener (not served by any registry). onResult
 * gives each new piece of text, isLast on the last one.
 */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
