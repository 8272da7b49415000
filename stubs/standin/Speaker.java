package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the phone's speaker and a cloud synthesis service, under the speech SDK stand-ins: it
 * prints what it says, with the voice or language (and the speed, where the SDK passes one), and reports the start after 50 ms and the end a
 * little later, longer for longer texts.
 */
public class Speaker {
    public interface Mouth {
        void started();

        void finished();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speaking;

    public void speak(final String voice, final String text, final Mouth mouth) {
        stop();
        speaking = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("speaker (" + voice + "): " + text);
                mouth.started();
            }
        }, 50);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                speaking = false;
                mouth.finished();
            }
        }, 100 + 20L * text.length());
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stop() {
        speaking = false;
        handler.removeCallbacksAndMessages(null);
    }
}
