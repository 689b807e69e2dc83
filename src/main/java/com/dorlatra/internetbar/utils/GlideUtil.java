/*
 * Loads images into ImageViews through Glide with placeholders and cropping, and supplies
 * grayscale and rounded-corner bitmap transformations. The load helpers call Glide.clear on the
 * view when building the request throws. Both transformations draw into a bitmap of the source's
 * size, reused from Glide's BitmapPool when one is free. Each gives Glide an id that becomes part
 * of the cache key.
 */
package com.dorlatra.internetbar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dorlatra.internetbar.R;

public class GlideUtil {

    public static void loadImage(Activity context, String path, ImageView imgView) {
        try {
            RequestManager request = Glide.with(context);
            request.load(path).centerCrop().placeholder(R.drawable.order_bg).crossFade().into(imgView);
        } catch (Exception e) {
            Glide.clear(imgView);
        }
    }

    public static void loadImage(Context context, String path, int defaultImg, ImageView imgView) {
        try {
            // defaultImg is shown both while loading and after a failed load.
            Glide.with(context).load(path).placeholder(defaultImg).error(defaultImg).centerCrop().into(imgView);
        } catch (Exception e) {
            Glide.clear(imgView);
        }
    }

    /**
     * raduis is in dp; GlideRoundTransform converts it to pixels.
     */
    public static void loadRoundImage(Context context, String path, int defaultImg, int raduis, ImageView imgView) {
        try {
            RequestManager request = Glide.with(context);
            request.load(path).placeholder(defaultImg).centerCrop().bitmapTransform(new GlideRoundTransform(context, raduis)).into(imgView);
        } catch (Exception e) {
            Glide.clear(imgView);
        }
    }

    public static void loadCircleImage(Context context, String path, int defaultImg, ImageView imgView) {
        try {
            BitmapTransformation mTran = new GlideCircleTransform(context);
            RequestManager request = Glide.with(context);
            request.load(path).placeholder(defaultImg).error(defaultImg).crossFade().centerCrop().transform(mTran).into(imgView);
        } catch (Exception e) {
            Glide.clear(imgView);
        }
    }

    /**
     * Glide的灰度转换
     */
    public static class GrayscaleTransformation implements Transformation<Bitmap> {

        /**
         * Supplies output bitmaps for reuse; the Context constructor takes Glide's shared pool.
         */
        private BitmapPool pool;

        public GrayscaleTransformation(Context context) {
            this(Glide.get(context).getBitmapPool());
        }

        public GrayscaleTransformation(BitmapPool pool) {
            this.pool = pool;
        }

        @Override
        public String getId() {
            // A constant id suits a transformation with no parameters: every instance produces the
            // same output and may share cache entries.
            return "GrayscaleTransformation()";
        }

        @Override
        public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.get();
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap.Config config = null;
            // Some bitmaps report a null config, so ARGB_8888 is used to give the pool lookup and
            // createBitmap a valid value.
            if (source.getConfig() != null) {
                config = source.getConfig();
            } else {
                config = Bitmap.Config.ARGB_8888;
            }
            // The output keeps the source size; outWidth and outHeight are not used.
            Bitmap bitmap = pool.get(width, height, config);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, config);
            }
            Canvas canvas = new Canvas(bitmap);
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance, which removes color but keeps alpha.
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                    colorMatrix);
            Paint paint = new Paint();
            paint.setColorFilter(colorMatrixFilter);
            canvas.drawBitmap(source, 0, 0, paint);

            // BitmapResource.obtain wraps the new bitmap so Glide can return it to the pool when
            // it is released.
            return BitmapResource.obtain(bitmap, pool);
        }

    }

    /**
     * 圆角图
     */
    public static class GlideRoundTransform extends BitmapTransformation {
        /**
         * Corner radius in pixels.
         */
        private float radius;

        public GlideRoundTransform(Context context) {
            this(context, 4);
        }

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            // Uses the system display density, e.g. density 3.0 and 4 dp give a 12-pixel radius.
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundBitmap(pool, toTransform);
        }

        private Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
            if (bmp == null) {
                return null;
            }

            // ARGB_8888 keeps an alpha channel, so the cut-off corners can stay transparent.
            Bitmap out = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            if (out == null) {
                out = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas c = new Canvas(out);
            Paint paint = new Paint();
            // With CLAMP and a shader the same size as the output, the source maps one-to-one.
            // drawRoundRect then paints only inside the rounded rectangle and leaves the corners
            // transparent.
            paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            paint.setAntiAlias(true);

            RectF rectF = new RectF(0f, 0f, bmp.getWidth(), bmp.getHeight());

            c.drawRoundRect(rectF, radius, radius, paint);
            return out;
        }

        @Override
        public String getId() {
            // The rounded radius enters the id, so transforms with different radii get separate
            // cache entries; 10.5 px gives the suffix 11.
            return GlideRoundTransform.class.getName() + Math.round(radius);
        }
    }

}
