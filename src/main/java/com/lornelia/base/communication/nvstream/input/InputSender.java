/*
 * Encodes each input event as a little-endian payload (an int type, then fixed fields) and puts it
 * on an unbounded queue. One background thread takes payloads in order and sends each as a control
 * INPUT packet. initialize must supply the control stream before start, because the thread uses it
 * for every send. The first send failure stops the thread and, unless aborting, reports the
 * session's termination; abort empties the queue and wakes the thread.
 */
package com.lornelia.base.communication.nvstream.input;

import com.lornelia.base.communication.nvstream.StreamSession;
import com.lornelia.base.communication.nvstream.control.ControlStream;
import com.lornelia.base.communication.nvstream.exception.NvConnException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends keyboard, mouse and gamepad input to the host over the control stream, in order, from
 * its own thread (callers never wait on the network). Each input packet's payload is
 * little-endian: an int input type, then the type's fields.
 */
public class InputSender {

    public static final int INPUT_KEYBOARD = 0x0A;
    public static final int INPUT_MOUSE_BUTTON_DOWN = 0x07;
    public static final int INPUT_MOUSE_BUTTON_UP = 0x08;
    public static final int INPUT_MOUSE_MOVE = 0x06;
    public static final int INPUT_MOUSE_MOVE_REPAIR = 0x0B;
    public static final int INPUT_MOUSE_MOVE_ROOTED = 0x0C;
    public static final int INPUT_MOUSE_SCROLL = 0x09;
    public static final int INPUT_CONTROLLER = 0x18;
    public static final int INPUT_MULTI_CONTROLLER = 0x1E;
    public static final int INPUT_SPECIAL_OPERATE = 0x20;
    public static final int INPUT_UNICODE = 0x21;

    private final StreamSession context;
    /**
     * Unbounded, so callers never block; payloads wait here while the thread sends earlier ones.
     */
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private ControlStream controlStream;
    private Thread sendThread;
    /**
     * Volatile because callers and the send thread read it while abort sets it from another
     * thread.
     */
    private volatile boolean aborting;

    public InputSender(StreamSession context) {
        this.context = context;
    }

    public void initialize(ControlStream controlStream) {
        this.controlStream = controlStream;
    }

    public void start() {
        sendThread = new Thread("InputSender") {
            @Override
            public void run() {
                // Loops until abort; an interrupt during take ends the thread with no report.
                while (!aborting && !isInterrupted()) {
                    byte[] payload;
                    try {
                        payload = queue.take();
                    } catch (InterruptedException e) {
                        return;
                    }
                    try {
                        controlStream.sendPacket(ControlStream.PTYPE_INPUT, payload);
                    } catch (IOException e) {
                        // Errors after abort are not reported; otherwise the session is terminated
                        // with the input-send code. Either way the thread stops, and events still
                        // queued are never sent.
                        if (!aborting) {
                            context.reportTermination(new NvConnException(e.getMessage(),
                                    NvConnException.NV_CONN_INPUT_STREAM_SEND));
                        }
                        return;
                    }
                }
            }
        };
        sendThread.start();
    }

    private ByteBuffer packet(int type, int size) {
        // Capacity is the 4-byte type plus size. Each caller fills exactly size bytes, so array()
        // holds the whole payload.
        ByteBuffer buffer = ByteBuffer.allocate(4 + size).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(type);
        return buffer;
    }

    private void queue(ByteBuffer buffer) {
        if (!aborting) {
            // Events after abort are dropped.
            queue.offer(buffer.array());
        }
    }

    public void sendControllerInput(short buttonFlags, byte leftTrigger, byte rightTrigger,
                                    short leftStickX, short leftStickY, short rightStickX, short rightStickY) {
        // 12 bytes: buttons 2, two triggers 1 each, four stick axes 2 each.
        ByteBuffer b = packet(INPUT_CONTROLLER, 12);
        b.putShort(buttonFlags).put(leftTrigger).put(rightTrigger)
                .putShort(leftStickX).putShort(leftStickY).putShort(rightStickX).putShort(rightStickY);
        queue(b);
    }

