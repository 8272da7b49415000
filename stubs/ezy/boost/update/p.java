package ezy.boost.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app-update library (not served by any registry; its class names are shrunk to letters), written from its callers here: GETs the url, hands the answer to the parser, then prompts with an agent where there is
 * a newer version that was not ignored, else tells the failure listener.
 */
public class p {
    private final Context context;
    private String url;
    private h parser;
    private k failure;
    private i prompter;

    private p(Context context) {
        this.context = context;
    }

    public static p a(Context context) {
        return new p(context);
    }

    public p a(String url) {
        this.url = url;
        return this;
    }

    /** whether the user asked for the check (no effect in this stand-in) */
    public p a(boolean manual) {
        return this;
    }

    /** the notification id of the download (no notification in this stand-in) */
    public p a(int notifyId) {
        return this;
    }

    public p a(h parser) {
        this.parser = parser;
        return this;
    }

    public p a(k failure) {
        this.failure = failure;
        return this;
    }

    public p a(i prompter) {
        this.prompter = prompter;
        return this;
    }

    public void a() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String why;
                try {
                    final o info = parser.parse(new String(e.get(url), "UTF-8"));
                    if (info.a && info.g != e.ignored(context)) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                prompter.prompt(new e(context, info));
                            }
                        });
                        return;
                    }
                    why = "no newer version";
                } catch (Exception error) {
                    why = error.toString();
                }
                final n error = new n(why);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        failure.onFailure(error);
                    }
                });
            }
        }.start();
    }
}
