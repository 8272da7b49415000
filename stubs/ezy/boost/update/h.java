package ezy.boost.update;

/**
 * Stand-in for the app-update library (not served by any registry; its class names are shrunk to letters), written from its callers here: turns the update server's answer into an o.
 */
public interface h {
    o parse(String source) throws Exception;
}
