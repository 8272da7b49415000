package com.ixnotec.dragon.toolkit.oem.api;

/**
 * Stand-in for the speech vocabulary toolkit's log (not served by any registry).
 */
public class Logger {
    public static void debug(Object source, String message) {
        System.out.println(source.getClass().getSimpleName() + ": " + message);
    }

    public static void error(Object source, String message) {
        System.err.println(source.getClass().getSimpleName() + ": " + message);
    }

    public static void error(Object source, String message, Throwable error) {
        error(source, message + ": " + error);
    }
}
