package ezy.boost.update;

/**
 * Stand-in for the app-update library (not served by any registry; its class names are shrunk to letters), written from its callers here: told when a check finds no update, or fails.
 */
public interface k {
    void onFailure(n error);
}
