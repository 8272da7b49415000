/*
 * Replaces an EditText's normal text display with a row of square filled boxes that has one
 * entered character centred in each box. The constructor reads colours, sizes, the box count and
 * the spacing from XML attributes, using resource values as defaults, and forces a single line.
 * onTextChanged stores the text length and requests a redraw. onDraw then lays out passwordLength
 * boxes across the view width and draws the character at each filled position. The setters store
 * their value, update the matching paint where there is one, and redraw.
 */
package com.renriza.translator.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renriza.translator.R;
import com.renriza.translator.utils.DisplayUtil;

public class PasswordInputView extends EditText {
    /**
     * Kept for converting the 17sp text size to pixels in onDraw.
     */
    private Context context;

    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int passwordColor;

    private float passwordWidth;

    private float passwordRadius;

    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderColor;

    private float borderWidth;

    private float borderRadius;

    /**
     * Number of boxes drawn; onDraw divides by it, so it must be at least 1.
     */
    private int passwordLength;

    private final int maxLines = 1;

    /**
     * Only the first passwordLength characters get a box, even when the text is longer.
     */
    private int textLength;

    private String[] characters;

    /**
     * Pixel gap between neighbouring boxes.
     */
    private int passwordSpacing;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Resources resources = getResources();
        int defBorderColor = resources.getColor(R.color.line_color);
        float defBorderWidth = resources.getDimension(R.dimen.dimen_1px);
        float defBorderRadius = resources.getDimension(R.dimen.dimen_6);

        int defPasswordColor = resources.getColor(R.color.normal_text_color);
        float defPasswordWidth = resources.getDimension(R.dimen.dimen_6);
        float defPasswordRadius = resources.getDimension(R.dimen.dimen_6);
        // With no default style attribute or resource, values come only from the XML attributes
        // and the theme. The finally block recycles the array even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PasswordInputView, 0, 0);
        // the length defaults to 4, the spacing to 24 (read as a plain int)
        try {
            borderColor = typedArray.getColor(R.styleable.PasswordInputView_borderColor, defBorderColor);
            borderWidth = typedArray.getDimension(R.styleable.PasswordInputView_borderWidth, defBorderWidth);
            borderRadius = typedArray.getDimension(R.styleable.PasswordInputView_borderRadius, defBorderRadius);
            passwordLength = typedArray.getInt(R.styleable.PasswordInputView_passwordLength, 4);
            passwordSpacing = typedArray.getInt(R.styleable.PasswordInputView_passwordSpacing, 24);
            passwordColor = typedArray.getColor(R.styleable.PasswordInputView_passwordColor, defPasswordColor);
            passwordWidth = typedArray.getDimension(R.styleable.PasswordInputView_passwordWidth, defPasswordWidth);
            passwordRadius = typedArray.getDimension(R.styleable.PasswordInputView_passwordRadius, defPasswordRadius);

        } finally {
            typedArray.recycle();
        }
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        passwordPaint.setStrokeWidth(passwordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
        // Single-line input makes Enter leave the text unchanged, so each character stays in its
        // box.
        setSingleLine(true);
    }

    /**
     * 重写 onDraw 方法，绘制指定数量的方框，然后在填充文字。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text and cursor are not drawn; only
        // the boxes and characters appear.
        int width = getWidth();
        int height = getHeight();

        // The total gap width is taken out first and the rest is split evenly. For example, a
        // width of 300 with 4 boxes and spacing 24 gives (300 - 72) / 4 = 57, and integer division
        // leaves any remainder at the right.
        int boxWidth = (width - passwordSpacing * (passwordLength - 1)) / passwordLength;
        int startY = 0;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#2d2d2d"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int j = 1; j <= passwordLength; j++) {
            // Box j runs from (j-1)*(spacing+boxWidth) to (j-1)*spacing + j*boxWidth, so with the
            // numbers above box 2 spans 81 to 138. The top is 0 and the bottom is boxWidth, so the
            // boxes are square and sit at the top whatever the view height.
            Rect rect = new Rect((j-1)*(passwordSpacing+boxWidth),startY,(j-1)*passwordSpacing+boxWidth*j,boxWidth);
            canvas.drawRect(rect,paint);
            // This check keeps charAt(j - 1) within the text, so empty positions show only the
            // box.
            if(j<=textLength){
                Paint textPaint = new Paint();
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(DisplayUtil.sp2px(context,17.0F));
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

                float fontTop = fontMetrics.top;
                // The baseline comes from half the view height plus the font's bottom metric, not
                // from the box's own height.
                int baseLine = (int) (fontMetrics.bottom + height / 2);
                canvas.drawText(String.valueOf(getText().charAt(j - 1)),rect.centerX(),baseLine,textPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Every text change, including deletion, updates the count and redraws, so boxes empty
        // again as characters are removed.
        textLength = text.toString().length();
        characters = text.toString().split("");
        //重绘View
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    /**
     * Each setter stores its value, updates the matching paint where there is one, and requests a
     * redraw.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    /**
     * A new count changes the box width and positions on the next draw; it must stay at least 1.
     */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        invalidate();
    }

    public void setPasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        invalidate();
    }

    public void setPasswordWidth(float passwordWidth) {
        this.passwordWidth = passwordWidth;
        passwordPaint.setStrokeWidth(passwordWidth);
        invalidate();
    }
}
