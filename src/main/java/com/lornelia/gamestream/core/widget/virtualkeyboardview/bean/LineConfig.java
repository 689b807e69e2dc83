/*
 * Holds four integers for a line: its left and top position, a direction value and a length. The
 * class does no arithmetic on them, and each can be changed after construction through its setter.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.bean;

public class LineConfig {
    private int lineDirection;
    private int lineLeft;
    private int lineLength;
    private int lineTop;

    /**
     * Argument order is left, top, direction, length, which differs from the field order. Since
     * all four are ints, swapped arguments compile without error.
     */
    public LineConfig(int lineLeft, int lineTop, int lineDirection, int lineLength) {
        this.lineLeft = lineLeft;
        this.lineTop = lineTop;
        this.lineDirection = lineDirection;
        this.lineLength = lineLength;
    }

    public int getLineDirection() {
        return lineDirection;
    }

    public int getLineLeft() {
        return lineLeft;
    }

    public int getLineLength() {
        return lineLength;
    }

    public int getLineTop() {
        return lineTop;
    }

    public void setLineDirection(int lineDirection) {
        this.lineDirection = lineDirection;
    }

    public void setLineLeft(int lineLeft) {
        this.lineLeft = lineLeft;
    }

    public void setLineLength(int lineLength) {
        this.lineLength = lineLength;
    }

    public void setLineTop(int lineTop) {
        this.lineTop = lineTop;
    }
}
