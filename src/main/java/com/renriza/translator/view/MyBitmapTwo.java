/*
 * Lets the finger uncover an image hidden under a black mask. setImageBitmap supplies the picture.
 * onMeasure sizes the view and creates a mask bitmap of the same size with a canvas to draw on it.
 * onTouchEvent adds each down and move point to one shared path and widens the bounding box.
 * onDraw paints the black background and the stretched image, then refills the mask and cuts the
 * whole path out of it. Because maskCanvas is created in onMeasure, that method must run before
 * the first onDraw that draws the mask.
 */
package com.renriza.translator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image stretched to the whole view under a black mask that the finger path clears, and
 * records the bounding box of every touch point in minX/maxX/minY/maxY.
 */
public class MyBitmapTwo extends View {
    /**
     * Stretched to the full view size in onDraw whatever its aspect ratio.
     */
    private Bitmap imageBitmap;
    private boolean maskHidden = false;
    //遮盖图像
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    /**
     * Set in onMeasure and used to size the background, the image and the mask.
     */
    private int viewWidth, viewHeight;
    /**
     * Holds every stroke since the view was created; nothing here resets it, so showing the mask
     * again reveals the same area.
     */
    private Path path = new Path();
    private Matrix matrix = new Matrix();
    private Paint pathPaint = new Paint();
    private Paint backgroundPaint;
    boolean active = true;
    /**
     * An all-zero box means no point has been recorded yet.
     */
    public float minX,maxX,minY,maxY;
    /**
     * lastX and lastY keep the previous point so that each move adds a segment starting from it.
     */
    float touchX,touchY,lastX,lastY;
    public MyBitmapTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        //画笔
        pathPaint.setColor(0xFFFFFFFF);
        //背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#000000"));
        //设置画笔模式为异或
        pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        //设置圆点是否连线方式是圆角
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔笔锋，使用了圆角笔锋，当然还有其他方式
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置笔触也就是画笔描边的宽度
        pathPaint.setStrokeWidth(100);
        //画笔画出来的轮廓和内容
        pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置圆角路径
        pathPaint.setPathEffect(new CornerPathEffect(360));
        //设置抗锯齿
        pathPaint.setAntiAlias(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //当imagebitmap不为空时，先画上原图
        if (imageBitmap != null) {
            Log.e("123","1231231"+imageBitmap.getHeight()+"///"+imageBitmap.getWidth());
            //绘制背景
            canvas.drawRect(0, 0, viewWidth, viewHeight,
                    backgroundPaint);
            //锁定画布
            canvas.save();
            //按照指定的矩形长度绘制图片
            canvas.drawBitmap(imageBitmap,new Rect(0,0,imageBitmap.getWidth(),imageBitmap.getHeight()),
                    new Rect(0,0,viewWidth,viewHeight), null);
            //解除画布锁定
            canvas.restore();
        }
        //接着画上遮盖效果
        if (!maskHidden) {
            //绘制背景
            maskCanvas.drawRect(0, 0, viewWidth, viewHeight,
                    backgroundPaint);
            // The path is drawn with pathPaint's XOR mode into the black mask, which clears it
            // there, and the mask goes over the image, so the path shows the image.
            maskCanvas.drawPath(path, pathPaint);
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = this.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        this.viewHeight = this.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        this.setMeasuredDimension(this.viewWidth, this.viewHeight);
        // Both sizes must be positive, because Bitmap.createBitmap rejects zero. A new mask is
        // made on every measure pass, and the path redrawn on it keeps the cut-out area.
        maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events return true, which consumes them so that the view keeps receiving
        // the rest of the gesture.
        boolean flag = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // moveTo starts a new subpath, so separate touches are not joined by a line.
                path.moveTo(touchX, touchY);
                invalidate();
                lastX = touchX;
                lastY = touchY;
                // For example, a first touch at (30,50) sets all four bounds to those values, and
                // a later point at (10,80) gives minX 10 and maxY 80. A first touch at exactly
                // (0,0) leaves the box looking empty, so the next point starts it again.
                if (minX == 0 && minY == 0 && maxX == 0 && maxY == 0) {
                    minX = touchX;
                    maxX = touchX;
                    minY = touchY;
                    maxY = touchY;
                } else {
                    if (touchX < minX)
                        minX = touchX;
                    if (touchY < minY)
                        minY = touchY;
                    if (touchX > maxX)
                        maxX = touchX;
                    if (touchY > maxY)
                        maxY = touchY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                // Each move adds its own short segment from the previous point, and the round caps
                // and 100-pixel stroke blend these segments into one continuous band.
                path.moveTo(lastX, lastY);
                path.lineTo(touchX, touchY);
                invalidate();
                lastX = touchX;
                lastY = touchY;
                if (minX == 0 && minY == 0 && maxX == 0 && maxY == 0) {
                    minX = touchX;
                    maxX = touchX;
                    minY = touchY;
                    maxY = touchY;
                } else {
                    if (touchX < minX)
                        minX = touchX;
                    if (touchY < minY)
                        minY = touchY;
                    if (touchX > maxX)
                        maxX = touchX;
                    if (touchY > maxY)
                        maxY = touchY;
                }
                break;
            default:
                // Up, cancel and any other actions fall back to the standard View handling.
                flag = super.onTouchEvent(event);
                break;
        }
        return flag;
    }

    /**
     * The image is redrawn right away, under the mask unless the mask is hidden.
     */
    public void setImageBitmap(Bitmap btm) {
        this.imageBitmap = btm;
        this.invalidate();
    }
    /**
     * Passing 2 hides the mask and shows the whole image; any other value shows the mask again
     * with the path still cut out of it.
     */
    public void setMengbandismiss(int num){
        if(num == 2){
            maskHidden = true;
        }else{
            maskHidden = false;
        }
        invalidate();
    }

}
