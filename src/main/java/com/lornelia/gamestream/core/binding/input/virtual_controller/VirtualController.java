/*
 * Builds the on-screen gamepad inside a FrameLayout and turns its touches into controller packets.
 * refreshLayout sizes every control from one unit and rebuilds them all, so it must run again when
 * the layout size changes. Buttons set or clear bits in buttonFlags, the stick writes stickX and
 * stickY, and every change calls sendState. sendState sends those three values with the triggers
 * and right stick at zero; because all controls share this state, several buttons can be held
 * together.
 */
package com.lornelia.gamestream.core.binding.input.virtual_controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornelia.base.communication.nvstream.NvConnection;
import com.lornelia.gamestream.core.binding.input.GamepadInputHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * On-screen gamepad over the stream: a left analog stick, A/B/X/Y on the right and BACK/START at
 * the bottom centre. Every change sends the whole controller state.
 */
public class VirtualController {

    private final NvConnection conn;
    private final FrameLayout layout;
    private final Context context;
    /**
     * Views this controller added, kept so that refreshLayout removes exactly those and leaves
     * other children of the layout alone.
     */
    private final List<View> elements = new ArrayList<>();
    /**
     * Bitwise OR of the flags of the buttons currently held down.
     */
    private short buttonFlags;
    private short stickX;
    private short stickY;

    public VirtualController(NvConnection conn, FrameLayout layout, Activity activity) {
        this.conn = conn;
        this.layout = layout;
        this.context = activity;
    }

    private void sendState() {
        conn.sendControllerInput(buttonFlags, (byte) 0, (byte) 0, stickX, stickY, (short) 0, (short) 0);
    }

    /**
     * Places the controls again for the current size of the layout.
     */
    public void refreshLayout() {
        for (View element : elements) {
            layout.removeView(element);
        }
        elements.clear();
        // One unit is an eighth of the shorter side: a 2340 x 1080 layout gives 135, so the stick
        // is 405 px square and each button 135 px.
        int unit = Math.max(1, Math.min(layout.getWidth(), layout.getHeight()) / 8);
        // Before the first layout pass the width is 0, so a fixed 48 dp unit is used instead.
        if (layout.getWidth() == 0) {
            unit = (int) (48 * context.getResources().getDisplayMetrics().density);
        }
        addElement(new StickView(context), unit * 3, unit * 3, Gravity.BOTTOM | Gravity.LEFT, unit / 2, unit / 2);
        // The face buttons form a diamond. With unit 135, A sits 270 px from the right and 67 from
        // the bottom, B at 67 and 270, X at 472 and 270, and Y at 270 and 472.
        addButton("A", GamepadInputHandler.A_FLAG, unit, Gravity.BOTTOM | Gravity.RIGHT, unit * 2, unit / 2);
        addButton("B", GamepadInputHandler.B_FLAG, unit, Gravity.BOTTOM | Gravity.RIGHT, unit / 2, unit * 2);
        addButton("X", GamepadInputHandler.X_FLAG, unit, Gravity.BOTTOM | Gravity.RIGHT, unit * 7 / 2, unit * 2);
        addButton("Y", GamepadInputHandler.Y_FLAG, unit, Gravity.BOTTOM | Gravity.RIGHT, unit * 2, unit * 7 / 2);
        addButton("BACK", GamepadInputHandler.BACK_FLAG, unit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -unit, unit / 2);
        addButton("START", GamepadInputHandler.PLAY_FLAG, unit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, unit, unit / 2);
    }

    private void addElement(View view, int width, int height, int gravity, int horizontalMargin, int bottomMargin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            params.rightMargin = horizontalMargin;
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            // Centred views are shifted by leftMargin, which is doubled here, so BACK (-unit) ends
            // up two units left of centre and START two units right.
            params.leftMargin = horizontalMargin * 2;
        } else {
            params.leftMargin = horizontalMargin;
        }
        params.bottomMargin = bottomMargin;
        layout.addView(view, params);
        elements.add(view);
    }

    private void addButton(String label, final short flag, int size, int gravity, int horizontalMargin, int bottomMargin) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFFFFFFFF);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0x66898989);
        bg.setStroke(2, 0xFF000000);
        button.setBackground(bg);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        buttonFlags |= flag;
                        sendState();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        buttonFlags &= ~flag;
                        sendState();
                        return true;
                    default:
                        // Moves and other actions are still consumed so the button keeps receiving
                        // the gesture until its UP or CANCEL.
                        return true;
                }
            }
        });
        addElement(button, size, size, gravity, horizontalMargin, bottomMargin);
    }

    /**
     * Analog stick: the finger's offset from the centre, up being positive, scaled to a short.
     */
    private class StickView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float knobX;
        private float knobY;

        StickView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The base circle fills the smaller side; the knob has a third of that radius and is
            // drawn at its offset from the centre.
            float r = Math.min(getWidth(), getHeight()) / 2f;
            paint.setColor(0x66898989);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            paint.setColor(0xCC22877B);
            canvas.drawCircle(getWidth() / 2f + knobX, getHeight() / 2f + knobY, r / 3f, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float r = Math.min(getWidth(), getHeight()) / 2f;
            // A zero radius means the view is not laid out yet, so the event is not taken and
            // nothing is sent.
            if (r <= 0) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                knobX = 0;
                knobY = 0;
            } else {
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float distance = (float) Math.hypot(dx, dy);
                // Touches outside the circle are pulled onto its edge: with r 100, an offset of
                // (150, -200) is 250 away and becomes (60, -80).
                if (distance > r) {
                    dx = dx * r / distance;
                    dy = dy * r / distance;
                }
                knobX = dx;
                knobY = dy;
            }
            // The offset divided by r lies in -1..1 and is scaled by 0x7FFE and truncated: (60,
            // -80) with r 100 gives stickX 19659 and stickY 26212, with the sign flipped so up is
            // positive. A release centres the knob and sends 0, 0.
            stickX = (short) (knobX / r * 0x7FFE);
            stickY = (short) (-knobY / r * 0x7FFE);
            sendState();
            invalidate();
            return true;
        }
    }
}
