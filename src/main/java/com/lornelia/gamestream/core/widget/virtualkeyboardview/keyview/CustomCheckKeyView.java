/*
 * A bold, centred toggle key that reports key codes through its hint. At inflation it reads the
 * image size, source and position attributes and draws the image beside the text. It then hides
 * the checkbox mark, rewrites the hint into a key code chosen from the hint or the label text, and
 * picks a background from the text and hint. After that, each check change parses the hint and
 * passes it with the checked state to the KeyViewListener set through setOnKeyViewListener. A hint
 * containing "0x" goes out as a Byte, and any other hint as an Integer.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.KeyViewListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

public class CustomCheckKeyView extends AppCompatCheckBox implements CompoundButton.OnCheckedChangeListener {
    /**
     * Null until setOnKeyViewListener is called, so check changes before then are not reported.
     */
    private KeyViewListener keyViewListener;
    private Handler handler = new Handler();
    /**
     * Target image size in pixels; a 0 in either dimension makes drawDrawable keep the image's own
     * size.
     */
    private int drawableWidth;
    private int drawableHeight;
    private Drawable drawableSrc;
    /**
     * drawDrawable ignores values other than 1 to 4, so with any other value the image is not
     * shown.
     */
    private int drawableLocation;//显示位置  默认上:2  左:1  右:3  下:4

/**
 * Used by getStringById, and set before initAttributes because every label lookup goes through it.
 */
