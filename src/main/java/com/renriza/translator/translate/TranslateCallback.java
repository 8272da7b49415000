package com.renriza.translator.translate;

/**
 * The answer of Translator.translate, called once and off the UI thread. status: 1 translated (toText
 * holds it), 0 the service could not translate, -1 the network failed.
 */
public interface TranslateCallback {
    void onResult(int status, String fromLanguage, String fromText, String toLanguage, String toText);
}
