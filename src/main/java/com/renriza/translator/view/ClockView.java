/*
 * Draws a digital clock face in a fixed zone (Asia/Shanghai): a city label near the top, the HH:mm
 * time in the middle, the date and weekday lower down, and a dial image rotated by the current
 * second. A Handler message chain redraws the view once a second and passes the current time to an
 * optional listener. The running flag is shared state: detaching clears it so the chain stops, and
 * attaching sets it and restarts the chain. The chain also starts from each constructor, before
 * the view is attached.
 */
package com.renriza.translator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.renriza.translator.R;
import com.renriza.translator.utils.DisplayUtil;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * 时钟视图组件
 */
public class ClockView extends View {
	/**
	 * 时间变化时回调
	 */
	public interface OnClockChangeListener {
		/**
		 * 时间变化时回调
		 * 
		 * @param emitTime
		 *            当前时间(毫秒)
		 */
		void onClockChange(long emitTime);
	}

	private OnClockChangeListener clockChangeListener;
	/**
	 * Joda's getDayOfWeek() returns 1 for Monday up to 7 for Sunday, so the name at index day−1
	 * matches this Monday-first order.
	 */
	private String[] weekDayNames = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",
			"星期日" };
	private Paint paint = new Paint();
	private Bitmap dialBitmap;
	private boolean running = true;

	/**
	 * Redraws once a second and re-posts itself only while running is true. Detaching the view
	 * stops the ticking, and attaching it again starts it again.
	 */
	private Handler tickHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (running) {
				ClockView.this.invalidate();
				// 如果设置了时间变化回调，则发出回调
				if (clockChangeListener != null) {
					try {
						// getMillis() is the instant in epoch milliseconds, the same whatever the
						// zone; the zone only matters for fields such as hour or day.
						DateTime dt = new DateTime(DateTimeZone.forID("Asia/Shanghai"));
						clockChangeListener.onClockChange(dt.getMillis());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Each tick posts the next one, so exactly one message is normally pending while
				// the clock runs.
				ClockView.this.tickHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	};

	public ClockView(Context context) {
		super(context);
		startTicking();
	}

	public ClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startTicking();
	}

	public ClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startTicking();
	}

	/**
	 * 缩放图片到指定大小
	 */
	public static Bitmap scaleBitmap(final Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		Matrix matrix = new Matrix();
		// Scale factors are target size over source size per axis; for example, a 200×100 bitmap
		// scaled to 400×400 gets 2.0 and 4.0, and the createBitmap filter flag smooths the
		// stretched pixels.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	private void startTicking() {
		tickHandler.sendEmptyMessage(0);
	}

	private void drawCityLabel(Canvas canvas) {
		String cityText = "北京";
		paint.setAntiAlias(true);
		paint.setTextSize(DisplayUtil.sp2px(getContext(), 24));
		paint.setColor(Color.RED);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// fm.ascent is negative, so bottom − ascent is the full line height.
		int cityTextHeight = fm.bottom - fm.ascent;
		int cityTextWidth = (int) paint.measureText(cityText);
		int textX = (this.getWidth() - cityTextWidth) / 2;
		// Subtracting the negative ascent moves the baseline down, so the top of the text sits at
		// 20% of the view height.
		int textY = (int) (this.getHeight() * 0.2) - fm.ascent;
		canvas.drawText(cityText, textX, textY, paint);
	}

	private void drawTime(Canvas canvas, DateTime dateTime) {
		String timeText = dateTime.toString("HH:mm");
		paint.setAntiAlias(true);
		paint.setTextSize(DisplayUtil.sp2px(getContext(), 38));
		paint.setColor(Color.RED);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int timeTextHeight = fm.bottom - fm.ascent;
		int timeTextWidth = (int) paint.measureText(timeText);
		int textX = (this.getWidth() - timeTextWidth) / 2;
		// (height − lineHeight)/2 is the top of a vertically centred line; subtracting the ascent
		// turns that top into the baseline.
		int textY = (this.getHeight() - timeTextHeight) / 2 - fm.ascent;
		canvas.drawText(timeText, textX, textY, paint);
	}

	private void drawDial(Canvas canvas) {
		// The dial is decoded and scaled only once, to the view size at its first draw, and then
		// reused on every later frame.
		if (dialBitmap == null) {
			dialBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.dial_icon);
			dialBitmap = scaleBitmap(dialBitmap, this.getWidth(), this.getHeight());
		}
		Calendar now = Calendar.getInstance();
		// Turns the canvas 6 degrees per second around the view centre, offset by a fixed −42
		// degrees; at 15 seconds the angle is 48. The rotation stays on this canvas, so anything
		// drawn afterwards would be rotated too.
		canvas.rotate(now.get(Calendar.SECOND) * 6 - 42, this.getWidth() / 2, this.getHeight() / 2);
		canvas.drawBitmap(dialBitmap, 0, 0, null);
	}

	private void drawDate(Canvas canvas, DateTime dateTime) {
		String weekDay = weekDayNames[dateTime.getDayOfWeek() - 1];
		// The weekday name is placed into the format pattern itself, so the output is the
		// month-day followed by that name.
		String dateStr = dateTime.toString("MM-dd " + weekDay);
		paint.setAntiAlias(true);
		paint.setTextSize(DisplayUtil.sp2px(getContext(), 18));
		paint.setColor(Color.RED);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int tmpTextHeight = fm.bottom - fm.ascent;
		int tmpTextWidth = (int) paint.measureText(dateStr);
		int textX = (this.getWidth() - tmpTextWidth) / 2;
		int textY = (int) (this.getHeight() * 0.7) - fm.ascent;
		canvas.drawText(dateStr, textX, textY, paint);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// one chain of ticks at a time, also when it is attached again before the last tick ran
		running = true;
		tickHandler.removeMessages(0);
		startTicking();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.running = false;
		// After running is cleared, the next pending tick neither redraws nor posts again, which
		// ends the chain.
		System.out.println("clockView销毁了");

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The time is read once per frame and shared by the time and date texts, so both always
		// show the same moment. The dial is drawn last because it rotates the canvas, and it is
		// painted over the text.
		DateTime now = new DateTime(DateTimeZone.forID("Asia/Shanghai"));
		// 画城市标签
		drawCityLabel(canvas);
		// 画时间
		drawTime(canvas, now);
		// 画日期
		drawDate(canvas, now);
		// 画表盘
		drawDial(canvas);
	}

	/**
	 * 设置时间变化回调
	 */
	public void setOnClockChangeListener(OnClockChangeListener clockChangeListener) {
		// The listener is called on each tick with epoch milliseconds; null turns the callbacks
		// off. Exceptions it throws are caught and printed, so the ticking continues.
		this.clockChangeListener = clockChangeListener;
	}
}
