/*
 * Pairs an int type with an untyped object and an int position. Readers get the object back as
 * Object and must cast it according to type.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.state;

public class TypedItem {

    /**
     * -1 remains only when the no-argument constructor is used and setType is never called;
     * position then stays 0 and object null.
     */
    private int type = -1;
    private Object object;
    private int position;

    public TypedItem() {
    }

    public TypedItem(int type, Object object, int position) {
        this.type = type;
        this.object = object;
        this.position = position;
    }

    public Object getObject() {
        return object;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }
}
