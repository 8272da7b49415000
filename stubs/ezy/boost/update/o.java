package ezy.boost.update;

/**
 * Stand-in for the app-update library (not served by any registry; its class names are shrunk to letters), written from its callers here: what the server offers.
 * a: there is a newer version; b: silent; c: forced; e: may be ignored; g: version code;
 * h: version name; j: the apk's address; k: its MD5; l: its size in bytes.
 */
public class o {
    public boolean a;
    public boolean b;
    public boolean c;
    public boolean e;
    public int g;
    public String h;
    public String j;
    public String k;
    public long l;
}
