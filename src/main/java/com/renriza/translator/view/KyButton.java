/*
 * Draws a button by hand and handles its own touches: a rounded background, an optional border, an
 * image scaled to the content box, and one line of text, shortened with "..." and aligned. Each
 * part has a normal and a pressed value, chosen through the current* fields; a current value of 0
 * or null means "use the normal value" when drawing. A GestureDetector fed from onTouchEvent calls
 * back into onDown, onSingleTapUp and onLongPress, which switch to the pressed look and set flags.
 * On ACTION_UP, onTouchEvent restores the normal look and uses those flags and the vertical travel
 * to choose which up listeners to call.
 */
package com.renriza.translator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renriza.translator.R;
import com.renriza.translator.utils.DisplayUtil;

import java.io.IOException;
import java.io.InputStream;

public class KyButton extends View implements GestureDetector.OnGestureListener {

	public static interface OnClickListener {
		void onClick(View view);
	}

	public static interface OnClickUpListener {
		void onClickUp(View view);
	}

	/**
	 * 双向监听器：按下+抬起
	 */
	public static interface OnDownUpListener {
		void onDown(View view);

		/**
		 * downY and upY are the touch y positions at press and at release, in view coordinates.
		 */
		void onUp(View view, float downY, float upY);
	}

	public static interface OnLongClickListener {
		void onLongClick(View view);
	}

	public static interface OnLongClickUpListener {
		void onLongClickUp(View view);
	}

	// 滑动判定阈值
	private final int swipeDistance = DisplayUtil.dip2px(this.getContext(), 30);

	/**
	 * 单向监听器：上滑+松手取消
	 */
	public interface OnUpCancelListener {
		void onCancel(View view);
	}

	/**
	 * When false, onTouchEvent ignores every event but still returns true, so touches are consumed
	 * without any feedback.
	 */
	private boolean clickable = true;

	private OnClickListener clickListener;
	private OnClickUpListener clickUpListener;
	private OnDownUpListener downUpListener;
	private OnLongClickListener longClickListener;
	private OnLongClickUpListener longClickUpListener;
	private OnUpCancelListener upCancelListener;
	private GestureDetector gestureDetector;
	/**
	 * Cleared on each ACTION_DOWN, set by the gesture callbacks and read at the following
	 * ACTION_UP.
	 */
	private boolean longPressed;
	private boolean singleTapped;
	private float downY = 0.0f;
	/**
	 * Current draw state; 0 or null falls back to the normal value in the draw methods.
	 */
	private Bitmap currentBitmap;
	private int currentTextColor;
	private int currentBgColor;
	private int currentBorderColor;
	/**
	 * Pixels; a value read from attributes is already converted by getDimension.
	 */
	private int textSize;
	private String text;
	private String textAlign;
	/**
	 * Image resource ids, where 0 means no image.
	 */
	private int normalImage;
	private int pressedImage;
	private int normalTextColor;
	private int pressedTextColor;
	private int normalBgColor;
	private int pressedBgColor;
	private int radius;
	private int borderWidth;
	private int normalBorderColor;
	private int pressedBorderColor;

	public KyButton(Context context) {
		super(context);
		gestureDetector = new GestureDetector(this);
		// Without attributes, the text and alignment stay null and all colours stay 0; drawText
		// treats a null alignment as centre.
		textSize = 16;
	}

