package com.renriza.translator.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 
 * Adapts a ViewfinderView as a result point callback. 探测到的可能结果点
 * 增加到viewfinderView之后，就可以调用 ViewfinderView.onDraw
 * 方法绘制到屏幕上。
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

	private final ViewfinderView view;

	public ViewfinderResultCallback(ViewfinderView viewfinderView) {
		this.view = viewfinderView;
	}

	/**
	 * Each point passed here is queued on the view and drawn at its next onDraw.
	 */
	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		view.addPossibleResultPoint(point);
	}

}
