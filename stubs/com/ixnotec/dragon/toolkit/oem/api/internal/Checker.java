package com.ixnotec.dragon.toolkit.oem.api.internal;

/**
 * Stand-in for the speech vocabulary toolkit's state checks (not served by any registry).
 */
public class Checker {
    public static void checkState(Object source, boolean state) {
        checkState(source, state, "illegal state");
    }

    public static void checkState(Object source, boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(source.getClass().getSimpleName() + ": " + message);
        }
    }
}