	public KyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(this);
		TypedArray tArr = context.obtainStyledAttributes(attrs, R.styleable.KyButton);
		text = tArr.getString(R.styleable.KyButton_text);
		textSize = (int) tArr.getDimension(R.styleable.KyButton_textSize, 16);
		textAlign = tArr.getString(R.styleable.KyButton_textAlign);
		textAlign = textAlign == null || textAlign.trim().equals("") ? "center" : textAlign;
		normalImage = tArr.getResourceId(R.styleable.KyButton_normalImage, 0);
		pressedImage = tArr.getResourceId(R.styleable.KyButton_pressedImage, 0);
		normalBgColor = tArr.getColor(R.styleable.KyButton_normalBgColor, 0);
		pressedBgColor = tArr.getColor(R.styleable.KyButton_pressedBgColor, 0);
		// Each pressed colour of 0 (not set) falls back to the matching normal colour.
		pressedBgColor = pressedBgColor == 0 ? normalBgColor : pressedBgColor;
		normalTextColor = tArr.getColor(R.styleable.KyButton_normalTextColor, 0);
		normalTextColor = normalTextColor == 0 ? tArr.getResourceId(R.styleable.KyButton_normalTextColor,
				0) : normalTextColor;
		pressedTextColor = tArr.getColor(R.styleable.KyButton_pressedTextColor, 0);
		pressedTextColor = pressedTextColor == 0 ? tArr.getResourceId(
				R.styleable.KyButton_pressedTextColor, 0) : pressedTextColor;
		// Falls back to the normal text colour when no pressed text colour was found.
		pressedTextColor = pressedTextColor == 0 ? normalTextColor : pressedTextColor;
		borderWidth = (int) tArr.getDimension(R.styleable.KyButton_borderWidth, 0);
		radius = (int) tArr.getDimension(R.styleable.KyButton_radius, 0);
		normalBorderColor = tArr.getColor(R.styleable.KyButton_normalBorderColor, 0);
		pressedBorderColor = tArr.getColor(R.styleable.KyButton_pressedBorderColor, 0);
		pressedBorderColor = pressedBorderColor == 0 ? normalBorderColor : pressedBorderColor;
		int padding = (int) tArr.getDimension(R.styleable.KyButton_padding, 0);
		// The uniform padding is applied first so that each side attribute can override it; with
		// padding 8 and paddingLeft 4, the left side is 4 and the other sides are 8.
		this.setPadding(padding, padding, padding, padding);
		this.setPadding((int) tArr.getDimension(R.styleable.KyButton_paddingLeft, this.getPaddingLeft()),
				(int) tArr.getDimension(R.styleable.KyButton_paddingTop, this.getPaddingTop()),
				(int) tArr.getDimension(R.styleable.KyButton_paddingRight, this.getPaddingRight()),
				(int) tArr.getDimension(R.styleable.KyButton_paddingBottom, this.getPaddingBottom()));
		clickable = tArr.getBoolean(R.styleable.KyButton_clickable, true);
		// TypedArray must be recycled after use; all values have been copied into fields by this
		// point.
		tArr.recycle();
	}

	private int measureWidth(int widthMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		int width = 0;

		// EXACTLY takes the given size, AT_MOST caps the content size (a default of 120 under a
		// limit of 100 gives 100), and UNSPECIFIED takes the default.
		if (mode == MeasureSpec.EXACTLY) {
			width = specSize;
		} else {
			width = getDefaultWidth();
			if (mode == MeasureSpec.AT_MOST) {
				width = Math.min(width, specSize);
			}
		}
		return width;
	}

	private int measureHeight(int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		int height = 0;

		// Same rules as the width, using the default height.
		if (mode == MeasureSpec.EXACTLY) {
			height = specSize;
		} else {
			height = getDefaultHeight();
			if (mode == MeasureSpec.AT_MOST) {
				height = Math.min(height, specSize);
			}
		}
		return height;
	}

	/**
	 * 读取原始位图
	 */
	public static Bitmap loadRawBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		InputStream is = context.getResources().openRawResource(resId);
		// decodeStream returns null when the data cannot be decoded; the stream is closed either
		// way.
		Bitmap rst = BitmapFactory.decodeStream(is, null, options);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rst;
	}

	/**
	 * 缩放图片到指定大小
	 */
	public static Bitmap scaleBitmap(final Bitmap bm, int newWidth, int newHeight) {
		Bitmap resizedBitmap = null;
		// A null bitmap gives null, so callers can pass the result of a failed decode straight in.
		if (bm != null) {
			int width = bm.getWidth();
			int height = bm.getHeight();
			Matrix matrix = new Matrix();
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			matrix.postScale(scaleWidth, scaleHeight);
			resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		}
		return resizedBitmap;
	}

	/**
	 * 为过长文本添加省略号
	 */
	private String ellipsize(String text) {
		// Width inside the border on both sides and the left and right padding; text wider than
		// this is shortened.
		int boxWidth = this.getWidth() - borderWidth * 2 - this.getPaddingLeft() - this.getPaddingRight();
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.getFontMetricsInt();
		// 获取文本整体宽度
		int textWidth = (int) paint.measureText(text);
		if (textWidth > boxWidth) {// 文本过长
			int resultWidth = boxWidth;
			String aCh;
			int aChWidth;
			int length = text.length();
			StringBuffer sb = new StringBuffer();
			// Keeps adding characters while the prefix plus "..." still fits. For example, with a
			// 100 px box, 10 px characters and a 12 px "...", 8 characters fit (92 px) and the 9th
			// does not. If not even one character fits, the result is "..." alone.
			for (int i = 0; i < length; i++) {
				aCh = text.substring(i, i + 1);
				aChWidth = (int) paint.measureText(sb.toString() + aCh + "...");
				if (aChWidth <= resultWidth) {
					sb.append(aCh);
				} else {
					break;
				}
			}
			sb.append("...");
			text = sb.toString();
		}
		return text;
	}

	private void resetState() {
		// Clearing the current state makes the next draw use the normal values and reload the
		// normal image.
		currentTextColor = currentBgColor = currentBorderColor = 0;
		currentBitmap = null;
	}

	private void drawBackground(Canvas canvas) {
		currentBgColor = currentBgColor == 0 ? normalBgColor : currentBgColor;
		// The radius is capped at half the height, so at most the short sides become semicircles.
		// It is then reduced by half the border so the fill follows the inner curve of the stroke;
		// for example, height 40, radius 30 and border 4 give 20, then 18.
		int cornerRadius = radius > getHeight() / 2 ? getHeight() / 2 : radius;
		cornerRadius = cornerRadius - borderWidth / 2;
		cornerRadius = cornerRadius < 0 ? 0 : cornerRadius;
		// The fill is inset by half the border width, which matches the centre line of the stroke
		// drawn in drawBorder.
		int borderOffet = borderWidth / 2;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(currentBgColor);
		RectF rect = new RectF();
		rect.left = borderOffet;
		rect.top = borderOffet;
		rect.right = getWidth() - borderOffet;
		rect.bottom = getHeight() - borderOffet;
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
	}

	private void drawBorder(Canvas canvas) {
		if (borderWidth != 0) {
			currentBorderColor = currentBorderColor == 0 ? normalBorderColor : currentBorderColor;
			int cornerRadius = radius > getHeight() / 2 ? getHeight() / 2 : radius;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(currentBorderColor);
			paint.setStrokeWidth(borderWidth);
			RectF rect = new RectF();
			int borderOffet = borderWidth / 2;
			// A 1 px border gives 0 by integer division, so it is inset by 1 instead.
			borderOffet = borderOffet == 0 ? 1 : borderOffet;
			rect.left = borderOffet;
			rect.top = borderOffet;
			rect.right = getWidth() - borderOffet;
			rect.bottom = getHeight() - borderOffet;
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}
	}

	private void drawImage(Canvas canvas) {
		if (currentBitmap == null) {
			// The normal image is loaded at the first draw, after layout, because its target size
			// comes from getWidth() and getHeight().
			currentBitmap = getNormalBitmap();
		}
		if (currentBitmap != null) {
			int x = borderWidth + this.getPaddingLeft();
			int y = borderWidth + this.getPaddingTop();
			canvas.drawBitmap(currentBitmap, x, y, null);
		}
	}

	private void drawText(Canvas canvas) {
		if (text != null && !text.trim().equals("")) {
			currentTextColor = currentTextColor == 0 ? normalTextColor : currentTextColor;
			int x = 0, y = 0;
			// Shortened to the content box width before its position is worked out, so the
			// alignment uses the width of the shortened text.
			String avaliableText = ellipsize(text);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			paint.setColor(currentTextColor);
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			int textHeight = fm.bottom - fm.ascent;
			int textWidth = (int) paint.measureText(avaliableText);
			// 控件面板宽度
			int boxWidth = getWidth() - this.borderWidth * 2 - this.getPaddingLeft() - this.getPaddingRight();
			// 控件面板高度
			int boxHeight = getHeight() - this.borderWidth * 2 - this.getPaddingTop() - this.getPaddingBottom();
			// 默认居中显示
			x = this.borderWidth + this.getPaddingLeft() + (boxWidth / 2 - textWidth / 2);
			y = this.borderWidth + this.getPaddingTop() + (boxHeight / 2 - textHeight / 2);
			// Defaulted again here because setTextAlign may store null or a blank string.
			textAlign = textAlign == null || textAlign.trim().equals("") ? "center" : textAlign;
			// Each alignment pins one axis and keeps the other centred; an unknown value stays
			// centred.
			if (textAlign.equals("left")) {
				// 左对齐
				x = this.borderWidth + this.getPaddingLeft();
				y = this.borderWidth + this.getPaddingTop() + (boxHeight / 2 - textHeight / 2);
			} else if (textAlign.equals("top")) {
				// 上对齐
				x = this.borderWidth + this.getPaddingLeft() + (boxWidth / 2 - textWidth / 2);
				y = this.borderWidth + this.getPaddingTop();
			} else if (textAlign.equals("right")) {
				// 右对齐
				x = this.getWidth() - this.borderWidth - this.getPaddingRight() - textWidth;
				y = this.borderWidth + this.getPaddingTop() + (boxHeight / 2 - textHeight / 2);
			} else if (textAlign.equals("bottom")) {
				// 下对齐
				x = this.borderWidth + this.getPaddingLeft() + (boxWidth / 2 - textWidth / 2);
				y = this.getHeight() - this.borderWidth - this.getPaddingBottom() - textHeight;
			}
			// y held the top of the text; subtracting the negative ascent turns it into the
			// baseline that drawText expects.
			y = y - fm.ascent;
			canvas.drawText(avaliableText, x, y, paint);
		}
	}

	/**
	 * 计算该绘制控件的默认高度
	 */
	private int getDefaultHeight() {
		// One text line high plus the padding and the border on both sides; blank text adds only
		// padding and border.
		int result = 0;
		if (this.text != null && !this.text.trim().equals("")) {
			Paint paint = new Paint();
			paint.setTextSize(textSize);
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			result += fm.bottom - fm.ascent;
		}
		result += this.getPaddingTop() + this.getPaddingBottom();
		result += this.borderWidth * 2;
		return result;
	}

	/**
	 * 计算该绘制控件的默认宽度
	 */
	private int getDefaultWidth() {
		int result = 0;
		if (this.text != null && !this.text.trim().equals("")) {
			Paint paint = new Paint();
			paint.setTextSize(textSize);
			// Uses the full text width, not the shortened one, so the wanted width fits the whole
			// text.
			result = (int) paint.measureText(this.text);
		}
		result += this.getPaddingLeft() + this.getPaddingRight();
		result += this.borderWidth * 2;
		return result;
	}

	/**
	 * 获取正常状态下位图
	 */
	private Bitmap getNormalBitmap() {
		int boxWidth = getWidth() - this.borderWidth * 2 - this.getPaddingLeft() - this.getPaddingRight();
		int boxHeight = getHeight() - this.borderWidth * 2 - this.getPaddingTop() - this.getPaddingBottom();
		// Each call decodes and scales the resource again, returning a new bitmap.
		return normalImage == 0 ? null : scaleBitmap(loadRawBitmap(getContext(), normalImage), boxWidth, boxHeight);
	}

	/**
	 * 获取按下状态下位图
	 */
	private Bitmap getPressedBitmap() {
		// With no pressed image, the normal image is used for the pressed state.
		int image = pressedImage == 0 ? normalImage : pressedImage;
		if (image != 0) {
			int boxWidth = getWidth() - this.borderWidth * 2 - this.getPaddingLeft() - this.getPaddingRight();
			int boxHeight = getHeight() - this.borderWidth * 2 - this.getPaddingTop() - this.getPaddingBottom();
			return scaleBitmap(loadRawBitmap(getContext(), image), boxWidth, boxHeight);
		}
		return null;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Called by the GestureDetector on ACTION_DOWN to switch to the pressed look; its return
		// value is not used by onTouchEvent.
		currentBitmap = getPressedBitmap();
		currentTextColor = pressedTextColor;
		currentBgColor = pressedBgColor;
		currentBorderColor = pressedBorderColor;
		invalidate();
		if (downUpListener != null) {
			downUpListener.onDown(this);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Later layers paint over earlier ones: background, then border, image and text.
		super.onDraw(canvas);
		// 绘制背景
		drawBackground(canvas);
		// 画边框
		drawBorder(canvas);
		// 绘制图片
		drawImage(canvas);
		// 绘制文字
		drawText(canvas);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// The listener fires while the finger is still down; the flag lets ACTION_UP call the
		// long-click-up listener afterwards.
		longPressed = true;
		if (longClickListener != null) {
			longClickListener.onLongClick(this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// The GestureDetector calls this on a release without a long press; the flag lets the
		// clickUpListener fire during the same ACTION_UP.
		singleTapped = true;
		if (clickListener != null) {
			clickListener.onClick(this);
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.clickable) {
			// The detector runs first, so onSingleTapUp and onLongPress have set their flags
			// before the ACTION_UP branch below reads them.
			gestureDetector.onTouchEvent(event);
			// getAction() is compared whole, so ACTION_CANCEL and any other action besides down,
			// up and move go to the last branch, which restores the normal look without calling
			// any listener.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downY = event.getY();
				longPressed = false;
				singleTapped = false;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				float upY = event.getY();
				currentBitmap = getNormalBitmap();
				currentTextColor = normalTextColor;
				currentBgColor = normalBgColor;
				currentBorderColor = normalBorderColor;
				invalidate();
				if (longPressed && longClickUpListener != null) {
					longClickUpListener.onLongClickUp(this);
				}
				if (singleTapped && clickUpListener != null) {
					clickUpListener.onClickUp(this);
				}
				if (downUpListener != null) {
					downUpListener.onUp(this, downY, upY);
				}
				if (upCancelListener != null) {
					System.out.println("ssssssssss:distance=" + swipeDistance + " currDis=" + (downY - upY) + " downY="
							+ downY + " upY=" + upY);
					// Counts as a cancel only if the finger moved up by more than swipeDistance
					// and was released above the view's top edge. For example, with a 90 px
					// threshold, down at 50 and up at −50 gives 100 > 90 and −50 < 0. The other up
					// listeners have already fired by this point.
					if (downY - upY > swipeDistance && upY < 0) {
						upCancelListener.onCancel(this);
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			} else {
				event.getY();
				currentBitmap = getNormalBitmap();
				currentTextColor = normalTextColor;
				currentBgColor = normalBgColor;
				currentBorderColor = normalBorderColor;
				invalidate();
			}
		}
		// Returns true for every event, so the view keeps receiving the rest of each gesture.
		return true;
	}

	@Override
	public boolean performClick() {
		boolean result = false;
		// A listener set with setOnClickListener is called directly; without one, View's own
		// handling runs.
		if (clickListener != null) {
			clickListener.onClick(this);
			result = true;
		} else {
			result = super.performClick();
		}

		return result;
	}

	/**
	 * 设置绘制控件的边框宽度
	 */
	public void setBorder(int borderWidth) {
		this.borderWidth = borderWidth;
		// requestLayout is needed because the border width is part of the default size.
		this.requestLayout();
	}

	/**
	 * 设置控件是否可点击
	 */
	@Override
	public void setClickable(boolean clickable) {
		// Only the internal flag changes; View's own clickable state is left untouched.
		this.clickable = clickable;
	}

	/**
	 * 设置正常状态下背景色
	 */
	public void setNormalBgColor(int normalBgColor) {
		this.normalBgColor = normalBgColor;
		resetState();
		invalidate();
	}

	/**
	 * 设置正常状态下边框颜色
	 */
	public void setNormalBorderColor(int normalBorderColor) {
		this.normalBorderColor = normalBorderColor;
		resetState();
		invalidate();
	}

	/**
	 * 设置正常状态下图片
	 */
	public void setNormalImage(int normalImage) {
		this.normalImage = normalImage;
		resetState();
		invalidate();
	}

	/**
	 * 设置正常状态下文本颜色
	 */
	public void setNormalTextColor(int normalTextColor) {
		this.normalTextColor = normalTextColor;
		resetState();
		invalidate();
	}

	/**
	 * 设置自定义单击监听器
	 */
	public void setOnClickListener(OnClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * 设置自定义单击抬起监听器
	 */
	public void setOnClickUpListener(OnClickUpListener listener) {
		this.clickUpListener = listener;
	}

	/**
	 * 设置绘制控件按下抬起动作监听器
	 */
	public void setOnDownUpListener(OnDownUpListener listener) {
		this.downUpListener = listener;
	}

	/**
	 * 设置自定义长按动作监听器
	 */
	public void setOnLongClickListener(OnLongClickListener listener) {
		this.longClickListener = listener;
	}

	/**
	 * 设置自定义长按抬起动作监听器
	 */
	public void setOnLongClickUpListener(OnLongClickUpListener listener) {
		this.longClickUpListener = listener;
	}

	/**
	 * 设置绘制控件上划取消动作监听器
	 */
	public void setOnUpCancelListener(OnUpCancelListener listener) {
		this.upCancelListener = listener;
	}

	/**
	 * 设置按下状态下背景色
	 */
	public void setPressedBgColor(int pressedBgColor) {
		this.pressedBgColor = pressedBgColor;
		resetState();
		invalidate();
	}

	/**
	 * 设置按下状态下边框颜色
	 */
	public void setPressedBorderColor(int pressedBorderColor) {
		this.pressedBorderColor = pressedBorderColor;
		resetState();
		invalidate();
	}

	/**
	 * 设置按下状态下图片标识
	 */
	public void setPressedImage(int pressedImage) {
		this.pressedImage = pressedImage;
		invalidate();
	}

	/**
	 * 设置按下状态下文本颜色
	 */
	public void setPressedTextColor(int pressedTextColor) {
		this.pressedTextColor = pressedTextColor;
		resetState();
		invalidate();
	}

	/**
	 * 设置绘制控件的圆角半径
	 */
	public void setRadius(int radius) {
		// The radius only affects drawing, not the measured size, so a redraw is enough.
		this.radius = radius;
		invalidate();
	}

	/**
	 * 设置绘制控件状态
	 */
	public void setState(int state) {
		// 0 selects the normal look and 1 the pressed one; any other value is ignored, and the
		// border colour is left as it is.
		if (state == 0) {
			currentBitmap = getNormalBitmap();
			currentTextColor = normalTextColor;
			currentBgColor = normalBgColor;
			invalidate();
		} else if (state == 1) {
			currentBitmap = getPressedBitmap();
			currentTextColor = pressedTextColor;
			currentBgColor = pressedBgColor;
			invalidate();
		}
	}

	/**
	 * 设置绘制控件的文本
	 */
	public void setText(String text) {
		this.text = text;
		// The default size depends on the text, so layout is requested as well as a redraw.
		this.requestLayout();
		this.invalidate();
	}

	/**
	 * 设置绘制控件的文本位置
	 */
	public void setTextAlign(String align) {
		this.textAlign = align;
		this.invalidate();
	}

	/**
	 * 设置绘制控件的文本颜色
	 */
	public void setTextColor(int textColor) {
		// Only the current colour is set, so the next press, release, setState or resetState
		// replaces it.
		this.currentTextColor = textColor;
		this.invalidate();
	}

	/**
	 * 设置绘制控件的文本大小
	 */
	public void setTextSize(int size) {
		this.textSize = size;
		// Size in pixels; the default size depends on it, so layout is requested.
		this.requestLayout();
	}
}
