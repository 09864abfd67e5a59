/*
 * BitmapDrawable that fades a newly loaded bitmap in over the previous drawable and can mark its
 * top-left corner in the load source's color. setTransitionBitmap stops any running animation on
 * the view's drawable and uses that drawable as the placeholder. draw raises the bitmap's alpha
 * from 0 to the stored alpha across the fade window, painting the placeholder beneath, then drops
 * it. Alpha, bounds and color filter changes are mirrored onto the placeholder while it is held.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * 特殊のBitmapDrawable 使能用平滑的方式显示图片
 */
public final class RoundedBitmapDrawable extends BitmapDrawable
{
    public final boolean showBorder;

    public final float density;
    /**
     * 显示时长
     */
    private static final int FADE_DURATION = 200;
    /**
     * 透明度
     */
    public int alpha = 0xFF;
    /**
     * Static and shared by every instance; drawCornerBorder sets its color before each path, so
     * each call sets the color it needs.
     */
    public static final Paint trianglePaint = new Paint();

    /**
     * 开始动画时候占位图
     */
    public Drawable placeholder;
    /**
     * 开始时间
     */
    public long startTimeMillis;
    /**
     * 正在淡入
     */
    public boolean isFading;
    /**
     * 加载来源
     */
    public final BitmapLoader.LoadedFrom loadedFrom;

    /**
     * 创建 Bitmap
     *
     * @param context
     * @param bitmap
     * @param placeholder
     * @param from
     * @param immediate
     * @param showBorder
     */
    public RoundedBitmapDrawable(Context context, Bitmap bitmap, final Drawable placeholder,
                          final BitmapLoader.LoadedFrom from, boolean immediate, final boolean showBorder)
    {
        super(context.getResources(), bitmap);
        this.showBorder = showBorder;
        this.density = context.getResources().getDisplayMetrics().density;
        loadedFrom = from;
        // Memory loads and immediate requests skip the fade, and then the placeholder stays null
        // so nothing is drawn underneath.
        final boolean fade = (from != BitmapLoader.LoadedFrom.MEMORY) && !immediate;
        //需要淡入
        if (fade)
        {
            this.placeholder = placeholder;
            isFading = true;
            startTimeMillis = SystemClock.uptimeMillis();
        }
    }
    /**
     * 创建等腰直角三角形路径，顶点在左上角
     *
     * @param topLeftX    直角边x坐标
     * @param topLeftY    直角边y坐标
     * @param edge        直角边长
     * @return            等腰直角三角形路径
     */
    public static Path createTrianglePath(int topLeftX, int topLeftY, int edge) {
        Path path = new Path();
        path.moveTo(topLeftX, topLeftY);
        path.lineTo(topLeftX + edge, topLeftY); //top border
        path.lineTo(topLeftX, topLeftY + edge); //left border
        return path;
    }

    public static void setTransitionBitmap(ImageView imageView, Context context,
                                                     Bitmap bitmap, BitmapLoader.LoadedFrom loadedFrom,
                                                     boolean fromCache, boolean showBorder) {

        final Drawable currentDrawable = imageView.getDrawable();

        if (currentDrawable instanceof Animatable) {
            ((Animatable) currentDrawable).stop();
        }

        final RoundedBitmapDrawable drawable =
                new RoundedBitmapDrawable(context, bitmap, currentDrawable, loadedFrom, fromCache , showBorder);
        imageView.setImageDrawable(drawable);
    }

    public static void setDrawableAndStart(ImageView imageView, Drawable drawable) {

        imageView.setImageDrawable(drawable);

        if (imageView.getDrawable() instanceof Animatable) {
            ((Animatable)imageView.getDrawable()).start();
        }
    }

    public final void drawCornerBorder(Canvas canvas) {

        trianglePaint.setColor(Color.WHITE);
        // A 16dp white triangle is drawn first and a 15dp colored one over it, leaving a thin
        // white band along the diagonal; at density 2 the legs are 32 and 30 pixels.
        canvas.drawPath(createTrianglePath(0, 0, (int) (16 * density)), trianglePaint);
        trianglePaint.setColor(loadedFrom.indicatorColor);
        canvas.drawPath(createTrianglePath(0, 0, (int) (15 * density)), trianglePaint);
    }


    @Override
    public void draw(final Canvas canvas)
    {
        if (isFading)
        {
            // Fraction of the 200 ms fade that has elapsed: 50 ms in gives 0.25, so the bitmap
            // draws at a quarter of the stored alpha, e.g. 63 for 255.
            final float normalized = (SystemClock.uptimeMillis() - startTimeMillis) / (float) FADE_DURATION;
            if (normalized >= 1f)
            {
                //动画结束
                isFading = false;
                placeholder = null;
                super.draw(canvas);
            }
            else
            {
                //绘制占位图，但是在显示图像下面
                if (placeholder != null)
                {
                    placeholder.draw(canvas);
                }
                //绘制自己
                super.setAlpha((int) (alpha * normalized));
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }
        else
        {
            super.draw(canvas);
        }

        // The corner mark is drawn after either branch, so it is never faded.
        if (showBorder)
            drawCornerBorder(canvas);
    }

    @Override
    public void onBoundsChange(final Rect bounds)
    {
        if (placeholder != null)
        {
            // Keeps the placeholder the same size as this drawable so it fills the same area under
            // the fade.
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(final int alpha)
    {
        // Stored so the fade in draw scales toward this value instead of toward full opacity.
        this.alpha = alpha;
        if (placeholder != null)
        {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter cf)
    {
        if (placeholder != null)
        {
            placeholder.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }
}
