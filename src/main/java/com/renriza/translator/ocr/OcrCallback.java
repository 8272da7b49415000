package com.renriza.translator.ocr;

/**
 * The answer of OcrClient.recognize: code 200 with the recognition JSON, -1 when the network failed,
 * any other code when the server refused.
 */
public interface OcrCallback {
    void onResult(int code, String dst);
}
