/*
 * Draws the photo at the top-left at one bitmap pixel per view pixel. Then, for each added
 * TextBlock in insertion order, it paints a near-opaque white box over the block's rect and writes
 * the text sized to fit that box. Blocks pile up until clear, and each change invalidates the
 * view. Every touch is consumed, but only ACTION_DOWN reaches the listener.
 */
package com.renriza.translator.view.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo with each translated block written over its box, in the photo's pixels, as DstView
 * shows it.
 */
public class OcrDisplayView extends View {
    public interface OcrDisplayDownListener {
        void onDown(View view);
    }

    /**
     * Drawn in insertion order, so a later block covers an earlier one where the two overlap.
     */
    private final List<TextBlock> blocks = new ArrayList<>();
    private final Paint boxPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private OcrDisplayDownListener downListener;

    public OcrDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 220 of 255 hides almost all of the original text under the box.
        boxPaint.setColor(Color.argb(220, 255, 255, 255));
        textPaint.setColor(Color.BLACK);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void addTextBlock(TextBlock block) {
        blocks.add(block);
        invalidate();
    }

    public void clear() {
        blocks.clear();
        invalidate();
    }

    public void setOnDownListener(OcrDisplayDownListener listener) {
        this.downListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && downListener != null) {
            downListener.onDown(this);
        }
        // Returning true for every event, down included, keeps the rest of each gesture on this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        for (TextBlock block : blocks) {
            // A null text draws as empty, so only the box shows.
            String text = block.getText() == null ? "" : block.getText();
            canvas.drawRect(block.getLeft(), block.getTop(), block.getLeft() + block.getWidth(),
                    block.getTop() + block.getHeight(), boxPaint);
            // as large as the box is high, smaller where the text is wider than the box
            textPaint.setTextSize(Math.max(1, block.getHeight() * 0.8f));
            // Example: a 200×50 box starts at size 40; if the text then measures 400 wide, the
            // size becomes 40 × 200 / 400 = 20, which brings the width to about 200.
            float width = textPaint.measureText(text);
            // With an empty text the width is 0, and the height-based size stays.
            if (width > block.getWidth() && width > 0) {
                textPaint.setTextSize(textPaint.getTextSize() * block.getWidth() / width);
            }
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // FontMetrics top is negative and bottom positive, so this centres the font's full
            // extent: for height 50, top −40 and bottom 10, the baseline is box top + 40 and the
            // glyphs span from the box top to its bottom.
            float baseline = block.getTop() + (block.getHeight() - metrics.bottom - metrics.top) / 2;
            // The text starts at the box's left edge; it is not centred horizontally.
            canvas.drawText(text, block.getLeft(), baseline, textPaint);
        }
    }
}
