/*
 * Loads images into ImageView widgets through Glide's 3.x-style request builder, from a URL, a
 * file path or a resource id. Each helper first checks its arguments and the owning activity's
 * state, then sets a placeholder, a disk cache policy and optionally a rounded-corner or circle
 * transformation. Every load is wrapped in a catch-all, so a bad argument or a Glide exception
 * leaves the view unchanged and reports nothing. The two nested transformations turn the decoded
 * bitmap into rounded or circular output before it is cached and shown.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.lornelia.gamestream.core.utils.PlaceHolderIconFactory;

import java.io.File;

/**
 * 针对glide的工具类
 */

public class GlideUtil {


    /**
     * Unlike the other helpers, it uses no placeholder and does not check whether the activity is
     * finishing. The image goes to an anonymous SimpleTarget, so the request is not bound to the
     * view and sets the drawable directly when it arrives.
     */
    public static void loadBg(Activity activity, final ImageView imageView, String url) {
        try {
            if (activity == null || imageView == null || url == null || "".equals(url)) {
                return;
            }
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            // This callback runs later, when the image is delivered, so it is
                            // outside the enclosing try block. It assumes the resource is a
                            // GlideDrawable, which is what a plain load of a String URL produces.
                            showDrawable((GlideDrawable) resource, glideAnimation);
                        }

                        // The animation argument is ignored, so the image appears at once with no
                        // transition.
                        public void showDrawable(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        } catch (Exception ex) {

        }
    }

