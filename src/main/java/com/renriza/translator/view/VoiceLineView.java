/*
 * Draws an animated sound level display that reacts to volume. onDraw chooses the drawing by mode
 * and always ends with refresh. refresh invalidates at once in wave mode and after 30 ms in bar
 * mode. setVolume raises targetAmplitude and sets volumeActive. advanceWave and advanceScroll then
 * raise amplitude toward the target one step at a time and let it fall back to its floor of 10. In
 * wave mode the phase and amplitude change only when more than refreshInterval ms have passed, but
 * the wave is redrawn every frame.
 */
package com.renriza.translator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.renriza.translator.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Mode comes from the mode attribute. 0 (default) draws a centre band plus 20 layered sine lines, 1 draws
 * bars scrolling to the right. onDraw schedules the next draw itself, so the animation never stops
 * on its own.
 */
public class VoiceLineView extends View {
    /**
     * These values match the mode attribute read in initAttributes.
     */
    private final int modeWave = 0;
    private final int modeBars = 1;

    private int mode;

    private int fillColor = Color.BLACK;
    private Paint fillPaint;

    private int lineColor = Color.BLACK;
    private float lineHeight = 4;
    private Paint linePaint;
    /**
     * Together with maxVolume this sets the lowest volume that counts: maxVolume * sensitivity /
     * 25, which is 16 with the defaults.
     */
    private int sensitivity = 4;
    private float maxVolume = 100;
    private float phase = 0;                        //波浪左右移动动画
    /**
     * Set by setVolume and cleared once amplitude stops growing, which starts the decay.
     */
    private boolean volumeActive = false;

    /**
     * 波浪模式数据
     */
    private float curveScale = 1;
    /**
     * 10 is the resting floor; both wave and bar drawing treat 10 as silence.
     */
    private float amplitude = 10;
    /**
     * Horizontal pixel step between samples of each wave line.
     */
    private int xStep = 1;
    private float targetAmplitude = 1;

    /**
     * 条纹模式数据
     */
    private List<Rect> rects;
    /**
     * Grows by 6 on each bar frame and sets both the canvas shift and when new bars are added.
     */
    private long scrollOffset = 50;
    private float gapWidth = 25;
    private float barWidth = 5;
    private float barHeight = 4;

    public VoiceLineView(Context context) {
        super(context);
        // with no attributes every setting takes its default, wave mode's paths included
        initAttributes(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.voiceView);
        mode = array.getInt(R.styleable.voiceView_mode, modeWave);
        lineColor = array.getColor(R.styleable.voiceView_lineColor, Color.BLACK);
        maxVolume = array.getFloat(R.styleable.voiceView_maxVolume, 100f);
        sensitivity = array.getInt(R.styleable.voiceView_sensitivity, 4);
        // Bar settings are read only in bar mode, and wave settings and the 20 paths only
        // otherwise. In bar mode paths stays null, which is why onDraw never calls drawWave then.
        if (mode == modeBars) {
            gapWidth = array.getDimension(R.styleable.voiceView_gapWidth, 25);
            barWidth = array.getDimension(R.styleable.voiceView_barWidth, 5);
            barHeight = array.getDimension(R.styleable.voiceView_barHeight, 4);
        } else {
            fillColor = array.getColor(R.styleable.voiceView_fillColor, Color.BLACK);
            lineHeight = array.getDimension(R.styleable.voiceView_waveLineHeight, 4);
            refreshInterval = array.getInt(R.styleable.voiceView_refreshInterval, 90);
            xStep = array.getInt(R.styleable.voiceView_xStep, 1);

            // One path for each of the 20 layered lines.
            paths = new ArrayList<>(20);
            for (int i = 0; i < 20; i++) {
                paths.add(new Path());
            }
        }
        array.recycle();
    }

