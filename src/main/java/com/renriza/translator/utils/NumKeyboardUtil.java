/*
 * Wires the on-screen number pad to one EditText. The constructor walks the pad's view tree once
 * and gives every tagged leaf view the same click listener, which edits the field's Editable in
 * place. Showing and hiding only switch the pad between VISIBLE and GONE, and getKeyboardVisible
 * returns the raw View visibility constant.
 */
package com.renriza.translator.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renriza.translator.R;

/**
 * The in-app number pad (keyboard_view in the activity's layout): each key's tag is the digit it
 * types into the field, or "delete", which takes the last character away.
 */
public class NumKeyboardUtil {
    private final View keyboardView;
    private final EditText editText;

    public NumKeyboardUtil(Activity activity, Context context, EditText editText) {
        this.editText = editText;
        this.keyboardView = activity.findViewById(R.id.keyboard_view);
        bindKeys(keyboardView);
    }

    /**
     * Only leaves are bound: a ViewGroup never gets the listener even if it has a tag, and a leaf
     * without a tag gets none.
     */
    private void bindKeys(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindKeys(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getTag() != null) {
            view.setOnClickListener(keyListener);
        }
    }

    private final View.OnClickListener keyListener = new View.OnClickListener() {
        @Override
        public void onClick(View key) {
            Editable text = editText.getText();
            // The tag is compared with equals, so only a String tag equal to "delete" erases.
            if ("delete".equals(key.getTag())) {
                if (text.length() > 0) {
                    // Drops the last character wherever the cursor is; on an empty field nothing
                    // happens.
                    text.delete(text.length() - 1, text.length());
                }
            } else {
                // Appends at the end. Every other tag must be a String, or the cast throws
                // ClassCastException.
                text.append((String) key.getTag());
            }
        }
    };

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public int getKeyboardVisible() {
        return keyboardView.getVisibility();
    }
}