private Context context;
    public CustomCheckKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    private String getStringById(int id) {
        return context.getString(id);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // This view is its own listener, so onCheckedChanged receives every toggle.
        setOnCheckedChangeListener(this);
        this.setGravity(Gravity.CENTER);
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DLCustomMousekeyView);
        drawableWidth = typedArray.getDimensionPixelSize(R.styleable.DLCustomMousekeyView_drawable_width, 0);
        drawableHeight = typedArray.getDimensionPixelSize(R.styleable.DLCustomMousekeyView_drawable_height, 0);
        drawableSrc = typedArray.getDrawable(R.styleable.DLCustomMousekeyView_drawable_src);
        drawableLocation = typedArray.getInt(R.styleable.DLCustomMousekeyView_drawable_location, 2);

        typedArray.recycle();

        // Must run after the attributes are read, since it uses the size, source and location
        // fields.
        drawDrawable();


        // A transparent button drawable hides the checkbox mark, so only the text, image and
        // background show.
        this.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

        // Hint pass, where the first match wins. Mouse labels become "10x" and "30x", which
        // onCheckedChanged parses as the bytes 1 and 3 after removing "0x". Arrow labels become
        // the text of the matching keycode resource.
        if (context != null && this.getHint() != null) {
            String  hint = this.getHint().toString().trim();

            if (hint.contains(getStringById(R.string.dl_keylabel_leftkey))) {
                this.setHint("10x");
            } else if (hint.contains(getStringById(R.string.dl_keylabel_rightkey))) {
                this.setHint("30x");
            } else if (hint.contains(getStringById(R.string.dl_keylabel_arrow_up_hint))) {
                this.setHint(getStringById(R.integer.dl_keycode_arrow_up));
            } else if (hint.contains(getStringById(R.string.dl_keylabel_arrow_down_hint))) {
                this.setHint(getStringById(R.integer.dl_keycode_arrow_down));
            } else if (hint.contains(getStringById(R.string.dl_keylabel_arrow_left_hint))) {
                this.setHint(getStringById(R.integer.dl_keycode_arrow_left));
            } else if (hint.contains(getStringById(R.string.dl_keylabel_arrow_right_hint))) {
                this.setHint(getStringById(R.integer.dl_keycode_arrow_right));
            }
        }

        // The text pass runs second, so a matching label text overrides any hint set above;
        // unmatched text leaves the hint unchanged.
        if (getText() != null && context != null) {
            String  text =this.getText().toString().trim();
            if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_tab))) {
                this.setHint(getStringById(R.integer.dl_keycode_tab));
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_shift))) {
                // Shift gets the literal hint "59", which is parsed as an Integer when the key is
                // toggled.
                this.setHint("59");
            } else if (text.contains(getStringById(R.string.dl_keylabel_leftkey))) {
                this.setHint("10x");
            } else if (text.contains(getStringById(R.string.dl_keylabel_rightkey))) {
                this.setHint("30x");
            } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_ctrl))) {
                this.setHint(getStringById(R.integer.dl_keycode_control_left));
            }
        }

        // The background is chosen only after both passes, from the trimmed text and the rewritten
        // hint; a null text or hint becomes an empty string.
        setBackground(
                getText() == null ? "" : getText().toString().trim(),
                getHint() == null ? "" : getHint().toString().trim()
        );
    }

    /**
     * drawable_src is cast straight to BitmapDrawable, so it must be a bitmap. Without a set size,
     * the bitmap is copied at its own dimensions. The image is placed with intrinsic bounds: 1
     * left, 2 top, 3 right, 4 bottom.
     */
    public void drawDrawable() {
        if (drawableSrc != null) {
            BitmapDrawable drawable1 = (BitmapDrawable) drawableSrc;
            Bitmap bitmap = drawable1.getBitmap();
            Drawable drawable;
            if (drawableWidth != 0 && drawableHeight != 0) {

                drawable = new BitmapDrawable(getResources(), getBitmap(bitmap, drawableWidth, drawableHeight));
            } else {
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true));
            }
            switch (drawableLocation) {
                case 4:
                    this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                    break;
                case 1:
                    this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    break;
                case 2:
                    this.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    break;
                case 3:
                    this.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    break;
            }
        }
    }

    /**
     * Width and height are scaled separately, so the aspect ratio can change. For example, 100x50
     * scaled to 40x40 gives factors 0.4 and 0.8 and a 40x40 result.
     */
    public Bitmap getBitmap(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * A tag containing "0x" has every "0x" removed and is parsed with Byte.valueOf, so "30x"
     * becomes 3, and the result must fit in -128 to 127. Any other tag must be a decimal int.
     * Non-numeric input makes valueOf throw NumberFormatException.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (keyViewListener != null && getHint() != null) {
            String tag = getHint().toString().trim();
            if (tag.contains("0x")) {
                keyViewListener.checkChanged(Byte.valueOf(tag.replace("0x", "")), isChecked);
            } else {
                keyViewListener.checkChanged(Integer.valueOf(tag), isChecked);
            }
        }
    }

    /**
     * The checks run in order. A mouse label in the text or the tag gets the mouse shape first.
     * Next, ctrl, tab or shift text gets the wide rectangle. An arrow label in the tag leaves the
     * background untouched, and anything else gets the oval.
     */
    public void setBackground(String text, String tag) {
        if (text == null) {
            text = "";
        }
        if (tag == null) {
            tag = "";
        }

        if (text.contains(getStringById(R.string.dl_keylabel_leftkey)) || text.contains(getStringById(R.string.dl_keylabel_rightkey))) {
            BackgroundDrawables.setBackgroundAsMouse(this);
        } else if (tag.contains(getStringById(R.string.dl_keylabel_leftkey)) || tag.contains(getStringById(R.string.dl_keylabel_rightkey))) {
            BackgroundDrawables.setBackgroundAsMouse(this);
        } else if (text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_ctrl))
                || text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_tab))
                || text.equalsIgnoreCase(getStringById(R.string.dl_keylabel_shift))
                ) {
            BackgroundDrawables.setBackgroundAsRectangleShift(this);
        } else if (tag.contains(getStringById(R.string.dl_keylabel_arrow_up_hint))
                || tag.contains(getStringById(R.string.dl_keylabel_arrow_down_hint))
                || tag.contains(getStringById(R.string.dl_keylabel_arrow_left_hint))
                || tag.contains(getStringById(R.string.dl_keylabel_arrow_right_hint))) {
            // 方向键不设置背景
        } else {
            BackgroundDrawables.setBackgroundAsKeyOval(this);
        }
    }


    /**
     * onCheckedChanged reports to this listener; passing null stops the reporting.
     */
    public void setOnKeyViewListener(KeyViewListener keyViewListener) {
        this.keyViewListener = keyViewListener;
    }


}
