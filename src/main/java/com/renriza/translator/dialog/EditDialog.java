/*
 * Lets the user edit the recognized text of a SpeakRecodingBean and send it for translation again.
 * onCreate sets the layout, then finds the views, then fills the text, then wires the buttons, an
 * order each later step depends on. Confirming with non-blank text writes the trimmed text and
 * status 3 into the record, asks its service to translate, notifies the listener and closes;
 * cancelling only hides the keyboard and closes.
 */
package com.renriza.translator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renriza.translator.R;
import com.renriza.translator.bean.SpeakRecodingBean;

public class EditDialog extends Dialog {
    private Context context;
    private Button dismissBtn;
    private Button sureBtn;
    private EditText editText;
    private EditSureListener listener;
    /**
     * May be null while the dialog is shown, since fillText checks it, but the sure button
     * requires it to be non-null.
     */
    private SpeakRecodingBean speechRecord;

    public interface EditSureListener {
        void onSure(EditDialog editdialog);
    }

    public EditDialog(Context context, SpeakRecodingBean speechRecord) {
        super(context, R.style.Dialog_bocop);
        this.context = context;
        this.speechRecord = speechRecord;
    }

    private void initViews() {
        this.dismissBtn = ((Button) super.findViewById(R.id.editdialog_dismiss));
        this.sureBtn = ((Button) super.findViewById(R.id.editdialog_sure));
        this.editText = ((EditText) super.findViewById(R.id.editdialog_edit));
        this.editText.setFocusableInTouchMode(true);
        this.editText.setFocusable(true);
        // Focus and the soft keyboard are requested 500 ms later, once the dialog window is up.
        this.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditDialog.this.editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) EditDialog.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(EditDialog.this.editText, InputMethodManager.SHOW_FORCED);
            }
        }, 500L);
    }

    /**
     * Puts the cursor after the last character so typing continues at the end; a 12-character text
     * places the selection at index 12.
     */
    private void fillText() {
        if ((this.speechRecord != null) && (this.speechRecord.getAsrText() != null)) {
            this.editText.setText(this.speechRecord.getAsrText());
            this.editText.setSelection(this.speechRecord.getAsrText().length());
        }
    }

    private void bindListeners() {
        this.dismissBtn
                .setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditDialog.this.hideKeyboard();
                        EditDialog.this.dismiss();
                    }
                });

        this.sureBtn.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                String text = EditDialog.this.editText.getText().toString().trim();
                // Whitespace-only input counts as empty: a toast is shown and the dialog stays
                // open with the record unchanged.
                if (text.equals("")) {
                    Toast.makeText(EditDialog.this.context, "你还没有输入文本！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Status and text are set before translate() is called, so the service reached
                // through the record sees the edited values.
                EditDialog.this.speechRecord.setStatus(3);
                EditDialog.this.speechRecord.setAsrText(text);
                EditDialog.this.speechRecord.getService().translate();
                if (EditDialog.this.listener != null) {
                    EditDialog.this.listener.onSure(EditDialog.this);
                }
                // The keyboard is hidden before dismissing, while the edit text is still attached
                // and has a window token.
                EditDialog.this.hideKeyboard();
                EditDialog.this.dismiss();
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.editText.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.dialog_edit);
        initViews();
        fillText();
        bindListeners();
    }

}
