/*
 * Draws the scanning overlay above a camera preview, placed by the framing rectangle from
 * CameraManager: a mask outside the frame, green corner marks, a moving scan-line bitmap, a hint
 * text below the frame and the candidate points passed in through addPossibleResultPoint. Each
 * onDraw advances the scan line and schedules a redraw of just the frame area 10 ms later, so the
 * view animates itself while no result bitmap is set. A batch of points is drawn at full size on
 * the draw after it arrives, smaller at half alpha on the draw after that, and then dropped.
 */
package com.renriza.translator.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.renriza.translator.R;
import com.renriza.translator.utils.DisplayUtil;
import com.renriza.translator.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * 
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 * ViewfinderView 时覆盖在相机预览 上面提供一个扫描窗及其辅助提示，例如扫描线动画、半透明边界等。
 */
public final class ViewfinderView extends View {

	/**
	 * Static, so it holds the density from the most recently constructed view.
	 */
	private static float density;// 屏幕密度
	private int cornerLength;// 扫码框边角的长度
	private Context context;

	private int rectBottom;
	/**
	 * Scan line position in view pixels, set to the frame top on the first draw only; a later
	 * change of the frame does not reset it.
	 */
	private int scanLineY;
	boolean scanStarted;

	private Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int possibleResultColor;
	private Collection<ResultPoint> possibleResultPoints;
	private Collection<ResultPoint> lastResultPoints;

	private BitmapDrawable scanIconDrawable;
	private Bitmap scanIconBitmap;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		// Corner arm length scales with density, e.g. 20 * 2.0 gives 40 px; the 10 px arm
		// thickness used in onDraw does not scale.
		cornerLength = (int) (20 * density);
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		possibleResultColor = resources.getColor(R.color.possible_result_points);
		possibleResultPoints = new HashSet<ResultPoint>(5);

		scanIconDrawable = (BitmapDrawable) getResources().getDrawable(
				R.mipmap.scan_icon_scanline);
		scanIconBitmap = scanIconDrawable.getBitmap();
	}

	/**
	 * Clearing the bitmap and invalidating the whole view brings onDraw back to the animated
	 * branch.
	 */
	public void clearResultBitmap() {
		this.resultBitmap = null;
		this.invalidate();
	}

	/**
	 * Points collect in a set until the next onDraw takes them.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn until the camera reports a framing rectangle.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}

		if (!scanStarted) {
			scanStarted = true;
			scanLineY = frame.top;
			rectBottom = frame.bottom;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		//绘制四个阴影区域
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four bands cover above, left of, right of and below the frame; the sides start or
		// end one pixel past frame.bottom and frame.right, so the frame's own bottom row and right
		// column stay unmasked.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		// Only the else branch schedules another draw, so the animation stops while a result
		// bitmap is shown.
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			//绘制绿色的四个角
			paint.setColor(0xff00ff00);
			canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + 10,
					paint);
			canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top
					+ cornerLength, paint);
			canvas.drawRect(frame.right - cornerLength, frame.top, frame.right,
					frame.top + 10, paint);
			canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top
					+ cornerLength, paint);
			canvas.drawRect(frame.left, frame.bottom - 10, frame.left + cornerLength,
					frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 10,
					frame.bottom, paint);
			canvas.drawRect(frame.right - cornerLength, frame.bottom - 10,
					frame.right, frame.bottom, paint);
			canvas.drawRect(frame.right - 10, frame.bottom - cornerLength,
					frame.right, frame.bottom, paint);

			// Draw the moving "laser scanner" line to show
			// decoding is active
			//绘制扫描线
			scanLineY += 5;
			// The line moves 5 px per draw and wraps to the top; a frame from y 100 to y 400 takes
			// 60 draws per pass.
			if (scanLineY >= frame.bottom) {
				scanLineY = frame.top;
			}

			RectF lineRect = new RectF();
			lineRect.left = frame.left + 5;
			lineRect.top = scanLineY - 3;
			lineRect.right = frame.right - 5;
			lineRect.bottom = scanLineY + 3;
			canvas.drawBitmap(scanIconBitmap, null, lineRect, paint);
			
			//绘制底部解码提示
		 	Rect tipsRect = new Rect(frame.left, (int) (frame.bottom+30*density), frame.right, 
			 	(int)(frame.bottom+30*density)+100);
		 	// The hint box starts 30 dp below the frame and is 100 px tall.
		 	Paint paintBg = new Paint();
			paintBg.setColor(Color.TRANSPARENT);
			paintBg.setStyle(Paint.Style.FILL);
		 	canvas.drawRect(tipsRect, paintBg);
			
			Paint textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(DisplayUtil.sp2px(context, 15.0f));
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			float top = fontMetrics.top;
			float bottom = fontMetrics.bottom;
			// Font top is negative, so subtracting the mean of top and bottom centres the glyphs
			// vertically; top -16 and bottom 4 put the baseline 6 px below the box centre.
			int baseLineY = (int) (tipsRect.centerY() - top / 2 - bottom / 2);
			canvas.drawText(getResources().getString(R.string.scan_text),
					tipsRect.centerX(), baseLineY, textPaint);

			//绘制探测到的点
			Collection<ResultPoint> currentPossible = possibleResultPoints;
			Collection<ResultPoint> currentLast = lastResultPoints;
			if (currentPossible.isEmpty()) {
				lastResultPoints = null;
			} else {
				// Swapping in a fresh set before drawing means points reported during this draw
				// wait for the next one, while the drawn set becomes lastResultPoints for the
				// faded pass.
				possibleResultPoints = new HashSet<ResultPoint>(5);
				lastResultPoints = currentPossible;
				paint.setAlpha(255);
				paint.setColor(possibleResultColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(possibleResultColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
				}
			}

			// Request another update at the animation interval, but only
			// repaint the laser line,
			// not the entire viewfinder mask.
			//只刷新扫描框的内容，其他地方不刷新
			postInvalidateDelayed(1000 / 100, frame.left,
					frame.top, frame.right, frame.bottom);
		}
	}
}
