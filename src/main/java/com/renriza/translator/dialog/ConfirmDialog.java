/*
 * Builds a confirm dialog with a title, a message and two buttons through the nested
 * ConfirmBuilder. The builder setters record texts and listeners and return the builder for
 * chaining; build() inflates the layout, sizes the window, fills the views and wires both buttons.
 * Each button dismisses the dialog and then calls its listener, if one was given, passing the
 * dialog.
 */
package com.renriza.translator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renriza.translator.R;

public class ConfirmDialog extends Dialog {

    /**
     * Protected, so outside this package and its subclasses dialogs come from
     * ConfirmBuilder.build().
     */
    protected ConfirmDialog(Context context) {
        this(context, R.style.confirm_dialog);
    }

    protected ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface ConfirmClickListener {
        public void onClick(ConfirmDialog dialog);
    }

    public static class ConfirmBuilder {
        private Context context;
        private String title;
        private String message;
        private String okText = "确认";
        private String cancelText = "取消";
        private ConfirmClickListener okListener;
        private ConfirmClickListener cancelListener;


        public ConfirmBuilder(Context context) {
            this.context = context;
        }

        /**
         * Sets the window width to 80 percent of the display width, truncated to an int; a 1080 px
         * wide display gives 864 px.
         */
        private void fitWidth(ConfirmDialog dialog) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
            lp.width = (int) (d.widthPixels * 0.8);
            dialogWindow.setAttributes(lp);
        }

        public ConfirmBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmBuilder setOkButton(String text, ConfirmClickListener listener) {
            this.okListener = listener;
            this.okText = text;
            return this;
        }

        public ConfirmBuilder setCancelButton(String text, ConfirmClickListener listener) {
            this.cancelListener = listener;
            this.cancelText = text;
            return this;
        }

        public ConfirmDialog build() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setContentView(R.layout.dialog_confirm);

            fitWidth(dialog);

            // title
            TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
            // A null, empty or blank title hides the title view entirely; any other title is shown
            // as given, untrimmed.
            if (title == null || title.trim().equals("")) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(title);
            }

            // message
            TextView messageTextView = (TextView) dialog.findViewById(R.id.message);
            messageTextView.setText(message);

            // ok button
            Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
            okBtn.setText(okText);
            // The listener fields are read when the button is clicked, not when build() runs, so a
            // later setOkButton on the same builder changes the listener of dialogs already built,
            // while their button text stays fixed.
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal comes first, so the dialog closes even when no listener was set,
                    // and the listener receives it already dismissed.
                    dialog.dismiss();
                    if (okListener != null) {
                        okListener.onClick(dialog);
                    }
                }
            });

            // cancel button
            Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
            cancelBtn.setText(cancelText);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog);
                    }
                }
            });

            return dialog;
        }

    }
}
