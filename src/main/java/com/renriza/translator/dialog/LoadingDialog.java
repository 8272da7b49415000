/*
 * Builds a loading dialog through LoadingBuilder: the builder holds a message, defaulting to a
 * loading text, and build() creates a new dialog on each call, inflates its layout and shows the
 * message.
 */
package com.renriza.translator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.renriza.translator.R;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context, R.style.Dialog_bocop);
	}


	public static class LoadingBuilder {
		private Context context;
		private String message = "正在加载中";
	    private DialogInterface.OnKeyListener keyListener;

		public LoadingBuilder(Context context) {
			this.context = context;
		}

		public LoadingBuilder setMessage(String message) {
			this.message = message;
			return this;
		}


		public LoadingDialog build() {
			final LoadingDialog dialog = new LoadingDialog(context);
			dialog.setContentView(R.layout.dialog_loading);

			// message
			TextView messageTextView = (TextView) dialog.findViewById(R.id.message);
			messageTextView.setText(message);
            // The key listener is installed only when non-null; otherwise the dialog keeps its
            // default key handling.
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

			return dialog;
		}
	}
}
