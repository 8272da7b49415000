/*
 * Shows a message dialog with one button: the constructor stores the text, the button label and a
 * type, and onCreate sets the layout, finds the views, fills them and wires the button, in that
 * order.
 */
package com.renriza.translator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renriza.translator.R;

public class MessageDialog extends Dialog {
	private Button okButton;
	private TextView messageView;
	private Context context;
	private String title = "";
	private String buttonText = "";
	private int type;

	public MessageDialog(Context context, String title,
			String buttonText, int type) {
		super(context, R.style.Dialog_bocop);
		this.context = context;
		this.title = title;
		this.buttonText = buttonText;
		this.type = type;
	}

	private void initViews() {
		this.messageView = ((TextView) super.findViewById(R.id.messagedialog_text));
		this.okButton = ((Button) super.findViewById(R.id.messagedialog_btn));
	}

	private void bindData() {
		// The title string is displayed in the message text view; no separate title view is used.
		this.messageView.setText(this.title);
		this.okButton.setText(this.buttonText);
	}

	private void bindListeners() {
		this.okButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// Only type 1 makes the button dismiss the dialog; with any other type the click
				// matches no case and does nothing.
				switch (MessageDialog.this.type) {
				case 1:
					MessageDialog.this.dismiss();
					break;
				}
			}
		});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.dialog_message);
		initViews();
		bindData();
		bindListeners();
	}

}
