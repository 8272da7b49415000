package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's start-up listener (not served by any registry).
 */
public interface InitListener {
    void onInit(int code);
}
