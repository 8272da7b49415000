package ezy.boost.update;

/**
 * Stand-in for the app-update library (not served by any registry; its class names are shrunk to letters), written from its callers here: why a check gave no update.
 */
public class n {
    private final String message;

    public n(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
