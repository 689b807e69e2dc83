/*
 * Translates joystick callbacks from CustomRockerView into calls on a VirtualKeyboardCall.
 * Coordinate events become mouse-move calls, ending with a move flagged false at (-1, -1). Each
 * direction maps to one or two key codes, either arrow keys or W/A/S/D depending on the mode, read
 * from integer resources. On a direction change, keys of the old direction that the new one does
 * not share are released, then the new direction's keys are pressed. onShakerFinish releases the
 * keys of the final direction, and nothing is sent while virtualKeyboardCall is null.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;

import java.util.ArrayList;

/**
 * desc: 摇杆按钮监听
 */

public class RockerKeyListener implements CustomRockerView.CoordinateListener, CustomRockerView.ShakeListener {

    private Context context;
    /**
     * Reused scratch lists, cleared at the start of each use, so they carry nothing from one event
     * to the next.
     */
    private ArrayList<Integer> currentKeys = new ArrayList<>();
    private ArrayList<Integer> previousKeys = new ArrayList<>();
    private ArrayList<Integer> duplicateIndexes = new ArrayList<>();
    private ArrayList<Integer> directionKeys = new ArrayList<>();
    public VirtualKeyboardCall virtualKeyboardCall;

    public RockerKeyListener(Context context) {
        this.context = context;
    }

    private int getInteger2(int id) {
        return context.getResources().getInteger(id);
    }

    /**
     * Returns the shared directionKeys list itself, which the next call clears and refills. A
     * caller needing two results at once must copy the first. DIRECTION_CENTER, or a mode other
     * than the two handled, yields an empty list.
     */
    private ArrayList<Integer> getKeysForDirection(CustomRockerView.Direction direction, CustomRockerView.ShakerDirectionMode mode) {
        directionKeys.clear();
        if (CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_ARROW_MODE == mode) {
            switch (direction) {
                case DIRECTION_UP:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_up));
                    break;
                case DIRECTION_DOWN:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_down));
                    break;
                case DIRECTION_LEFT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_left));
                    break;
                case DIRECTION_RIGHT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_right));
                    break;
                case DIRECTION_UP_LEFT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_up));
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_left));
                    break;
                case DIRECTION_UP_RIGHT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_up));
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_right));
                    break;
                case DIRECTION_DOWN_LEFT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_left));
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_down));
                    break;
                case DIRECTION_DOWN_RIGHT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_down));
                    directionKeys.add(getInteger2(R.integer.dl_keycode_arrow_right));
                    break;
            }
        } else if (CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE == mode) {
            switch (direction) {
                case DIRECTION_UP:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_w));
                    break;
                case DIRECTION_DOWN:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_s));
                    break;
                case DIRECTION_LEFT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_a));
                    break;
                case DIRECTION_RIGHT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_d));
                    break;
                case DIRECTION_UP_LEFT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_w));
                    directionKeys.add(getInteger2(R.integer.dl_keycode_a));
                    break;
                case DIRECTION_UP_RIGHT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_w));
                    directionKeys.add(getInteger2(R.integer.dl_keycode_d));
                    break;
                case DIRECTION_DOWN_LEFT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_a));
                    directionKeys.add(getInteger2(R.integer.dl_keycode_s));
                    break;
                case DIRECTION_DOWN_RIGHT:
                    directionKeys.add(getInteger2(R.integer.dl_keycode_s));
                    directionKeys.add(getInteger2(R.integer.dl_keycode_d));
                    break;
            }
        }
        return directionKeys;
    }

    @Override
    public void coordinate(float x, float y) {
        if (virtualKeyboardCall != null) {
            // The true flag marks an ongoing move, with the stick's x and y.
            virtualKeyboardCall.onMouseMove(true, x, y);
        }
    }

    @Override
    public void direction(CustomRockerView.Direction direction, CustomRockerView.Direction previousDirection, CustomRockerView.ShakerDirectionMode mode) {

        if (virtualKeyboardCall == null) {
            return;
        }

        previousKeys.clear();
        // Nothing is released when the direction is unchanged or the stick was centred, since
        // centre maps to no keys.
        if (previousDirection != direction && previousDirection != CustomRockerView.Direction.DIRECTION_CENTER) {
            // Copied out before the next getKeysForDirection call clears the shared list.
            previousKeys.addAll(getKeysForDirection(previousDirection, mode));
        }

        currentKeys.clear();
        currentKeys.addAll(getKeysForDirection(direction, mode));
        // check for repeated keys
        if (previousKeys.size() > 0) {
            duplicateIndexes.clear();
            for (int i = 0; i < previousKeys.size(); i++) {
                for (int j = 0; j < currentKeys.size(); j++) {
                    if (previousKeys.get(i).intValue() == currentKeys.get(j).intValue()) {
                        duplicateIndexes.add(i);
                    }
                }
            }

            // remove keys in previous direction that duplicate the current direction's keys
            if (duplicateIndexes.size() > 0) {
                for (int i = 0; i < duplicateIndexes.size(); i++) {
                    previousKeys.remove(duplicateIndexes.get(i).intValue());
                }
            }
            // send keyboard packet
            for (Integer keyCode : previousKeys) {
                virtualKeyboardCall.onDiection(false, keyCode);
            }
        }
        // send keyboard packet
        for (Integer keyCode : currentKeys) {
            virtualKeyboardCall.onDiection(true, keyCode);
        }
    }

    @Override
    public void onCoordinateFinish() {
        if (virtualKeyboardCall != null) {
            // The false flag marks the end of movement; -1, -1 is passed in place of a position.
            virtualKeyboardCall.onMouseMove(false, -1, -1);
        }
    }

    @Override
    public void onShakerFinish(CustomRockerView.Direction direction, CustomRockerView.ShakerDirectionMode shakerDirectionMode) {
        if (virtualKeyboardCall == null) {
            return;
        }

        // send keyboard packet
        for (Integer keyCode : getKeysForDirection(direction, shakerDirectionMode)) {
            virtualKeyboardCall.onDiection(false, keyCode);
        }
    }

    /**
     * Until this is set, every callback returns without sending anything.
     */
    public void setVirtualKeyboardCall(VirtualKeyboardCall virtualKeyboardCall) {
        this.virtualKeyboardCall = virtualKeyboardCall;
    }
}
