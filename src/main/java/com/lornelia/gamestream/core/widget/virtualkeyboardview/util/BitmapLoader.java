/*
 * Decodes drawable resources into Bitmaps with a reduced sample size to save memory, through one
 * lazily created instance. The sized path asks getOptions(reqW, reqH) for RGB_565 options. It then
 * does a bounds-only decode to read the image size, lets computeSampleSize choose a power-of-two
 * factor and decodes the pixels. If that throws an exception, it retries with a doubled factor.
 * The Options path decodes with the caller's options, or with a default sample size of 2 and then
 * 4.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 描述 ： 图片加载器
 */

public class BitmapLoader {

    /**
     * Created on the first getInstence call, without locking.
     */
    private static BitmapLoader instance;


    /**
     * 计算采样率
     * @param options           BitmapFactory.Options
     * @param targetW           目标宽度
     * @param targetH           目标高度
     * @return                  采样率
     */
    private int computeSampleSize(BitmapFactory.Options options, int targetW, int targetH) {

        // getOptions(int, int) passes fresh Options that were never bounds-decoded, so width and
        // height are 0 there and the method returns 1; decodeBitmapResource(Resources, int, int,
        // int) calls it again after a bounds decode.
        final int originalW = options.outWidth;
        final int originalH = options.outHeight;
        // Stays 1 when the image fits within the target on both axes.
        int sampleSize = 1;
        if (originalH > targetH || originalW > targetW) {
            final int halfW = originalW / 2;
            final int halfH = originalH / 2;
            // Doubles while half the image, divided by the factor, still covers the target on both
            // axes. For example, 1000x800 with target 200x200 gives halves 500 and 400; the factor
            // goes 1→2→4 and stops at 4, for a 250x200 result.
            while ((halfW / sampleSize) >= targetW && (halfH / sampleSize) >= targetH) {
                sampleSize *= 2;
            }
            // An image only a little larger, such as 300x300 for 200x200, never enters the loop
            // and is still halved, giving 150x150, which is below the target.
            if (sampleSize == 1) sampleSize = 2;
        }
        return sampleSize;
    }

    public static BitmapLoader getInstence() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    private BitmapLoader() {
    }

    /**
     * 获取指定宽高的Res图片 【推荐】
     * @param res       resource
     * @param resId     drawable资源id
     * @param reqW      需要的宽度
     * @param reqH      需要的高度
     * @return          加载的图片
     */
    public Bitmap decodeBitmapResource(Resources res, int resId, int reqW, int reqH) {
        // Only negative sizes are rejected.
        if (reqW < 0 || reqH < 0) throw new IllegalArgumentException("reqWidth or reqHeight can't be 0");
        BitmapFactory.Options options = getOptions(reqW,reqH);
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // Computed again here because the size is now known; the value from getOptions was 1.
        options.inSampleSize = computeSampleSize(options, reqW, reqH);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (Exception e) {
            // The retry doubles inSampleSize, which cuts the pixel count to about a quarter.
            try {
                options.inJustDecodeBounds = true;
                options.inSampleSize *= 2;
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeResource(res, resId, options);
            } catch (Exception e1) {
                decodeBitmapResource(res, resId, reqW / 2, reqH / 2);
            }
        }
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * If options is null, the method decodes at sample size 2, and at 4 if that throws an
     * exception. If the caller passes options, this method may change them.
     */
    public Bitmap decodeBitmapResource(Resources res, int resId, BitmapFactory.Options options) {
        if (options == null) {
            try {
                options = getOptions(2);
                return BitmapFactory.decodeResource(res, resId, options);
            } catch (Exception e) {
                options = getOptions(4);
                return BitmapFactory.decodeResource(res, resId, options);
            }
        }
        try {
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (Exception e) {
            try {
                options.inJustDecodeBounds = true;
                // Doubles inSampleSize on the caller's own Options object.
                options.inSampleSize *= 2;
                options.inJustDecodeBounds = false;
                BitmapFactory.decodeResource(res, resId, options);
            } catch (Exception e1) {
                decodeBitmapResource(res, resId, options);
            }
        }
        return BitmapFactory.decodeResource(res,resId,options);
    }

    public BitmapFactory.Options getOptions(int sampleSize) {
        // Zero is passed through as it is; BitmapFactory treats any value of 1 or less as 1.
        if (sampleSize < 0) sampleSize = 2; //采样率默认为2
        //获取options
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = sampleSize;
        // RGB_565 uses two bytes per pixel and has no alpha channel, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;
        return options;
    }


    /**
     * Returns options that are ready for a full decode. Since no image has been read yet, the
     * sample size is 1.
     */
    public BitmapFactory.Options getOptions(int reqW, int reqH) {
        if (reqW < 0 || reqH < 0) throw new IllegalArgumentException("reqWidth or reqHeight can't be 0");
        //获取options
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置true，仅仅用来解码边界，获取图片宽高
        options.inJustDecodeBounds = true;
        //获取到采样率
        options.inSampleSize = computeSampleSize(options, reqW, reqH);
        //使用RGB565格式
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        //允许回收
        options.inPurgeable = true;
        //允许共享
        options.inInputShareable = true;
        //重新设置为false， 以便decode到bitmap
        options.inJustDecodeBounds = false;
        return options;
    }

}
