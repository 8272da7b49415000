/*
 * Shows one of two drawable images and swaps between them on each click. The constructor reads
 * both resource ids from XML attributes and registers the view as its own click listener. onClick
 * flips the state, requests a redraw and then notifies the optional listener. onDraw loads the
 * image for the current state and stretches it over the area inside the padding. setChecked
 * changes the state and redraws but does not notify the listener.
 */
package com.renriza.translator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.renriza.translator.R;

public class KyCheckBox extends View
        implements View.OnClickListener {
    private boolean checked = false;
    private OnCheckedChangeListener listener;
    private int checkedResId;
    private int uncheckedResId;

    public KyCheckBox(Context context) {
        this(context, null);
    }

    public KyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] styleableAttrs = R.styleable.KyCheckBox;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs);
        // a missing attribute yields resource id 0
        this.uncheckedResId = typedArray.getResourceId(R.styleable.KyCheckBox_uncheckedImage, 0);
        this.checkedResId = typedArray.getResourceId(R.styleable.KyCheckBox_checkedImage, 0);
        // Taps reach onClick only through this registration, so the view toggles without any
        // outside listener being set.
        setClickable(true);
        setOnClickListener(this);
    }

    public static Bitmap loadRawBitmap(Context context, int resId) {
        // the same load as KyButton's, which closes the raw stream; null if it cannot be decoded
        return KyButton.loadRawBitmap(context, resId);
    }

    /**
     * Each axis is scaled separately, so the result is exactly width by height and the aspect
     * ratio is not kept; for example a 40x20 image scaled to 80x80 gets scaleX 2 and scaleY 4. A
     * null input gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaledBitmap = null;
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float scaleX = (float) width / bitmapWidth;
            float scaleY = (float) height / bitmapHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
        return scaledBitmap;
    }

    @Override
    public void onClick(View view) {
        // The state is flipped before the listener runs, so the listener receives the new value.
        this.checked = !this.checked;
        invalidate();
        if (this.listener != null) {
            this.listener.onCheckedChanged(this, this.checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int resId;
        if (this.checked) {
            resId = this.checkedResId;
        } else {
            resId = this.uncheckedResId;
        }
        Context context = getContext();
        // The image is decoded and scaled again on every draw, so changing the resource ids
        // between draws takes effect at once.
        Bitmap rawBitmap = loadRawBitmap(context, resId);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap scaledBitmap = scaleBitmap(rawBitmap, contentWidth, contentHeight);
        if (scaledBitmap != null) {
            float left = getPaddingLeft();
            float top = getPaddingTop();
            canvas.drawBitmap(scaledBitmap, left, top, null);
        }
    }

    /**
     * This only stores the state and redraws; onCheckedChanged is not called.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called after each click-driven toggle with the view and its new state.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }
}
