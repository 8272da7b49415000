package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the material-menu library (not served by any registry), written from its callers
 * here: three white bars (a burger) that turn into a back arrow. The offset runs from 0 (burger) to
 * 1 (arrow) and on to 2 (burger again).
 */
public class MaterialMenuView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float arrow;

    public MaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setTransformationOffset(MaterialMenuDrawable.AnimationState state, float offset) {
        arrow = offset <= 1 ? offset : 2 - offset;
        invalidate();
    }

    public void setIconState(MaterialMenuDrawable.IconState state) {
        arrow = state == MaterialMenuDrawable.IconState.ARROW ? 1 : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float left = w * 0.3f, right = w * 0.7f, mid = h / 2, gap = h * 0.12f;
        canvas.drawLine(left, mid, right, mid, paint);
        // the outer bars swing in to meet at the left end, as the arrow's head
        float tipX = left, endX = left + (right - left) * (1 - arrow * 0.45f);
        canvas.drawLine(left + (tipX - left) * arrow, mid - gap * (1 - arrow), endX, mid - gap - arrow * gap * 0.2f, paint);
        canvas.drawLine(left + (tipX - left) * arrow, mid + gap * (1 - arrow), endX, mid + gap + arrow * gap * 0.2f, paint);
    }
}
