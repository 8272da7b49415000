package com.renriza.translator.zxing.view;

import com.a.a.o;
import com.a.a.p;

/**
 * 
 * Adapts a ViewfinderView as a result point callback. 探测到的可能结果点
 * 增加到viewfinderView之后，就可以调用 ViewfinderView.onDraw
 * 方法绘制到屏幕上。
 */
public final class ViewfinderResultCallback implements p {

	private final ViewfinderView view;

	public ViewfinderResultCallback(ViewfinderView viewfinderView) {
		this.view = viewfinderView;
	}

	/**
	 * Each point passed here is queued on the view and drawn at its next onDraw.
	 */
	@Override
	public void a(o point) {
		view.addPossibleResultPoint(point);
	}

}