    public void sendControllerInput(short controllerNumber, short activeGamepadMask, short buttonFlags,
                                    byte leftTrigger, byte rightTrigger, short leftStickX,
                                    short leftStickY, short rightStickX, short rightStickY) {
        // 16 bytes: controller number, gamepad mask and buttons 2 each, triggers 1 each, sticks 2
        // each.
        ByteBuffer b = packet(INPUT_MULTI_CONTROLLER, 16);
        b.putShort(controllerNumber).putShort(activeGamepadMask).putShort(buttonFlags).put(leftTrigger).put(rightTrigger)
                .putShort(leftStickX).putShort(leftStickY).putShort(rightStickX).putShort(rightStickY);
        queue(b);
    }

    /** keyDirection 3 is down, 4 is up. */
    public void sendKeyboardInput(short keyMap, byte keyDirection, byte modifier) {
        // 4 bytes: the short key code, the direction byte and the modifier byte.
        ByteBuffer b = packet(INPUT_KEYBOARD, 4);
        b.putShort(keyMap).put(keyDirection).put(modifier);
        queue(b);
    }

    public void sendMouseButtonDown(byte mouseButton, float x, float y) {
        // 9 bytes: the button byte and two 4-byte floats.
        ByteBuffer b = packet(INPUT_MOUSE_BUTTON_DOWN, 9);
        b.put(mouseButton).putFloat(x).putFloat(y);
        queue(b);
    }

    public void sendMouseButtonUp(byte mouseButton, float x, float y) {
        ByteBuffer b = packet(INPUT_MOUSE_BUTTON_UP, 9);
        b.put(mouseButton).putFloat(x).putFloat(y);
        queue(b);
    }

    public void sendMouseMove(float deltaX, float deltaY, int viewWidth, boolean absolute) {
        // 13 bytes: two floats, the int width and one flag byte (1 absolute, 0 relative).
        ByteBuffer b = packet(INPUT_MOUSE_MOVE, 13);
        b.putFloat(deltaX).putFloat(deltaY).putInt(viewWidth).put((byte) (absolute ? 1 : 0));
        queue(b);
    }

    public void sendMouseScroll(byte direction) {
        ByteBuffer b = packet(INPUT_MOUSE_SCROLL, 1);
        b.put(direction);
        queue(b);
    }

    public void sendRepairMouseMove(float mouseX, float mouseY, int screenWidth, boolean absolute,
                                    float shadowMouseX, float shadowMouseY) {
        // 21 bytes: the 13-byte move layout followed by the two shadow floats.
        ByteBuffer b = packet(INPUT_MOUSE_MOVE_REPAIR, 21);
        b.putFloat(mouseX).putFloat(mouseY).putInt(screenWidth).put((byte) (absolute ? 1 : 0))
                .putFloat(shadowMouseX).putFloat(shadowMouseY);
        queue(b);
    }

    public void sendRootedMouseMove(float deltaX, float deltaY) {
        ByteBuffer b = packet(INPUT_MOUSE_MOVE_ROOTED, 8);
        b.putFloat(deltaX).putFloat(deltaY);
        queue(b);
    }

    public void sendSpecialOperate(short opCode, int bitString, int operationMode, int padEventMode, int chgGameId) {
        // 18 bytes: a short opcode and four ints.
        ByteBuffer b = packet(INPUT_SPECIAL_OPERATE, 18);
        b.putShort(opCode).putInt(bitString).putInt(operationMode).putInt(padEventMode).putInt(chgGameId);
        queue(b);
    }

    public void sendUnicodeKeyboardInput(int unicode, int eventType) {
        // 8 bytes: the code point and event type ints.
        ByteBuffer b = packet(INPUT_UNICODE, 8);
        b.putInt(unicode).putInt(eventType);
        queue(b);
    }

    public void abort() {
        aborting = true;
        // Clearing drops events not yet sent; the interrupt wakes a thread blocked in take.
        queue.clear();
        if (sendThread != null) {
            sendThread.interrupt();
        }
    }
}
