/*
 * Reads an image, a target size and a side from the DLCustomMousekeyView XML attributes, then
 * shows the image as a compound drawable beside the text. The constructor loads the attributes and
 * calls drawDrawable right away. drawDrawable rescales the bitmap through getBitmap when both
 * sizes are given, then attaches it to the chosen side.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lornelia.gamestream.core.R;

/**
 * desc:自定义图片和文字的控件
 */

public class CustomDrawableView extends AppCompatTextView {

    private int drawableWidth;
    private int drawableHeight;
    private Drawable drawableSrc;
    /**
     * Defaults to 2 (top) when the attribute is absent. Values outside 1 to 4 leave the text
     * without an image.
     */
    private int drawableLocation;//1：left、2：top、3：right、4：bottom


    public CustomDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);

    }


    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DLCustomMousekeyView);
        // A size of 0 means "not set", and drawDrawable then keeps the bitmap's own size.
        drawableWidth = typedArray.getDimensionPixelSize(R.styleable.DLCustomMousekeyView_drawable_width, 0);
        drawableHeight = typedArray.getDimensionPixelSize(R.styleable.DLCustomMousekeyView_drawable_height, 0);
        drawableSrc = typedArray.getDrawable(R.styleable.DLCustomMousekeyView_drawable_src);
        drawableLocation = typedArray.getInt(R.styleable.DLCustomMousekeyView_drawable_location, 2);
        typedArray.recycle();
        drawDrawable();
    }

    /**
     * 绘制图片
     */
    public void drawDrawable() {
        // With no src attribute nothing is attached, so the view stays plain text.
        if (drawableSrc != null) {
            Bitmap bmp = ((BitmapDrawable) drawableSrc).getBitmap();
            BitmapDrawable drawable;
            // Both sizes must be nonzero. If only one is given, the bitmap keeps its original
            // width and height.
            if (drawableWidth != 0 && drawableHeight != 0) {
                drawable = new BitmapDrawable(getResources(), getBitmap(bmp, drawableWidth, drawableHeight));
            } else {
                // Scaling to the bitmap's own width and height gives a same-sized copy, wrapped
                // with this view's resources.
                Bitmap bitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
                drawable = new BitmapDrawable(getResources(), bitmap);
            }
            switch (drawableLocation) {
                case 1:
                    // These calls size the drawable from its intrinsic size, so the bitmap size
                    // chosen above decides how large it appears.
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    break;
                case 2:
                    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    break;
                case 3:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    break;
                case 4:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept. For example, a 100×50
     * bitmap with newWidth 40 and newHeight 40 gets factors 0.4 and 0.8 and becomes 40×40.
     */
    public Bitmap getBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }


}
