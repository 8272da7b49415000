package ezy.boost.update;

import android.content.DialogInterface;

/**
 * Stand-in for the app-update library (not served by any registry; its class names are shrunk to letters), written from its callers here: the prompt's buttons: positive updates, neutral ignores this version, negative waits.
 */
public class b implements DialogInterface.OnClickListener {
    private final e agent;
    private final boolean autoDismiss;

    public b(e agent, boolean autoDismiss) {
        this.agent = agent;
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            agent.update();
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            agent.ignore();
        }
        if (autoDismiss) {
            dialog.dismiss();
        }
    }
}
