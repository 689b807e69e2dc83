/*
 * Picks the capture form by platform level, newest first, and applies it to the activity's decor
 * view. Each richer form extends the one below it and calls super before its own step. So pointer
 * capture on O also hides the icon and sets the on/off flag, and disabling undoes all three.
 */
package com.lornelia.gamestream.core.binding.input.capture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;

import com.lornelia.gamestream.core.binding.input.listener.InputEventListener;

/**
 * Chooses how the mouse is captured: from Android O the stream view takes the pointer and the
 * mouse reports relative moves; from Android N the pointer icon is hidden over the stream;
 * before that only the on/off state is kept.
 */
public class InputCaptureFactory {

    private InputCaptureFactory() {
    }

    public static InputCapture getInputCaptureProvider(Activity activity, InputEventListener listener) {
        // The window's decor view is the capture target, so the hidden icon and pointer capture
        // cover the whole window.
        View target = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new PointerCapture(target);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new HiddenPointerCapture(target);
        }
        return new InputCapture();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static class HiddenPointerCapture extends InputCapture {
        final View target;

        HiddenPointerCapture(View target) {
            this.target = target;
        }

        @Override
        public void enableCapture() {
            super.enableCapture();
            // TYPE_NULL gives an empty icon; setting null in disableCapture brings back the
            // default pointer.
            target.setPointerIcon(PointerIcon.getSystemIcon(target.getContext(), PointerIcon.TYPE_NULL));
        }

        @Override
        public void disableCapture() {
            super.disableCapture();
            target.setPointerIcon(null);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static class PointerCapture extends HiddenPointerCapture {

        PointerCapture(View target) {
            super(target);
        }

        @Override
        public void enableCapture() {
            super.enableCapture();
            // Once capture is granted, mouse events reach the view as relative movement, which the
            // overrides below read.
            target.requestPointerCapture();
        }

        @Override
        public void disableCapture() {
            super.disableCapture();
            target.releasePointerCapture();
        }

        @Override
        public boolean eventHasRelativeMouseAxes(MotionEvent event) {
            // Only events tagged SOURCE_MOUSE_RELATIVE count; under pointer capture their X and Y
            // hold the movement since the last event rather than a position.
            return event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE;
        }

        @Override
        public float getRelativeAxisX(MotionEvent event) {
            return event.getX();
        }

        @Override
        public float getRelativeAxisY(MotionEvent event) {
            return event.getY();
        }
    }
}
