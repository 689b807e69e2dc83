/*
 * Drives a Bluetooth LE gamepad on Android. It finds or reconnects to the device, opens a GATT
 * connection, enables notifications and sends a handshake, then turns incoming packets into
 * button, thumbstick, trigger, motion and key events for the public listener fields. Incoming
 * bytes enter through parsePacket, which sends 14-byte packets either to parseStandardPacket
 * (buttons via updateButtons, sticks via updateSticks, triggers via dispatchTriggers) or to
 * parseKeyPacket, which diffs key codes against those of the previous packet. Connection state
 * lives in the shared fields gatt, deviceAddress, connecting, serviceReady and connectionState,
 * which the connect, enableNotifications, disconnect and closeGatt paths set and clear. The
 * handlers, tasks and GATT callback each receive this controller when they are built.
 */
package com.tormeren.sdk.android;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Bluetooth LE gamepad driver: manages the connection and dispatches
 * buttons, thumbsticks, triggers and motion data to the listeners.
 */

public class GamepadBluetoothController {
	/**
	 * Values for connectionState: idle after disconnect or closeGatt, connecting once a GATT
	 * connect has been requested.
	 */
	private static final int CONNECT_STATE_IDLE = 0;
	private static final int CONNECT_STATE_CONNECTING = 1;

	/**
	 * Listener fields are public and may be null; every dispatch in this class checks for null
	 * first, so an unset listener just drops its events.
	 */
	public StatusListener batteryListener;
    public PositionListener triggerListener;
	public GamepadListener connectionListener;
	public ThumbstickRawListener dpadListener;
    public KeyMouseListener keyboardMouseListener;
    public MotionListener motionListener;
    public ButtonListener buttonListener;
    public ThumbstickListener stickListener;
    private BluetoothAdapter bluetoothAdapter;
	/**
	 * Input elements built by initElements; updateButtons and updateSticks dereference them
	 * without null checks, so they must exist before any packet is parsed.
	 */
	public GamepadPad dpadCross;
	public GamepadPad thumbstickLeft;
	public GamepadPad thumbstickRight;
	public ButtonElement aButton;
	public ButtonElement bButton;
	public ButtonElement xButton;
	public ButtonElement yButton;
	public ButtonElement ltButton;
	public ButtonElement rtButton;
	public ButtonElement lbButton;
	public ButtonElement rbButton;
	public ButtonElement selectButton;
	public ButtonElement startButton;
	public ButtonElement thumbLeftButton;
	public ButtonElement thumbRightButton;
	public ButtonElement backButton;
	public ButtonElement menuButton;
	public ButtonElement homeButton;
	public ButtonElement cButton;
	public ButtonElement zButton;
	public ButtonElement m1Button;
	public ButtonElement m2Button;
	public ButtonElement m3Button;
	public ButtonElement m4Button;
	/**
	 * Address of the device whose gatt is held; the connect paths reuse gatt only when the
	 * requested address equals it, closeGatt clears it and disconnect keeps it.
	 */
	private String deviceAddress;
	BluetoothGatt gatt;
	Activity activity = null;
	/**
	 * Cleared by disconnect and closeGatt; sendHandshake writes only while it is true, and
	 * autoConnect returns early while it is.
	 */
	boolean connecting = false;
	Handler handler = new Handler();
	// state
	int connectionState = CONNECT_STATE_IDLE;
	/**
	 * Set by enableNotifications once the notification descriptor write has been issued;
	 * writeCommand and sendHandshake send nothing until it is true.
	 */
	private boolean serviceReady = false;
	/**
	 * Reused three-byte buffer for outgoing commands; sendHandshake overwrites all three bytes
	 * before each write.
	 */
	private byte[] commandBuffer = new byte[3];
	/**
	 * Receives the error strings from sendError as Message objects with what = 0.
	 */
	private Handler messageHandler = new ToastHandler(this);
	boolean released = false;
	public Handler readyHandler = new ReadyHandler(this);
	/**
	 * Refers to the same object as readyHandler, not a separate handler.
	 */
	Handler countdownHandler = readyHandler;
    private Handler scanHandler = new ConnectHandler(this);
    /**
     * Posted by startScan to run 8000 ms later, and removed by stopScan while the adapter is
     * enabled.
     */
    private Runnable scanTimeoutTask = new DisconnectTask(this);
    private BluetoothAdapter.LeScanCallback leScanCallback = new ScanCallback(this);
    Handler delayHandler = new DeviceFoundHandler(this);
	/**
	 * Last status value reported to batteryListener; parsePacket calls the listener only when
	 * currentType differs from it.
	 */
	private int lastPacketType = 0;
	private int currentType = 0;
	/**
	 * Both hold 0 or 1: typeFromKeyPacket comes from the latest 14-byte packet and
	 * typeFromStatePacket from the latest 20-byte packet with the AC C0 header. Each keeps its
	 * value until a packet of its own kind arrives.
	 */
	private int typeFromKeyPacket = 0;
	private int typeFromStatePacket = 0;
    /**
     * Key codes held in the previous key packet, in collection order; parseKeyPacket diffs against
     * it and then replaces its contents.
     */
    private List<Integer> pressedKeys = new ArrayList<Integer>();
	/**
	 * -1 together with a null proxy means no profile proxy is held; closeProfileProxy acts only
	 * when both are set.
	 */
	public int profileType = -1;
	public BluetoothProfile profileProxy = null;
	/**
	 * Handshake writes left; enableNotifications resets it to 5 and each sendHandshake call that
	 * writes uses one.
	 */
	int retryCount = 5;
	private final BluetoothGattCallback gattCallback = new GattCallback(this);

