package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the phone's microphone and a cloud recognition service, under the speech SDK stand-ins:
 * it hears what say() gave it (the start command's "say TEXT"), one utterance a listening. While it
 * listens it reports the volume every 100 ms and, once it hears something, half of it as a partial
 * result; stop() gives the whole utterance ("" when nothing was said), cancel() gives nothing.
 */
public class Microphone {
    public interface Ears {
        void volume(int level);

        void partial(String text);

        void heard(String text);
    }

    private static final Deque<String> said = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Ears ears;
    private String text;

    public static synchronized void say(String text) {
        said.add(text);
    }

    private static synchronized String next() {
        return said.poll();
    }

    public void listen(Ears ears) {
        this.ears = ears;
        text = null;
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (ears == null) {
                return;
            }
            boolean first = text == null && (text = next()) != null;
            ears.volume(text == null ? 3 : 60);
            if (first) {
                ears.partial(text.substring(0, (text.length() + 1) / 2));
            }
            handler.postDelayed(this, 100);
        }
    };

    public void stop() {
        final Ears listener = ears;
        cancel();
        if (listener != null) {
            final String heard = text != null ? text : next();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.heard(heard == null ? "" : heard);
                }
            });
        }
    }

    public void cancel() {
        ears = null;
        handler.removeCallbacks(tick);
    }
}
