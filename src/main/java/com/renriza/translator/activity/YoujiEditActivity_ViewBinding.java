/*
 * Binds the editor's six header and container views by id into the activity's fields, from the
 * window's decor view when no source view is given. unbind clears those fields and the target, and
 * a second call throws IllegalStateException.
 */
package com.renriza.translator.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renriza.translator.R;

public class YoujiEditActivity_ViewBinding implements Unbinder {
	private YoujiEditActivity target;

	@UiThread
	public YoujiEditActivity_ViewBinding(YoujiEditActivity target) {
		// Uses the whole window's view tree, so the ids must be present in the content view
		// already set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public YoujiEditActivity_ViewBinding(YoujiEditActivity target, View source) {
		this.target = target;

		target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
		target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", ImageView.class);
		target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", ImageView.class);
		target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
		target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
		target.titleLength = Utils.findRequiredViewAsType(source, R.id.titleLength, "field 'titleLength'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		YoujiEditActivity target = this.target;
		// Cleared target marks an unbind that already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backBtn = null;
		target.previewBtn = null;
		target.submitBtn = null;
		target.layout = null;
		target.titleEt = null;
		target.titleLength = null;
	}
}
