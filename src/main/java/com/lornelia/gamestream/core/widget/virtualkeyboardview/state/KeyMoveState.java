/*
 * Mutable holder for one moved flag, which is package-private, so classes in the state package can
 * also read and write it directly.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.state;

public class KeyMoveState {
    boolean moved;

    public KeyMoveState(boolean moved) {
        this.moved = moved;
    }

    public boolean isMoved() {
        return moved;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }
}