    private void drawFillLine(Canvas canvas) {
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setColor(fillColor);
            fillPaint.setAntiAlias(true);
        }
        canvas.save();
        // A band lineHeight tall, centred on the vertical midpoint of the view.
        float startY = getHeight() / 2 - lineHeight / 2;
        canvas.drawRect(0, startY, getWidth(), getHeight() / 2 + lineHeight / 2, fillPaint);
        canvas.restore();
    }

    /**
     * 波浪模式数据
     */
    private long lastTickTime = 0;
    /**
     * Minimum number of milliseconds between phase and amplitude steps in wave mode.
     */
    private int refreshInterval = 90;
    List<Path> paths = null;

    private void advanceWave() {
        // The first call always takes a step. Later calls return early unless more than
        // refreshInterval ms have passed, so amplitude changes at that rate and not once per
        // frame.
        if (lastTickTime == 0) {
            lastTickTime = System.currentTimeMillis();
            phase += 1.5;
        } else {
            if (System.currentTimeMillis() - lastTickTime > refreshInterval) {
                lastTickTime = System.currentTimeMillis();
                phase += 1.5;
            } else {
                return;
            }
        }
        // The step is the integer getHeight()/30, and growth can pass the target by up to one
        // step. For example, with height 300 and target 45, amplitude goes 10, 20, 30, 40, 50 and
        // then falls by 10 per step back to 10. With height 900, a value of 25 is below 30, so it
        // falls by 15 to 10.
        if (amplitude < targetAmplitude && volumeActive) {
            amplitude += getHeight() / 30;
        } else {
            volumeActive = false;
            if (amplitude <= 10) {
                amplitude = 10;
            } else if (amplitude < getHeight() / 30) {
                amplitude -= getHeight() / 60;
            } else {
                amplitude -= getHeight() / 30;
            }
        }
    }

    private void drawWave(Canvas canvas) {
        advanceWave();
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2);
        }
        canvas.save();
        int bottom = getHeight() / 2;
        //清除
        for (int i = 0; i < paths.size(); i++) {
            paths.get(i).reset();
            // Every line restarts at the right edge at mid-height before it is traced leftward.
            paths.get(i).moveTo(getWidth(), getHeight() / 2);
        }

        for (float x = getWidth() - 1; x >= 0; x -= xStep) {
            // This equals 3A·(x/W)·(1 - x/W), which is zero at both edges and peaks at 0.75·A in
            // the middle.
            curveScale = amplitude * 3 * x / getWidth() - amplitude * 3 * x * x / getWidth() / getWidth();
            for (int i = 1; i <= paths.size(); i++) {
                // x is used as degrees, and line i is shifted by 1.22^i degrees so that the lines
                // drift apart.
                float y = (float) Math.sin((x - Math.pow(1.22, i)) * Math.PI / 180 - phase) * curveScale;
                paths.get(i - 1).lineTo(x, 2 * i * y / paths.size() - 15 * y / paths.size() + bottom);
            }
        }
        for (int i = 0; i < paths.size(); i++) {
            if (i == paths.size() - 1) {
                linePaint.setAlpha(255);
            } else {
                linePaint.setAlpha(i * 130 / paths.size());
            }
            if (linePaint.getAlpha() > 0) {
                canvas.drawPath(paths.get(i), linePaint);
            }
        }
        canvas.restore();
    }

    private void advanceScroll() {
        scrollOffset += 6;
        if (amplitude < targetAmplitude && volumeActive) {
            amplitude += getHeight() / 30;
        } else {
            volumeActive = false;
            if (amplitude <= 10) {
                amplitude = 10;
            } else if (amplitude < getHeight() / 30) {
                amplitude -= getHeight() / 60;
            } else {
                amplitude -= getHeight() / 30;
            }
        }
    }

    private void drawBars(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2);
        }
        if (rects == null) {
            rects = new LinkedList<>();
        }
        // Horizontal period of one bar plus its gap, 30 with the defaults.
        int gap = (int) (barWidth + gapWidth);
        // Because scrollOffset moves by 6, exactly one frame per period has a remainder below 6
        // when the period is at least 6. Starting from 50 with a period of 30, bars are added at
        // 62, 92 and so on.
        if (scrollOffset % gap < 6) {
            // The bar is placed left of the origin by the offset rounded down to a whole period,
            // so after the translate it appears near the left edge. Its height is barHeight plus
            // amplitude, and the resting value 10 adds nothing.
            Rect rect = new Rect((int) (-barWidth - 10 - scrollOffset + scrollOffset % gap),
                    (int) (getHeight() / 2 - barHeight / 2 - (amplitude == 10 ? 0 : amplitude / 2)),
                    (int) (-10 - scrollOffset + scrollOffset % gap),
                    (int) (getHeight() / 2 + barHeight / 2 + (amplitude == 10 ? 0 : amplitude / 2)));
            // The list keeps about one screen width of bars plus two. With width 300 and period
            // 30, once it holds more than 12 the oldest bar is removed before the new one is
            // added.
            if (rects.size() > getWidth() / (barWidth +
                    gapWidth) + 2) {
                rects.remove(0);
            }
            rects.add(rect);
        }
        // Shifting by the total offset moves every stored bar right, and older bars sit further
        // right.
        canvas.translate(scrollOffset, 0);
        for (int i = rects.size() - 1; i >= 0; i--) {
            canvas.drawRect(rects.get(i), linePaint);
        }
        advanceScroll();
    }

    /**
     * 刷新绘制
     */
    public void refresh() {
        if (mode == modeBars) {
            // The 30 ms delay paces bar mode, while wave mode redraws at once and relies on the
            // time check in advanceWave.
            postInvalidateDelayed(30);
        } else {
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == modeBars) {
            drawBars(canvas);
        } else {
            drawFillLine(canvas);
            drawWave(canvas);
        }
        refresh();
    }


    public void setVolume(int volume) {
        // Only volumes above the threshold have an effect, and a quieter call leaves the target as
        // it is. For example, with maxVolume 100 and height 200, a volume of 50 gives a target of
        // 200*50/2/100 = 50.
        if (volume > maxVolume * sensitivity / 25.0F) {
            volumeActive = true;
            targetAmplitude = getHeight() * volume / 2 / maxVolume;
        }
    }
}