    /**
	 * Constructs the controller instance with an activity
	 * @param activity
	 */
	public GamepadBluetoothController(Activity activity) {
		// initElements runs before initBluetooth so the element fields exist. If the system offers
		// no BluetoothManager the adapter stays null, and autoConnect, connect, connectToAddress
		// and startConnectThread then report failure or do nothing.
		this.activity = activity;
		initElements();
		initBluetooth();
    }

	/**
	 * Masks each signed byte to 0..255 before reporting, so a raw byte of -1 (0xFF) reaches
	 * triggerListener as 255.
	 */
	private void dispatchTriggers(int t1, int t2) {
		int v1 = t1 & 0xFF;
		int v2 = t2 & 0xFF;
		if (triggerListener != null) {
			triggerListener.onPointChanged(v1, v2);
		}
	}

	/**
	 * Maps bits of four packet bytes onto the button elements and reports edges only. For each
	 * button, a set bit with the element not pressed gives update(1.0f, true) plus a listener
	 * call, a clear bit with the element pressed gives update(0.0f, false) plus a listener call,
	 * and no change gives nothing. xy carries the d-pad, A, B, X and select bits, keys1 the
	 * shoulder, Y, start and thumb bits, keys2 back, home and menu, keys3 C, Z and M1 to M4.
	 */
	private void updateButtons(int xy, int keys1, int keys2, int keys3) {
		// Masking stops a negative byte from sign-extending, so the bit tests see only its eight
		// bits.
		int k1 = keys1 & 0xFF;
		int k2 = xy & 0xFF;
        // keys1 bits: 0x10 LT, 0x04 LB, 0x20 RT, 0x08 RB; further down, 0x01 Y, 0x02 start, 0x80
        // right thumb, 0x40 left thumb.
        if ((k1 & 0x10) != 0) {
            if (!ltButton.pressed) {
                ltButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(ltButton, 1.0f, true);
				}
            }
        } else if (ltButton.pressed) {
            ltButton.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(ltButton, 0.0f, false);
			}
        }
        if ((k1 & 0x04) != 0) {
            if (!lbButton.pressed) {
                lbButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(lbButton, 1.0f, true);
				}
            }
        } else if (lbButton.pressed) {
            lbButton.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(lbButton, 0.0f, false);
			}
        }
        if ((k1 & 0x20) != 0) {
            if (!rtButton.pressed) {
                rtButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(rtButton, 1.0f, true);
				}
            }
        } else if (rtButton.pressed) {
            rtButton.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(rtButton, 0.0f, false);
			}
        }
        if ((k1 & 0x08) != 0) {
            if (!rbButton.pressed) {
                rbButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(rbButton, 1.0f, true);
				}
            }
        } else if (rbButton.pressed) {
            rbButton.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(rbButton, 0.0f, false);
			}
        }
        // xy bits: 0x01 up, 0x08 left, 0x02 right, 0x04 down, then 0x80 X, 0x10 A, 0x20 B and 0x40
        // select. For example xy = 0x11 means up and A are held.
        if ((k2 & 0x01) != 0) {
            if (!dpadCross.up.pressed) {
                dpadCross.up.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(dpadCross.up, 1.0f, true);
				}
            }
        } else if (dpadCross.up.pressed) {
            dpadCross.up.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(dpadCross.up, 0.0f, false);
			}
        }
        if ((k2 & 0x08) != 0) {
            if (!dpadCross.left.pressed) {
                dpadCross.left.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(dpadCross.left, 1.0f, true);
				}
            }
        } else if (dpadCross.left.pressed) {
            dpadCross.left.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(dpadCross.left, 0.0f, false);
			}
        }
        if ((k2 & 0x02) != 0) {
            if (!dpadCross.right.pressed) {
                dpadCross.right.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(dpadCross.right, 1.0f, true);
				}
            }
        } else if (dpadCross.right.pressed) {
            dpadCross.right.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(dpadCross.right, 0.0f, false);
			}
        }
        if ((k2 & 0x04) != 0) {
            if (!dpadCross.down.pressed) {
                dpadCross.down.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(dpadCross.down, 1.0f, true);
				}
            }
        } else if (dpadCross.down.pressed) {
            dpadCross.down.update(0.0f, false);
            if (buttonListener != null) {
                buttonListener.onButtonChanged(dpadCross.down, 0.0f, false);
            }
        }
        if ((k1 & 0x01) != 0) {
            if (!yButton.pressed) {
                yButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(yButton, 1.0f, true);
				}
            }
        } else if (yButton.pressed) {
            yButton.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(yButton, 0.0f, false);
			}
        }
        if ((k2 & 0x80) != 0) {
            if (!xButton.pressed) {
                xButton.update(1.0f, true);
                if (buttonListener != null) {
                    buttonListener.onButtonChanged(xButton, 1.0f, true);
                }
            }
        } else if (xButton.pressed) {
			xButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(xButton, 0.0f, false);
			}
		}
        if ((k2 & 0x10) != 0) {
            if (!aButton.pressed) {
                aButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(aButton, 1.0f, true);
				}
            }
        } else if (aButton.pressed) {
			aButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(aButton, 0.0f, false);
			}
		}
        if ((k2 & 0x20) != 0) {
            if (!bButton.pressed) {
                bButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(bButton, 1.0f, true);
				}
            }
        } else if (bButton.pressed) {
			bButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(bButton, 0.0f, false);
			}
		}
        if ((k2 & 0x40) != 0) {
            if (!selectButton.pressed) {
                selectButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(selectButton, 1.0f, true);
				}
            }
        } else if (selectButton.pressed) {
            selectButton.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(selectButton, 0.0f, false);
			}
        }
        if ((k1 & 0x02) != 0) {
            if (!startButton.pressed) {
                startButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(startButton, 1.0f, true);
				}
            }
        } else if (startButton.pressed) {
            startButton.update(0.0f, false);
            if (buttonListener != null) {
				buttonListener.onButtonChanged(startButton, 0.0f, false);
			}
        }
        if ((k1 & 0x80) != 0) {
            if (!thumbRightButton.pressed) {
                thumbRightButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(thumbRightButton, 1.0f, true);
				}
            }
        } else if (thumbRightButton.pressed) {
			thumbRightButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(thumbRightButton, 0.0f, false);
			}
		}
        if ((k1 & 0x40) != 0) {
            if (!thumbLeftButton.pressed) {
                thumbLeftButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(thumbLeftButton, 1.0f, true);
				}
            }
        } else if (thumbLeftButton.pressed) {
			thumbLeftButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(thumbLeftButton, 0.0f, false);
			}
		}

		// Back & Home
        int m = keys2 & 0xFF;
        // keys2 bits: 0x10 back, 0x08 home, 0x01 menu; the other bits of this byte are not read.
        if ((m & 0x10) != 0) {
            if (!backButton.pressed) {
                backButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(backButton, 1.0f, true);
				}
            }
        } else if (backButton.pressed) {
			backButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(backButton, 0.0f, false);
			}
		}
        if ((m & 0x08) != 0) {
            if (!homeButton.pressed) {
                homeButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(homeButton, 1.0f, true);
				}
            }
        } else if (homeButton.pressed) {
			homeButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(homeButton, 0.0f, false);
			}
		}
		// Menu
        if ((m & 0x01) != 0) {
            if (!menuButton.pressed) {
                menuButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(menuButton, 1.0f, true);
				}
            }
        } else if (menuButton.pressed) {
			menuButton.update(0.0f, false);
			if (buttonListener != null){
				buttonListener.onButtonChanged(menuButton, 0.0f, false);
			}
		}
		// C
        m = keys3 & 0xFF;
        // keys3 bits: 0x01 C, 0x02 Z, then 0x04, 0x08, 0x10 and 0x20 for M1 to M4. parsePacket
        // only routes a packet here when bit 0x80 of this byte is clear.
        if ((m & 0x01) != 0) {
            if (!cButton.pressed) {
                cButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(cButton, 1.0f, true);
				}
            }
        } else if (cButton.pressed) {
			cButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(cButton, 0.0f, false);
			}
		}
		// Z
        if ((m & 0x02) != 0) {
            if (!zButton.pressed) {
                zButton.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(zButton, 1.0f, true);
				}
            }
        } else if (zButton.pressed) {
			zButton.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(zButton, 0.0f, false);
			}
		}
		// M1-M4
        if ((m & 0x04) != 0) {
            if (!m1Button.pressed) {
                m1Button.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(m1Button, 1.0f, true);
				}
            }
        } else if (m1Button.pressed) {
			m1Button.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(m1Button, 0.0f, false);
			}
		}
        if ((m & 0x08) != 0) {
            if (!m2Button.pressed) {
                m2Button.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(m2Button, 1.0f, true);
				}
            }
        } else if (m2Button.pressed) {
			m2Button.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(m2Button, 0.0f, false);
			}
		}
        if ((m & 0x10) != 0) {
            if (!m3Button.pressed) {
                m3Button.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(m3Button, 1.0f, true);
				}
            }
        } else if (m3Button.pressed) {
			m3Button.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(m3Button, 0.0f, false);
			}
		}
        if ((m & 0x20) != 0) {
            if (!m4Button.pressed) {
                m4Button.update(1.0f, true);
                if (buttonListener != null) {
					buttonListener.onButtonChanged(m4Button, 1.0f, true);
				}
            }
        } else if (m4Button.pressed) {
			m4Button.update(0.0f, false);
			if (buttonListener != null) {
				buttonListener.onButtonChanged(m4Button, 0.0f, false);
			}
		}
	}

	/**
	 * Returns false for the codes parseKeyPacket builds from button bits (100 to 106 and 108 to
	 * 115) and true for anything else, including 107; the result becomes the event's repeat flag.
	 * A code from the key slots that falls in those ranges also gets false.
	 */
	private boolean isValidKeyCode(int keyCode) {
		boolean validKeyCode;
		switch (keyCode) {
		case 100:
		case 102:
		case 101:
		case 103:
		case 104:
		case 105:
		case 106:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:
		case 113:
		case 114:
		case 115:
			validKeyCode = false;
			break;
		default:
			validKeyCode = true;
		}
		return validKeyCode;
	}
	
	/**
	 * Matches the literal anywhere in the lowercased name, not only as a prefix. It gates
	 * connectGatt in connect and connectToAddress, so a device whose name fails it gets no new
	 * connection from those methods.
	 */
	private boolean isQ1Device(String name) {
		// A null name counts as not a Q1 device. connect and connectToAddress pass
		// BluetoothDevice.getName() straight in, and that can return null.
		return name != null && name.toLowerCase().contains("q1");
	}

	/**
	 * Scans for the first byte equal to 1 and reads the byte after it as flags, where bit 0 or bit
	 * 1 set means charging. For example {5, 1, 2} finds 1 at index 1 with flags 2 and returns
	 * true; a null array or one without a 1 returns false.
	 */
	boolean isCharging(byte[] eventObj) {
		boolean charging;
		if (eventObj != null) {
			for (int i = 0; i < eventObj.length; i++) {
				if (eventObj[i] == 1) {
					byte flags = eventObj[i + 1];
					if ((flags & 1) > 0 || (flags & 2) > 0) {
						charging = true;
					} else {
						charging = false;
					}
					return charging;
				}
			}
			charging = false;
			return charging;
		}
		charging = false;
		return charging;
	}

	/**
	 * Limits a value to -127..127: 112 passes through, 149 becomes 127 and -140 becomes -127.
	 */
	private int clampAxis(int value) {
		if (Math.abs(value) <= 127) {
			return value;
		}
		if (value > 0) {
			return 127;
		}
		return -127;
	}

	/**
	 * Reports raw 0..255 positions to dpadListener first, then centers each axis, applies a radial
	 * dead zone, rescales, stores the result in each pad and reports it to stickListener as
	 * floats.
	 */
	private void updateSticks(int lx, int ly, int rx, int ry) {
		int _lx;
		int _ly;
		int _rx;
		int _ry;
		if (dpadListener != null) {
			dpadListener.onRawPositionChanged(thumbstickLeft, lx & 0xFF, ly & 0xFF);
			dpadListener.onRawPositionChanged(thumbstickRight, rx & 0xFF, ry & 0xFF);
		}
		// from 0~255 to -128~+127
		int aLX = (lx & 0xFF) - 128;
		int aLY = (ly & 0xFF) - 128;
		int aRX = (rx & 0xFF) - 128;
		int aRY = (ry & 0xFF) - 128;

		// apply dead zone
		final int DEAD_ZONE = 20;
		int vLen = (int) Math.sqrt((aLX * aLX) + (aLY * aLY));
		if (vLen > DEAD_ZONE) {
			int rLen = vLen - DEAD_ZONE;
			_lx = (aLX * rLen) / vLen;
			_ly = (aLY * rLen) / vLen;
			_lx = clampAxis((int) (_lx * 1.4f));
			_ly = clampAxis((int) (_ly * 1.4f));
		} else {
			// At or inside the dead zone both axes are forced to 0; for example (10, 10) has
			// integer length 14.
			_lx = 0;
			_ly = 0;
		}
		vLen = (int) Math.sqrt((aRX * aRX) + (aRY * aRY));
		if (vLen > DEAD_ZONE) {
			int rLen = vLen - DEAD_ZONE;
			_rx = (aRX * rLen) / vLen;
			_ry = (aRY * rLen) / vLen;
			_rx = clampAxis((int) (_rx * 1.4f));
			_ry = clampAxis((int) (_ry * 1.4f));
		} else {
			_rx = 0;
			_ry = 0;
		}
		// Dividing by 128 gives at most 127/128, about 0.992, and at least -127/128, so the float
		// never reaches 1.0 in magnitude.
		float flX = ((float)_lx) / 128; // X
		float flY = ((float)_ly) / 128; // Y
		thumbstickLeft.updatePosition(flX, flY);
		if (stickListener != null) {
			stickListener.onPositionChanged(thumbstickLeft, flX, flY);
		}
		flX = ((float)_rx) / 128;
		flY = ((float)_ry) / 128;
		thumbstickRight.updatePosition(flX, flY);
		if (stickListener != null) {
			stickListener.onPositionChanged(thumbstickRight, flX, flY);
		}
	}

	/**
	 * Queues the text on messageHandler's thread as a Message with what = 0 and obj set to the
	 * string.
	 */
	private void sendError(String msg) {
		Message reply = new Message();
		reply.obj = msg;
		reply.what = 0;
		messageHandler.sendMessage(reply);
	}
	
	/**
	 * Packets of three bytes or fewer are ignored. A 20-byte packet starting AC C0 only updates
	 * typeFromStatePacket from bits 0x40 or 0x04 of byte 9; a 14-byte packet goes to
	 * parseKeyPacket when bit 0x80 of byte 9 is set and to parseStandardPacket otherwise. Packets
	 * of other lengths still re-run the type comparison with the stored values.
	 */
	void parsePacket(byte[] bytes) {
		if (bytes.length > 3) {
			if (bytes.length == 20 && 
					(bytes[0] & 0xFF) == 0xAC && (bytes[1] & 0xFF) == 0xC0) {
				if ((bytes[9] & 0x40) != 0 
						|| (bytes[9] & 0x04) != 0) {
					typeFromStatePacket = 1;
				} else {
					typeFromStatePacket = 0;
				}
			}
			if (bytes.length == 14) {
				if ((bytes[9] & 0x80) == 128) {
					typeFromKeyPacket = 1;
					parseKeyPacket(bytes);
				} else {
					typeFromKeyPacket = 0;
					parseStandardPacket(bytes);
				}
			}

			// Compare two type
			if (typeFromStatePacket == typeFromKeyPacket) {
				currentType = typeFromKeyPacket;
			} else {
				if (typeFromKeyPacket > 0) {
					currentType = typeFromKeyPacket;
				} else if (typeFromStatePacket > 0) {
					currentType = typeFromStatePacket;
				} // should not < 0 here
			}

			// Only changes reach batteryListener, so a run of packets of the same type produces
			// one call.
			if (lastPacketType != currentType) {
				lastPacketType = currentType;
				if (batteryListener != null) {
					batteryListener.onStatusChanged(currentType);
				}
			}
		}
	}

    /**
     * Parses normal data packet
     * @param bytes
     */
    private void parseStandardPacket(byte[] bytes) {
		// Standard layout: bytes 0 to 3 are the stick axes, 4, 5, 8 and 9 the button bytes, 6 and
		// 7 the triggers, 11 to 13 motion; byte 10 is not read. Buttons are dispatched first, then
		// sticks, then triggers.
		updateButtons(bytes[4], bytes[5], bytes[8], bytes[9]);
		updateSticks(bytes[0], bytes[1], bytes[2], bytes[3]);
		dispatchTriggers(bytes[6], bytes[7]);
		if (motionListener != null) {
			// The motion bytes are passed unmasked here, while parseKeyPacket masks them to
			// 0..255.
			motionListener.motionEventHandler(bytes[11], bytes[12], bytes[13]);
		}
	}

	/**
	 * Name matching is case-insensitive: a prefix of feizhi or tormeren, or a suffix of fdm. A null
	 * name is unsupported.
	 */
	boolean isSupportedDevice(String name) {
		if (name != null && 
				(name.toLowerCase().startsWith("feizhi")
						|| name.toLowerCase().startsWith("tormeren") 
						|| name.toLowerCase().endsWith("fdm"))) {
			return true;
		}
		return false;
	}

    /**
     * Builds the list of key codes held in this packet, diffs it against pressedKeys, and hands
     * the listener one batch: releases for codes that disappeared, then presses for new codes.
     * Codes from slot bytes 5 down to 1 come first, then codes 108 to 115 from byte 8 and 100 to
     * 106 from byte 9.
     */
    private void parseKeyPacket(byte[] bytes) {
        List<Integer> keyCodes = new ArrayList<Integer>();
        int k1 = bytes[1] & 0xFF;
        int k2 = bytes[2] & 0xFF;
        int k3 = bytes[3] & 0xFF;
        int k4 = bytes[4] & 0xFF;
        int k5 = bytes[5] & 0xFF;
        byte buttonKey1 = bytes[8];
        byte buttonKey2 = bytes[9];
        int motionX = bytes[11] & 0xFF;
        int motionY = bytes[12] & 0xFF;
        int motionZ = bytes[13] & 0xFF;

        // A zero slot means empty. A code present in two slots lands in the list twice and, if it
        // is new, yields two press events.
        if (k5 != 0) {
            keyCodes.add(Integer.valueOf(k5));
        }
        if (k4 != 0) {
            keyCodes.add(Integer.valueOf(k4));
        }
        if (k3 != 0) {
            keyCodes.add(Integer.valueOf(k3));
        }
        if (k2 != 0) {
            keyCodes.add(Integer.valueOf(k2));
        }
        if (k1 != 0) {
            keyCodes.add(Integer.valueOf(k1));
        }
        // Byte 8 bits map to codes in swapped pairs: 0x01 to 109, 0x02 to 108, 0x04 to 111, 0x08
        // to 110, and the same pattern for 112 to 115.
        if ((bytes[8] & 0x01) != 0) {
            keyCodes.add(Integer.valueOf(109));
        }
        if ((bytes[8] & 0x02) != 0) {
            keyCodes.add(Integer.valueOf(108));
        }
        if ((bytes[8] & 0x04) != 0) {
            keyCodes.add(Integer.valueOf(111));
        }
        if ((bytes[8] & 0x08) != 0) {
            keyCodes.add(Integer.valueOf(110));
        }
        if ((bytes[8] & 0x10) != 0) {
            keyCodes.add(Integer.valueOf(113));
        }
        if ((bytes[8] & 0x20) != 0) {
            keyCodes.add(Integer.valueOf(112));
        }
        if ((bytes[8] & 0x40) != 0) {
            keyCodes.add(Integer.valueOf(115));
        }
        if ((bytes[8] & 0x80) != 0) {
            keyCodes.add(Integer.valueOf(114));
        }

        // parsePacket calls this method only when bit 0x80 is set, so on that path this block
        // always runs. Bits map as 0x01 to 100, 0x02 to 101, 0x04 to 102, 0x10 to 103, 0x08 to
        // 104, 0x20 to 105 and 0x40 to 106.
        if ((bytes[9] & 0x80) != 0) {
            if ((bytes[9] & 0x01) != 0) {
                keyCodes.add(Integer.valueOf(100));
            }
            if ((bytes[9] & 0x04) != 0) {
                keyCodes.add(Integer.valueOf(102));
            }
            if ((bytes[9] & 0x02) != 0) {
                keyCodes.add(Integer.valueOf(101));
            }
            if ((bytes[9] & 0x10) != 0) {
                keyCodes.add(Integer.valueOf(103));
            }
            if ((bytes[9] & 0x08) != 0) {
                keyCodes.add(Integer.valueOf(104));
            }
            if ((bytes[9] & 0x20) != 0) {
                keyCodes.add(Integer.valueOf(105));
            }
            if ((bytes[9] & 0x40) != 0) {
                keyCodes.add(Integer.valueOf(106));
            }
        }
        // Example: pressedKeys [4, 109] and new codes [5, 109] give a release of 4 followed by a
        // press of 5; 109, held in both, gives nothing.
        ArrayList<InputEvent> inputEvents = new ArrayList<InputEvent>();
		InputEvent keyEventObj;
		int i = 0;
		while (i < pressedKeys.size()) {
			if (!(keyCodes.contains(pressedKeys.get(i)))) {
				keyEventObj = new InputEvent();
				keyEventObj.setCode(pressedKeys.get(i));
				keyEventObj.setPressed(false);
				keyEventObj.setRepeat(isValidKeyCode(pressedKeys.get(i)));
				inputEvents.add(keyEventObj);
			}
			i++;
        }
		i = 0;
		while (i < keyCodes.size()) {
			if (!(pressedKeys.contains(keyCodes.get(i)))) {
				keyEventObj = new InputEvent();
				keyEventObj.setCode(keyCodes.get(i));

				keyEventObj.setPressed(true);
				keyEventObj.setRepeat(isValidKeyCode(keyCodes.get(i)));
				inputEvents.add(keyEventObj);
			}
			i++;
        }
		// The listener is called for every key packet, with an empty list when nothing changed.
		if (keyboardMouseListener != null) {
			keyboardMouseListener.keyBoardMouseEventHandler(inputEvents);
		}
		// pressedKeys is replaced only after dispatch, so both diff loops compare against the
		// previous packet.
		pressedKeys.clear();
		pressedKeys.addAll(keyCodes);
		if (motionListener != null) {
			motionListener.motionEventHandler(motionX, motionY, motionZ);
		}
	}

	/**
	 * Reuses the held gatt via gatt.connect() when the address matches the last one and gatt still
	 * exists, which holds after disconnect but not after closeGatt. Otherwise it looks the device
	 * up by address and opens a new GATT connection only when isQ1Device accepts its name.
	 */
	boolean connectToAddress(String address) {
		if (bluetoothAdapter == null || address == null) {
			return false;
		}
		// Previously connected device.  Try to reconnect.
		if (deviceAddress != null && address.equals(deviceAddress)
				&& gatt != null) {
			if (gatt.connect()) {
				connectionState = CONNECT_STATE_CONNECTING;
				return true;
			} else {
				sendError("手柄连接失败");
				return false;
			}
		}
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		if (device == null) {

			sendError("手柄连接失败");
			return false;
		}
		// autoConnect is false: connect to the device directly.
		if (isQ1Device(device.getName())) {
			gatt = device.connectGatt(activity, false, gattCallback);
			deviceAddress = address;
			connectionState = CONNECT_STATE_CONNECTING;
		}
		return true;
	}

    /**
     * Writes to the BleUuids.NUS_RX characteristic of BleUuids.NUS_SERVICE. It sends nothing until
     * serviceReady, and a missing service or characteristic reports an error and disconnects.
     */
    private void writeCommand(byte[] command) {
        if (gatt == null) {
            return;
        }
		if (serviceReady) {
			BluetoothGattService localService = gatt.getService(BleUuids.NUS_SERVICE);
			if (localService == null) {
				sendError("Rx service not found!");
				disconnect();
			} else {
				BluetoothGattCharacteristic localCharacteristic = localService.getCharacteristic(BleUuids.NUS_RX);
				if (localCharacteristic == null) {
					sendError("Rx charateristic not found!");
					disconnect();
				} else {
					localCharacteristic.setValue(command);
					gatt.writeCharacteristic(localCharacteristic);
				}
			}
		}
	}

	/**
	 * Starts CountdownTask on a new thread on each call; enableNotifications calls it once per
	 * successful setup.
	 */
	private void startHandshakeLoop() {
		new Thread(new CountdownTask(this)).start();
	}

    /**
     * Any exception from the adapter query is printed and treated as disabled.
     */
    private boolean isAdapterEnabled() {
        try {
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Skips starting while the adapter is already discovering. Each start posts scanTimeoutTask on
     * scanHandler to run 8000 ms later.
     */
    final void startScan() {
        if (!bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.startLeScan(leScanCallback);
            scanHandler.postDelayed(scanTimeoutTask, 8000L);
        }
    }

    /**
     * Stops the LE scan and cancels the pending timeout; with the adapter disabled or absent it
     * returns before doing either.
     */
    final void stopScan() {
        if (isAdapterEnabled()) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        } else {
            return;
        }
        scanHandler.removeCallbacks(scanTimeoutTask);
    }
    /**
     * Writes the three-byte AC EF 00 packet. Each write uses one retry, so at most five follow
     * each enableNotifications, and nothing is sent unless connecting and serviceReady are both
     * true.
     */
    final void sendHandshake() {
        if (connecting && serviceReady && retryCount > 0) {
            retryCount--;
            commandBuffer[0] = (byte) 0xAC; // Handshake packet
            commandBuffer[1] = (byte) 0xEF;
            commandBuffer[2] = (byte) 0x00;
            writeCommand(commandBuffer);
        }
    }
    /**
     * Unlike disconnect, this closes the GATT object and forgets the address, so the next connect
     * must open a fresh connection. It does nothing when no gatt is held.
     */
    final void closeGatt() {
        if (gatt == null) {
            return;
        }
        deviceAddress = null;
        gatt.close();
        gatt = null;
        connectionState = CONNECT_STATE_IDLE;
        connecting = false;
        serviceReady = false;
    }
    /**
     * Enabling notifications takes two steps: setCharacteristicNotification turns on local
     * delivery for BleUuids.NUS_TX, and writing ENABLE_NOTIFICATION_VALUE to its CLIENT_CONFIG
     * descriptor asks the device to send them. Only then are serviceReady set and the retry count
     * reset, so the handshake loop started last can write.
     */
    final void enableNotifications() {
        BluetoothGattCharacteristic ch = null;
        BluetoothGattDescriptor cd = null;
        BluetoothGattService svc = null;
        if (gatt == null) {
            return;
        }
        svc = gatt.getService(BleUuids.NUS_SERVICE);
        if (svc == null) {
            sendError("手柄连接出错");
            disconnect();
            return;
        }
        ch = svc.getCharacteristic(BleUuids.NUS_TX);
        if (ch == null) {
            sendError("手柄连接出错");
            disconnect();
            return;
        }
        gatt.setCharacteristicNotification(ch, true);
        cd = ch.getDescriptor(BleUuids.CLIENT_CONFIG);
        cd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(cd);
        serviceReady = true;
        retryCount = 5;
        startHandshakeLoop();
    }
    /**
     * Check if any supported gamepad is among the bonded devices
     */
	public boolean hasBondedGamepad() {
		// Returns true at the first bonded device whose name isSupportedDevice accepts; null
		// entries, an empty set or a null set give false.
		boolean v = false;
		Set<BluetoothDevice> deviceSet = bluetoothAdapter.getBondedDevices();
		if ((deviceSet == null)|| (deviceSet.size() <= 0)) {
			return v;
		}
		Iterator<BluetoothDevice> ir = deviceSet.iterator();
		BluetoothDevice element = null;
		while (ir.hasNext()) {
			element = (BluetoothDevice) ir.next();
			if ((element != null) && (isSupportedDevice(element.getName()))) {
				v = true;
				break;
			}
		}
		return v;
	}

	/**
	 * Request connection to a device
	 * @param bluetoothDevice
	 * @param address
	 * @return
	 */
	public boolean connect(BluetoothDevice bluetoothDevice, String address) {
		// Same flow as connectToAddress, except that the caller supplies the device. Returns false
		// only when the adapter or address is null, reuse of the held gatt fails, or the device is
		// null.
		if (bluetoothAdapter != null && address != null) {
			if (deviceAddress != null && address.equals(deviceAddress)
					&& gatt != null) {
				if (gatt.connect()) {
					connectionState = CONNECT_STATE_CONNECTING;
					return true;
				} else {
					sendError("手柄连接失败");
					return false;
				}
			}
			// autoConnect is false: connect to the device directly.
			if (bluetoothDevice == null ) {
				sendError("手柄连接失败");
				return false;
			}
			if (isQ1Device(bluetoothDevice.getName())) {
				gatt = bluetoothDevice.connectGatt(activity, false, gattCallback);
				deviceAddress = address;
				connectionState = CONNECT_STATE_CONNECTING;
			}
			return true;
		}
		return false;
	}

	public void closeProfileProxy() {
		// Resetting both fields after closing makes a second call do nothing.
		if (profileType >= 0 && profileProxy != null) {
			bluetoothAdapter.closeProfileProxy(profileType, profileProxy);
			profileType = -1;
			profileProxy = null;
		}
	}

	/**
	 * Reports failure through connectionListener when the platform is below API 18, the adapter is
	 * missing or Bluetooth is off. With Bluetooth on it returns at once if a connection is in
	 * progress or ready; otherwise a bonded supported gamepad leads to requestProfileProxy and
	 * none leads to startConnectThread.
	 */
	public void autoConnect() {
		if (Build.VERSION.SDK_INT < 18) {
			sendError("系统不支持");
			if (connectionListener == null) {
				return;
			}
			connectionListener.valueChangedHandler(false);
			return;
		}
		if (bluetoothAdapter == null) {
			if (connectionListener == null) {
				return;
			}
			connectionListener.valueChangedHandler(false);
		} else if (bluetoothAdapter.isEnabled()) {
			if (connecting || serviceReady) {
				return;
			}
			// Checks if there is a bonded gamepad
			if (hasBondedGamepad()) {
				requestProfileProxy();
			} else {
				startConnectThread();
			}
		} else {
			if (connectionListener == null) {
				return;
			}
			connectionListener.valueChangedHandler(false);
		}
	}

	/**
	 * Disconnects first, then sets released; reset goes through this method too.
	 */
	public void release() {
		disconnect();
		released = true;
	}

	/**
	 * Posts WorkerTask to handler, which was created on the thread that built the controller, so
	 * the task runs later on that thread rather than in the caller; postConnect does the same.
	 */
	public void reconnect() {
		handler.post(new WorkerTask(this));
	}

	/**
	 * Keeps gatt and deviceAddress, so a later connect to the same address can reuse
	 * gatt.connect(); closeGatt is what releases them.
	 */
	public void disconnect() {
		if (gatt != null) {
			gatt.disconnect();
		}
		connecting = false;
		serviceReady = false;
		connectionState = CONNECT_STATE_IDLE;
	}

	public void postConnect() {
		reconnect();
	}

	/**
	 * The proxy is delivered asynchronously to ProfileServiceListener, which receives this
	 * controller.
	 */
	public void requestProfileProxy() {
		bluetoothAdapter.getProfileProxy(this.activity, new ProfileServiceListener(this), 4);
	}

	public void initBluetooth() {
		BluetoothManager bluetoothManager = (BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE);
		// A missing BluetoothManager leaves bluetoothAdapter null, which autoConnect, connect and
		// connectToAddress then report as failure.
		if (bluetoothManager == null) {
			return;
		}
		// For API level 18 and above, get a reference to BluetoothAdapter through
		// BluetoothManager.
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
		}
	}

	/**
	 * Each element is built with its code from FDGamepadElement.KeyCode; calling this again
	 * replaces every element object, so references held by listeners go stale.
	 */
	public void initElements() {
		thumbLeftButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_THUMBL);
		thumbRightButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_THUMBR);
		selectButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_SELECT);
		startButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_START);
		aButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_A);
		bButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_B);
		xButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_X);
		yButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_Y);
		ltButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_LT);
		rtButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_RT);
		lbButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_LB);
		rbButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_RB);
		backButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_BACK);
		menuButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_MENU);
		homeButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_HOME);
		cButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_C);
		zButton = new ButtonElement(FDGamepadElement.KeyCode.BTN_Z);
		m1Button = new ButtonElement(FDGamepadElement.KeyCode.BTN_M1);
		m2Button = new ButtonElement(FDGamepadElement.KeyCode.BTN_M2);
		m3Button = new ButtonElement(FDGamepadElement.KeyCode.BTN_M3);
		m4Button = new ButtonElement(FDGamepadElement.KeyCode.BTN_M4);
		dpadCross = new GamepadPad(FDGamepadElement.KeyCode.DPAD_CROSS_KEY);
		thumbstickLeft = new GamepadPad(FDGamepadElement.KeyCode.DPAD_THUMBSTICK_L);
		thumbstickRight = new GamepadPad(FDGamepadElement.KeyCode.DPAD_THUMBSTICK_R);
	}

	public void reset() {
		release();
	}

	/**
	 * Requests a read of BleUuids.FIRMWARE_REVISION from BleUuids.DEVICE_INFO_SERVICE; the value
	 * arrives later through the GATT callback, not as a return value. A missing gatt, service or
	 * characteristic makes it do nothing.
	 */
	public void readValue() {
		if (gatt == null) {
			return;
		}
		BluetoothGattService service = gatt.getService(BleUuids.DEVICE_INFO_SERVICE);
		if (service == null) {
			return;
		}
		BluetoothGattCharacteristic ch = service.getCharacteristic(BleUuids.FIRMWARE_REVISION);
		if (ch == null) {
			return;
		}
		gatt.readCharacteristic(ch);
	}

	/**
	 * Runs ConnectTimeoutTask on a new thread on each call; with no adapter nothing starts.
	 */
	public void startConnectThread() {
		if (bluetoothAdapter != null) {
			new Thread(new ConnectTimeoutTask(this)).start();
		}
	}

}
