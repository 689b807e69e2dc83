/*
 * Draws its image clipped to a circle, optionally ringed by a stroked border, and always scales it
 * as center-crop. Each setImage* override turns the incoming image into a bitmap in sourceBitmap
 * and then calls updateShader. updateShader builds a clamped BitmapShader, recomputes the image
 * and border radii from the current view size, and maps the bitmap into the inner area through
 * updateShaderMatrix. onSizeChanged and setBorderWidth repeat that work. onDraw then paints one
 * circle filled by the shader and, when the border width is non-zero, a stroked circle over it.
 */
package com.gx.dfttsdk.sdk.news.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.sdk.news.R;

public class CircleImageView extends ImageView{

    private static final int    DEFAULT_BORDER_WIDTH  = 0;
    private static final int    DEFAULT_BORDER_COLOR  = Color.BLACK;
    private static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * Area the bitmap is scaled into: viewBounds inset by borderWidth on every side.
     */
    private final RectF     imageBounds = new RectF();
    private final RectF     viewBounds  = new RectF();
    private final Matrix    shaderMatrix = new Matrix();
    private final Paint     fillPaint   = new Paint();
    private final Paint     borderPaint = new Paint();
    private BitmapShader shader;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private Bitmap sourceBitmap;
    private int    bitmapWidth;
    private int    bitmapHeight;
    /**
     * circleRadius is the radius of the filled image and borderRadius is the centre line of the
     * stroke; updateShader recomputes both.
     */
    private float  circleRadius;
    private float  borderRadius;
    /**
     * initialized is set only at the end of the constructor. Until then updateShader just records
     * pendingUpdate, because ImageView's constructor can call the setImage* overrides before this
     * class's field initializers have run.
     */
    private boolean initialized;
    private boolean pendingUpdate;

    private static final int ONE_PIXEL_SIZE = 1;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the border width and colour attributes, falling back to 0 and black, and fixes the
     * scale type to CENTER_CROP.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(DEFAULT_SCALE_TYPE);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.SHDSN_CircleImageView, defStyleAttr, 0);
        borderWidth = typedArray.getDimensionPixelSize(
                R.styleable.SHDSN_CircleImageView_shdsn_border_width,
                DEFAULT_BORDER_WIDTH);
        borderColor = typedArray.getColor(
                R.styleable.SHDSN_CircleImageView_shdsn_border_color,
                DEFAULT_BORDER_COLOR);
        typedArray.recycle();

        initialized = true;
        // Runs the shader setup deferred from the ImageView constructor; the view has no size yet,
        // so onSizeChanged recomputes the geometry later.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is rendered once into a new
     * ARGB_8888 bitmap at its intrinsic size, and a ColorDrawable into a single pixel. Returns
     * null for a null drawable or when allocation runs out of memory, and updateShader then keeps
     * the previous shader.
     */
    private Bitmap createBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(
                        ONE_PIXEL_SIZE,
                        ONE_PIXEL_SIZE,
                        DEFAULT_BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        DEFAULT_BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds must match the canvas so the drawable fills the whole new bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShader() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }

        // With no bitmap, the previous shader and radii are kept.
        if (null == sourceBitmap) return;

        // CLAMP repeats edge pixels past the bitmap, which lets a 1x1 ColorDrawable bitmap fill
        // the whole circle.
        shader = new BitmapShader(
                sourceBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
        );

        fillPaint.setAntiAlias(true);
        fillPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());

        // Example: for a 100x100 view with border 4, borderRadius = min(96/2, 96/2) = 48, so a
        // stroke 4 wide covers radius 46 to 50.
        borderRadius = Math.min(
                (viewBounds.height() - borderWidth) / 2,
                (viewBounds.width() - borderWidth) / 2);

        // The same example gives an inner area from 4 to 96, 92 wide, so circleRadius is 46 and
        // the image meets the inner edge of the ring exactly.
        imageBounds.set(
                borderWidth,
                borderWidth,
                viewBounds.width() - borderWidth,
                viewBounds.height() - borderWidth);
        circleRadius = Math.min(
                imageBounds.height() / 2,
                imageBounds.width() / 2);

        updateShaderMatrix();
        invalidate();
    }

    /**
     * Center-crop compares aspect ratios by cross-multiplying. When the bitmap is relatively wider
     * it matches heights and centres horizontally; otherwise it matches widths and centres
     * vertically. Example: a 200x100 bitmap into a 92x92 area gives 18400 > 9200, so scale = 0.92
     * and dx = (92 - 184) / 2 = -46.
     */
    private void updateShaderMatrix() {
        final float scale;
        final float dx;
        final float dy;

        // Scale to fill
        // The bitmap must fill our image.
        // Scale the shorter side to the length of our view,
        // center the other side and clip it.

        shaderMatrix.set(null);

        if (bitmapWidth * imageBounds.height()
                > imageBounds.width() * bitmapHeight) {
            scale = imageBounds.height() / bitmapHeight;
            dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = imageBounds.width() / bitmapWidth;
            dx = 0;
            dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);

        // Offsets are rounded by adding 0.5 and casting, which truncates toward zero, so -46
        // becomes -45; borderWidth then shifts the image inside the ring.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int)
                (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the border, while there is no drawable.
        if (getDrawable() == null) return;

        // Integer division places the centre of an odd-sized view half a pixel up and left of the
        // exact centre.
        canvas.drawCircle(
                getWidth() / 2,
                getHeight() / 2,
                circleRadius,
                fillPaint);

        if (borderWidth != 0) canvas.drawCircle(
                getWidth() / 2,
                getHeight() / 2,
                borderRadius,
                borderPaint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Radii depend on the view size, so each size change rebuilds the shader and matrix.
        updateShader();
    }

    public void setBorderColor(int borderColor) {
        // Colour only affects the paint, so no geometry rebuild is needed, only a redraw.
        if (borderColor == this.borderColor) return;

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) return;

        this.borderWidth = borderWidth;
        // Width changes both radii and the image inset, so the full shader setup runs again.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.sourceBitmap = bitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.sourceBitmap = createBitmapFromDrawable(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        // getDrawable is read after super so it reflects the resource just loaded.
        super.setImageResource(resId);
        this.sourceBitmap = createBitmapFromDrawable(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any type other than CENTER_CROP is logged and replaced, in line with getScaleType, which
        // always reports CENTER_CROP.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            Logger.warn(String.format(
                    "ScaleType %s not supported.", scaleType));
            scaleType = DEFAULT_SCALE_TYPE;
        }

        super.setScaleType(scaleType);
    }

}
