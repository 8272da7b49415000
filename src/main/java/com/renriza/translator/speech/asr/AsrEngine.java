/*
 * Speech recognition contract: startAsr takes a language and the AsrCallback that receives
 * results; stopAsr and cancelAsr end the session.
 */
package com.renriza.translator.speech.asr;

public interface AsrEngine {
    public void startAsr(String language, AsrCallback callback);
    public void stopAsr();
    public void cancelAsr();
}
