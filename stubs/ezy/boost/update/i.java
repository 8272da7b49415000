package ezy.boost.update;

/**
 * Stand-in for the app-update library (not served by any registry; its class names are shrunk to letters), written from its callers here: asks the user about a newer version.
 */
public interface i {
    void prompt(e agent);
}
