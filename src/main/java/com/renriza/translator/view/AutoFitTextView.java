/*
 * Keeps a TextView's text inside its own box by shrinking the text size and, when the height
 * allows, letting the text wrap over more lines. The fitting runs whenever the view's size or text
 * changes. It starts from the size given at construction and works on a copy of the view's paint,
 * so trial sizes never touch the paint used for drawing. The result is applied through setTextSize
 * in pixels, together with a line limit when two or more lines fit.
 */
package com.renriza.translator.view;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自适应文本视图
 */
public class AutoFitTextView extends TextView {
	/**
	 * Text sizes here are pixel values, because getTextSize() and setTextSize(COMPLEX_UNIT_PX,
	 * ...) both work in pixels.
	 */
	private static float MIN_TEXT_SIZE = 15.0f;
	private static float DEFAULT_TEXT_SIZE = 50.0f;
	private TextPaint textPaint;
	private float textSize;
	private float minTextSize;

	public AutoFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	// 四舍五入为整数（24位定点运算）
	public static int toFixedPixels(float px) {
		// Rounds half up by way of 24-bit fixed point: 2.5 becomes 41943040, adding half (8388608)
		// gives 50331648, and shifting right by 24 gives 3, while 2.4 gives 2.
		return (int) (((long) (px * (1 << 24)) + (1 << 23)) >> 24);
	}

	private void initPaint() {
		textPaint = new TextPaint();
		textPaint.set(this.getPaint());
		textSize = this.getTextSize();
		// A starting size at or below the minimum would leave the fitting loop with nothing to
		// shrink, so 50 px is used instead.
		if (textSize <= MIN_TEXT_SIZE) {
			textSize = DEFAULT_TEXT_SIZE;
		}
		minTextSize = MIN_TEXT_SIZE;
	}

	private void autoFit(String text, int textWidth, int textHeight) {
		if (textWidth <= 0 || textHeight <= 0) {
			return;
		}
		int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
		int targetHeight = textHeight - this.getPaddingBottom() - this.getPaddingTop();
		int reqWidth = 0;
		int reqNumLines = 1;
		int maxNumLines = 1;
		float lineSpacingMultiplier = 1.0f;
		float lineSpacingExtra = 0.0f;
		// Line spacing is read only above API level JELLY_BEAN; below that the plain font line
		// height is used.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
			lineSpacingMultiplier = this.getLineSpacingMultiplier();
			lineSpacingExtra = this.getLineSpacingExtra();
		}
		float size = this.textSize;
		textPaint.setTextSize(size);
		reqWidth = targetWidth;
		// Each pass first tries to wrap the text at the current size and only then shrinks it. For
		// example, with a 200×100 px box, if 59 px lines fit only once, the size drops by 1 px per
		// pass. Once lines are 47 px, two fit, so the allowed width doubles to 400 at the same
		// size. If the text then measures 390 px it fits and the loop ends.
		while (size > minTextSize) {
			int reqTextWidth = (int) textPaint.measureText(text);
			int reqTextHeight = AutoFitTextView
					.toFixedPixels(textPaint.getFontMetricsInt(null) * lineSpacingMultiplier + lineSpacingExtra);
			// reqWidth is the total width across all lines that fit so far; the text counts as
			// fitting once its one-line width is below it.
			if (reqTextWidth < reqWidth) {
				break;
			}
			reqNumLines = (targetHeight / reqTextHeight);
			if (reqNumLines > maxNumLines) {
				reqWidth = targetWidth * reqNumLines;
				maxNumLines = reqNumLines;
				continue;
			}
			size = size - 1;
			// The size never goes below the minimum; reaching it ends the loop even if the text
			// still overflows.
			if (size <= minTextSize) {
				size = minTextSize;
				break;
			}
			textPaint.setTextSize(size);
		}
		if (reqNumLines >= 2) {
			setSingleLine(false);
			setMaxLines(reqNumLines);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.e("TagSizeChange", "new(" + w + "," + h + ") old(" + oldw + "," + oldh + ")");
		if (w != oldw || h != oldh) {
			// Only real size changes trigger a refit.
			autoFit(this.getText().toString(), w, h);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Before layout getWidth() is 0, so autoFit returns at its first check.
		autoFit(text.toString(), this.getWidth(), this.getHeight());
	}
}
