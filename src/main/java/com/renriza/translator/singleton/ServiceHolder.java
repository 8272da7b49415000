package com.renriza.translator.singleton;

/**
 * The one instance that BleConnectService holds while it is bound.
 */
public class ServiceHolder {
    private static ServiceHolder instance;

    public static synchronized ServiceHolder getInstance() {
        if (instance == null) {
            instance = new ServiceHolder();
        }
        return instance;
    }
}