    /**
     * The string is treated as a local filesystem path, not a URL. Disk caching is NONE because
     * the source is already on disk. Finishing activities are skipped so no load is started for a
     * screen that is closing.
     */
    public static void loadFile(Activity activity, ImageView imageview, String uri) {
        try {
            if (activity != null && !activity.isFinishing() && imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(activity)
                        .load(new File(uri))
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageview);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Has no lifecycle check; Glide chooses how to tie the request to the context based on the
     * context's type.
     */
    public static void loadFile(Context context, ImageView imageview, String uri) {
        try {
            if (context != null && imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(context)
                        .load(new File(uri))
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageview);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Requires the fragment to be attached, meaning getActivity() is not null, and its activity
     * not finishing. Otherwise the load is skipped silently.
     */
    public static void loadFile(Fragment fragment, ImageView imageview, String uri) {
        try {
            if (fragment != null && imageview != null && uri != null && !"".equals(uri) && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                Glide.with(fragment)
                        .load(new File(uri))
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageview);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Remote images use DiskCacheStrategy.ALL, so both the downloaded source and the resized
     * result are kept on disk and reused on later calls with the same URL.
     */
    public static void loadUrl(Activity activity, ImageView imageview, String uri) {
        try {
            if (activity != null && !activity.isFinishing() && imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(activity)
                        .load(uri)
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageview);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same as the activity version but without a finishing check, for callers that only have a
     * Context.
     */
    public static void loadUrl(Context context, ImageView imageview, String uri) {
        try {
            if (context != null && imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(context)
                        .load(uri)
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageview);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The fragment version of the URL load; it applies the same attached-and-not-finishing rule as
     * the file variant.
     */
    public static void loadUrl(Fragment fragment, ImageView imageview, String uri) {
        try {
            if (fragment != null && imageview != null && uri != null && !"".equals(uri) && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                Glide.with(fragment)
                        .load(uri)
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageview);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Only an alias that forwards to the rounded-corner loadUrl overload with the same arguments.
     */
    public static void load(Activity activity, ImageView imageview, String uri, int cornersize) {
        loadUrl(activity, imageview, uri, cornersize);
    }

    /**
     * cornersize is in dp; RoundedCornerTransformation turns it into pixels. A value of 0 still
     * runs the transformation but leaves the corners square.
     */
    public static void loadUrl(Activity activity, ImageView imageview, String uri, int cornersize) {
        try {
            if (activity != null && !activity.isFinishing() && imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(activity)
                        .load(uri)
                        .transform(new RoundedCornerTransformation(activity, cornersize))
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageview);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The context is not null-checked here. A null context makes Glide.with throw, the catch
     * swallows it, and the call does nothing, as in the other helpers.
     */
    public static void loadUrl(Context context, ImageView imageview, String uri, int cornersize) {
        try {
            if (imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(context)
                        .load(uri)
                        .transform(new RoundedCornerTransformation(context, cornersize))
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageview);
            }
        } catch (Exception ex) {
        }

    }

    /**
     * The transformation is built with the fragment's activity, which the guard above has already
     * checked is not null.
     */
    public static void loadUrl(Fragment fragment, ImageView imageview, String uri, int cornersize) {
        try {
            if (fragment != null && imageview != null && uri != null && !"".equals(uri) && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                Glide.with(fragment)
                        .load(uri)
                        .transform(new RoundedCornerTransformation(fragment.getActivity(), cornersize))
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageview);
            }
        } catch (Exception ex) {
        }

    }
    /**
     * A resId of 0 counts as "no image" and skips the load. Caching is NONE because resources are
     * packaged with the app.
     */
    public static void loadRes(Activity activity, ImageView imageview, int resId) {
        try {
            if (activity != null && !activity.isFinishing() && imageview != null && resId != 0) {
                Glide.with(activity)
                        .load(resId)
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageview);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Here the try block is inside the guard, and no placeholder is set, so the view keeps its
     * current content until the resource decodes.
     */
    public static void loadRes(Context context, ImageView imageview, int resId) {
        if (context != null && imageview != null && resId != 0) {
            try {
                Glide.with(context)
                        .load(resId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageview);
            } catch (Exception e) {

            }
        }
    }

    /**
     * The rounded-corner version of the activity resource load; it follows the same guard and
     * caching rules.
     */
    public static void loadRes(Activity activity, ImageView imageview, int resId, int cornersize) {
        try {
            if (activity != null && !activity.isFinishing() && imageview != null && resId != 0) {
                Glide.with(activity)
                        .load(resId)
                        .transform(new RoundedCornerTransformation(activity, cornersize))
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageview);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Resource load tied to the fragment; it applies the same attached-and-not-finishing guard as
     * the other fragment helpers.
     */
    public static void loadRes(Fragment fragment, ImageView imageview, int resId) {
        try {
            if (fragment != null && imageview != null && resId != 0 && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                Glide.with(fragment)
                        .load(resId)
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageview);
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Fragment resource load with rounded corners, whose transformation uses the fragment's
     * activity as its context.
     */
    public static void loadRes(Fragment fragment, ImageView imageview, int resId, int cornersize) {
        try {
            if (fragment != null && imageview != null && resId != 0 && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                Glide.with(fragment)
                        .load(resId)
                        .transform(new RoundedCornerTransformation(fragment.getActivity(), cornersize))
                        .placeholder(PlaceHolderIconFactory.provideDefPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageview);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Circular crop with a circular placeholder. The activity and fragment versions skip disk
     * caching, while the Context version below caches ALL, so the same URL may be fetched again
     * depending on which overload is called.
     */
    public static void loadCicleUrl(Activity activity, ImageView imageview, String uri) {
        try {
            if (activity != null && !activity.isFinishing() && imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(activity)
                        .load(uri)
                        .transform(new CircleTransformation(activity))
                        .placeholder(PlaceHolderIconFactory.provideDefCirclePlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageview);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * This is the one circle variant that caches on disk with ALL.
     */
    public static void loadCicleUrl(Context context, ImageView imageview, String uri) {
        try {
            if (context != null && imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(context)
                        .load(uri)
                        .transform(new CircleTransformation(context))
                        .placeholder(PlaceHolderIconFactory.provideDefCirclePlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageview);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Fragment version of the circle load, with no disk caching and the same
     * attached-and-not-finishing guard.
     */
    public static void loadCicleUrl(Fragment fragment, ImageView imageview, String uri) {
        try {
            if (fragment != null && imageview != null && uri != null && !"".equals(uri) && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                Glide.with(fragment)
                        .load(uri)
                        .transform(new CircleTransformation(fragment.getActivity()))
                        .placeholder(PlaceHolderIconFactory.provideDefCirclePlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageview);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The placeholder is set before the transformation here, but the builder applies both either
     * way.
     */
    public static void loadUserImg(Activity activity, ImageView imageview, String uri) {
        try {
            if (activity != null && !activity.isFinishing() && imageview != null && uri != null && !"".equals(uri)) {
                Glide.with(activity)
                        .load(uri)
                        .placeholder(PlaceHolderIconFactory.provideDefCirclePlaceholder())
                        .transform(new CircleTransformation(activity))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new StringSignature(System.currentTimeMillis() + "")).into(imageview);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 圆角指定弧度
     */
    static class RoundedCornerTransformation extends BitmapTransformation {
        /**
         * Corner radius in pixels, set once in the constructor and also used to build the cache
         * id.
         */
        private float radius = 0;

        public RoundedCornerTransformation(Context context, int dp) {
            // The Context is passed only to the BitmapTransformation super constructor.
            super(context);
            // 图片圆角弧度
            this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
        }

        /**
         * Output is the same size as the input bitmap; the outWidth and outHeight requested by
         * Glide are not used.
         */
        private Bitmap createRoundedCorners(BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }
            // A pooled bitmap of the exact size and ARGB_8888 config is reused when one is
            // available, to avoid a new allocation.
            Bitmap target = pool.get(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (target == null) {
                // Allocates a new bitmap only when the pool has none matching the width, height
                // and config.
                target = Bitmap.createBitmap(bitmap.getWidth(),
                        bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(target);
            Paint paint = new Paint();
            // The shader paints the source pixels into whatever shape is drawn. CLAMP only affects
            // areas beyond the bitmap's edges, and the rectangle below never reaches them.
            paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The rectangle covers the whole bitmap, so only the four corners are cut, each by
            // radius pixels.
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint); // 圆角大小
            return target;
        }

        @Override
        public String getId() {
            // Glide keys its cache on this id, so images with different radii are cached apart.
            // The radius is rounded first: 24.0 and 24.3 px both give the suffix "24" and share
            // cache entries.
            return getClass().getName() + Math.round(radius);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Glide calls this with the decoded bitmap; a null bitmap comes back as null without
            // drawing.
            return createRoundedCorners(pool, toTransform);
        }
    }
    /**
     * 圆形头像
     */
    static class CircleTransformation extends BitmapTransformation {

        public CircleTransformation(Context context) {
            super(context);
        }


        @Override
        public String getId() {
            // The id is just the class name because the transformation has no parameters, so every
            // circle result of a given image shares one cache key.
            return getClass().getName();
        }

        private Bitmap createCircle(BitmapPool pool, final Bitmap source) {
            if (source == null) return null;

            // The bitmap is centre-cropped to a square on its shorter side. For example, 300x200
            // gives size 200, x 50 and y 0, so 50 px are cut from each side.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // This crop is allocated directly and is not returned to the BitmapPool.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // The pooled-or-new result bitmap is size by size and ARGB_8888, so the area outside
            // the circle can stay transparent.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The circle fills the square exactly: size 200 gives centre (100, 100) and radius
            // 100.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Like the rounded version, it ignores the requested output size and returns a square
            // whose side is the source's shorter edge.
            return createCircle(pool, toTransform);
        }
    }

}
