/*
 * Wraps one GradientDrawable in a chainable builder: the constructor fixes the shape, each setter
 * changes that same drawable and returns the builder, and create hands the drawable out.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds the plain shape drawables the key backgrounds are made of.
 */
public class ShapeDrawables {

    public static class ShapeDrawableBuilder {
        /**
         * Each builder owns exactly one drawable, and create returns this same object every time,
         * so a setter called after create changes a drawable already handed out.
         */
        private final GradientDrawable drawable = new GradientDrawable();

        /**
         * @param shape GradientDrawable.OVAL or GradientDrawable.RECTANGLE
         */
        public ShapeDrawableBuilder(int shape) {
            drawable.setShape(shape);
        }

        public ShapeDrawableBuilder setColor(int color) {
            drawable.setColor(color);
            return this;
        }

        public ShapeDrawableBuilder setStroke(int width, int color) {
            drawable.setStroke(width, color);
            return this;
        }

        public ShapeDrawableBuilder setCornerRadius(float radius) {
            drawable.setCornerRadius(radius);
            return this;
        }

        public Drawable create() {
            return drawable;
        }
    }
}
