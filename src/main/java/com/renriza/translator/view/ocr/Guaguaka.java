/*
 * Records where the user daubs over a photo. All touches build one Path, drawn with a wide, round,
 * translucent brush, while each gesture grows its own RectF that bounds the brush and is clamped
 * to the photo size passed to init. selectAll swaps the strokes for one rect over the whole photo
 * and floods the clip with the brush colour; clear drops everything. init has to run before
 * touches, because the clamp and the clip use bitmapWidth and bitmapHeight, which are 0 until
 * then.
 */
package com.renriza.translator.view.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The daubing layer over the photo (刮刮卡): the finger paints a broad translucent stroke, and each
 * stroke is kept as the rect it covers, in the photo's pixels given to init and kept inside them.
 */
public class Guaguaka extends View {
    /**
     * Called at the start of every gesture, before any stroke is recorded.
     */
    public interface GuaguakaDownListener {
        void onDown(View view);
    }

    /**
     * Brush width in view pixels, also used as the padding: each rect reaches BRUSH / 2 = 20
     * beyond the touched points.
     */
    private static final float BRUSH = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * One rect per gesture, in gesture order, or the single full rect after selectAll; getRects
     * hands out this same list object.
     */
    private final List<RectF> rects = new ArrayList<>();
    /**
     * Bounds of the raw touch points of the current gesture; reused from one gesture to the next.
     */
    private final RectF touched = new RectF();
    /**
     * The entry in rects that belongs to the current gesture, updated in place on each event.
     */
    private RectF stroke;
    /**
     * True only from selectAll until the next clear or init; it makes onDraw fill the whole clip.
     */
    private boolean all;
    private int bitmapWidth;
    private int bitmapHeight;
    private GuaguakaDownListener downListener;

    public Guaguaka(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 110 of 255, so an amber wash of about 43% lets the photo show through.
        paint.setColor(Color.argb(110, 255, 200, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BRUSH);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Sets the size used for clamping and clipping, then drops strokes made against any earlier
     * photo.
     */
    public void init(int bitmapWidth, int bitmapHeight) {
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        clear();
    }

    public void setOnDownListener(GuaguakaDownListener listener) {
        this.downListener = listener;
    }

    /** The daubed strokes' rects; the caller may widen them. */
    public List<RectF> getRects() {
        return rects;
    }

    /**
     * clear() runs first so that old strokes and path go before the full-photo rect is added.
     */
    public void selectAll() {
        clear();
        all = true;
        rects.add(new RectF(0, 0, bitmapWidth, bitmapHeight));
    }

    public void clear() {
        all = false;
        rects.clear();
        path.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The coordinates are the view's own; they match photo pixels because the photo is drawn
        // from the top-left at one pixel per view pixel.
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (downListener != null) {
                    downListener.onDown(this);
                }
                // The lineTo to the same point gives the path a segment even for a tap, so the
                // round cap paints a dot.
                path.moveTo(x, y);
                path.lineTo(x, y);
                touched.set(x, y, x, y);
                // A fresh rect per gesture, added at once so it is in getRects even before the
                // finger moves.
                stroke = new RectF();
                rects.add(stroke);
                break;
            // UP extends the path and the rect with the lift point, the same as MOVE.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                touched.union(x, y);
                break;
            // Other actions, such as CANCEL, return false and leave stroke untouched.
            default:
                return false;
        }
        // the brush covers half its width around the finger, but no more than the photo
        stroke.set(Math.max(0, touched.left - BRUSH / 2), Math.max(0, touched.top - BRUSH / 2),
                Math.min(bitmapWidth, touched.right + BRUSH / 2), Math.min(bitmapHeight, touched.bottom + BRUSH / 2));
        // Traced example for the clamp above: a finger from (10,30) to (100,60) on a 300×200 photo
        // gives touched (10,30,100,60) and a stroke of (0,10,120,80), with the left edge of 10 −
        // 20 = −10 clamped to 0.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip keeps the paint inside the photo's area from the top-left, so no colour shows
        // past the photo's edges.
        canvas.clipRect(0, 0, bitmapWidth, bitmapHeight);
        if (all) {
            // Fills the whole clip with the translucent brush colour, showing the full-photo
            // selection.
            canvas.drawColor(paint.getColor());
        }
        // The path is still drawn, so strokes made after selectAll add to the wash.
        canvas.drawPath(path, paint);
    }
}
