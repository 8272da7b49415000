/*
 * Jumps to each selected title on redraw, without the library's sliding during page scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Stand-in for the MagicIndicator library (not served by any registry), written from its callers here: a line under the
 * current title, as wide as the title or, in MODE_WRAP_CONTENT, as its text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private View title;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        // Only the first colour counts here; the library blends colours by page.
        paint.setColor(colors[0]);
    }

    @Override
    public void onTitleSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        float left = title.getLeft() - (title.getParent() instanceof View ? ((View) title.getParent()).getScrollX() : 0);
        float right = left + title.getWidth();
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            float text = ((TextView) title).getPaint().measureText(((TextView) title).getText().toString());
            left += (title.getWidth() - text) / 2;
            right = left + text;
        }
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), paint);
    }
}
