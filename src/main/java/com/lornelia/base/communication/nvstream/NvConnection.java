/*
 * Drives one streaming session. The constructor copies host, ports, session key and preferences
 * into a shared StreamSession, and start() stores the render targets and spawns a worker thread
 * that resolves the host and runs the setup stages. The send methods forward input through the
 * InputSender once it exists. Every stage reads and writes the same StreamSession, and the control
 * stream must exist before the video and input stages, which take it as an argument. stop() may
 * run while stages are still running: it raises stopRequested and aborts whatever streams exist,
 * and the worker checks that flag after each stage.
 */
package com.lornelia.base.communication.nvstream;

import android.content.Context;

import com.lornelia.base.communication.nvstream.av.audio.AudioRenderer;
import com.lornelia.base.communication.nvstream.av.audio.AudioStream;
import com.lornelia.base.communication.nvstream.av.video.VideoDecoderRenderer;
import com.lornelia.base.communication.nvstream.av.video.VideoStream;
import com.lornelia.base.communication.nvstream.control.ControlStream;
import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.communication.nvstream.input.InputSender;
import com.lornelia.base.communication.nvstream.mouse.MouseCursorStream;
import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.utils.GSLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;

// Initial thread:
// Create NvConnection
// Call Start (spawns a new thread)
// -> Thread start
// -> Running stages and calling listener functions
// -> Listener callback completes so stage completion function is invoked
// -> Next stage is run and the previous step repeats until all stages are complete
// -> connectionStarted() listener is invoked
// Call Stop (any thread)
@SuppressWarnings("RedundantThrows")
public class NvConnection {
    // Context
    private StreamSession context;
	/**
	 * The app's host, resolved to an InetAddress on the worker thread in start().
	 */
	private String host;
	private String serverName;

	// Connection sockets
    private ControlStream controlStream;
    private VideoStream videoStream;
    private AudioStream audioStream;
    private InputSender inputStream;
    private MouseCursorStream mouseStream;


	/**
	 * Set by start(); getEstablishConnectionTime measures from it.
	 */
	private long startTime;
	/**
	 * Multiplier applied only by sendRootedMouseMove, loaded from stored preferences in the
	 * constructor.
	 */
	public float mouseSpeed;

    /**
     * Latency snapshot that stop() takes right before aborting the control stream.
     */
    private int lastLatency;
    /**
     * rendererHandle, surface and audioRenderer are stored by start() and read later on the worker
     * thread by the video and audio stages.
     */
    private int rendererHandle;
    private Object surface;

	private AudioRenderer audioRenderer;

    /**
     * Runs every stage in enum order and stops at the first failure or after stop(). connectionStarted fires only
     * if notifyStarted was set after start() cleared it.
     */
    private void runStages() {
		// Stages run in enum declaration order, copied from values().
		LinkedList<NvConnectionListener.Stage> stages = new LinkedList<>();
        boolean stageStartFailed = false;

		for (NvConnectionListener.Stage s : NvConnectionListener.Stage.values())
			stages.add(s);

		for (NvConnectionListener.Stage s : stages) {
            // LAUNCH_APP is named after the app. The other stages use localized strings and keep
            // their previous name when no Android context is available.
            if (s == NvConnectionListener.Stage.LAUNCH_APP) {
				String buildText = context.config.getApp().getAppName();
				s.setName(buildText);
			} else if (s == NvConnectionListener.Stage.RTSP_HANDSHAKE) {
                if (context != null && context.context != null) {
					String buildText = context.context.getResources().getString(R.string.dl_conn_stage_rtsp);
					s.setName(buildText);
				}
            } else if (s == NvConnectionListener.Stage.CONTROL_START) {
                if (context != null && context.context != null) {
					String buildText = context.context.getResources().getString(R.string.dl_conn_stage_control_connection);
					s.setName(buildText);
				}
            } else if (s == NvConnectionListener.Stage.VIDEO_START) {
                if (context != null && context.context != null) {
					String buildText = context.context.getResources().getString(R.string.dl_conn_stage_video_stream);
					s.setName(buildText);
				}
            } else if (s == NvConnectionListener.Stage.AUDIO_START) {
                if (context != null && context.context != null) {
					String buildText = context.context.getResources().getString(R.string.dl_conn_stage_audio_stream);
					s.setName(buildText);
				}
            } else if (s == NvConnectionListener.Stage.INPUT_START) {
                if (context != null && context.context != null) {
					String buildText = context.context.getResources().getString(R.string.dl_conn_stage_input_stream);
					s.setName(buildText);
				}
            } else if (s == NvConnectionListener.Stage.MOUSE_START) {
                if (context != null && context.context != null) {
					String buildText = context.context.getResources().getString(R.string.dl_conn_stage_mouse_stream);
					s.setName(buildText);
				}
            }

            // stageStarting fires before the stage body runs.
            if(context != null) {
                context.listener.stageStarting(s);
            }
			boolean res;
			String exceptionMsg = "";

            try {
				switch (s) {
					case LAUNCH_APP:
                        res = launchApp();
                        break;
					case RTSP_HANDSHAKE:
                        res = rtspHandshake();
                        break;
					case CONTROL_START:
                        res = startControlStream();
                        break;
					case VIDEO_START:
                        res = startVideoStream();
                        break;
					case AUDIO_START:
                        res = startAudioStream();
                        break;
					case INPUT_START:
                        res = startInputStream();
                        break;
					case MOUSE_START:
                        res = startMouseStream();
                        break;
					default:
                        res = false;
                        break;
				}
            } catch (Exception e) {
                // 如果发生了某种错误，就将错误输出并且发生了停止信号
                if(context != null) {
                    // An exception from a stage reports displayMessage and connectionTerminated
                    // here. Unless a stop was requested, stageFailed is then also called below
                    // with the same message.
                    context.listener.displayMessage(e.getMessage());
                    context.listener.connectionTerminated(e);
                }

                exceptionMsg = e.getMessage();
                res = false;
            }

            if (context.stopRequested) {
                // stop() ran while this stage was running, so abort whatever it created.
                stop();
                // Marking the run as failed keeps stagesFinished false and skips
                // connectionStarted.
                stageStartFailed = true;
                break;
            }

            // 停止了就快速的结束了；
            if (!res) {
                // A stage returning false ends the run and later stages never start. For example,
                // a failed VIDEO_START leaves audio, input and mouse uncreated while the control
                // stream keeps running until stop().
                stageStartFailed = true;
                context.listener.stageFailed(s, exceptionMsg);
                break;
            } else {
                context.listener.stageComplete(s);
            }
        }

        // If we got here with the startFailed flag clear, we started successfully
		if (!stageStartFailed) {
			// stagesFinished is set only when every stage returned true and no stop was seen.
			context.stagesFinished = true;

			if (context.notifyStarted) {
				context.listener.connectionStarted();
			}
		}

    }

    private void pauseBriefly() {
        try {
            // Each stage ends with this 1 ms sleep; an interrupt is only printed, and the stage
            // still returns its result.
            Thread.sleep(1L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean launchApp() {
        context.startParams = new int[]{7, 3, 350};

        context.startFlags = 7;

        // Screen and refresh values are copied from the config into the session on the worker
        // thread, so later stages read them from the StreamSession.
        context.width = context.config.getWidth();
        context.height = context.config.getHeight();

        context.refreshRate = context.config.getRefreshRate();
        context.deviceWidth = context.config.getDeviceWidth();
        context.deviceHeight = context.config.getDeviceHeight();

		pauseBriefly();

		return true;
	}

    private boolean rtspHandshake() {
        // The same rule as in the constructor: H264 only when a stored video format preference
        // exists (not -1) and the config reports no HEVC support; every other case uses H265.
        if (SPController.getInstance().config.videoFormat != -1 && !context.config.getHevcSupported()) {
            context.videoFormat = VideoDecoderRenderer.VideoFormat.H264;
        } else {
            context.videoFormat = VideoDecoderRenderer.VideoFormat.H265;
        }

        if (context.videoFormat == VideoDecoderRenderer.VideoFormat.H265) {
            // H265 gets three quarters of the configured bitrate, truncated. A config bitrate of
            // 10001 gives 7500.75, stored as 7500.
            context.bitrate = (int) (context.config.getBitrate() * 0.75);
            // Otherwise, use the requested rate
        } else {
            context.bitrate = context.config.getBitrate();
        }
		pauseBriefly();
		return true;
	}

	// 启动控制流
    private boolean startControlStream() throws IOException {
		// Must run before VIDEO_START and INPUT_START, which both take controlStream; initialize()
		// precedes start().
		controlStream = new ControlStream(context);
		controlStream.initialize();
		controlStream.start();

		pauseBriefly();

		return true;
	}

	// 视频流
    private boolean startVideoStream() throws IOException {
		videoStream = new VideoStream(context, controlStream);
		// A false result from the video stream fails the stage without an exception.
		boolean res = videoStream.startVideoStream(this.surface, this.rendererHandle);

		pauseBriefly();

		return res;
	}

    // 音频流
    private boolean startAudioStream() throws IOException {
        audioStream = new AudioStream(context,audioRenderer);
        boolean res = audioStream.startAudioStream();

        pauseBriefly();

        return res;
    }

    private boolean startInputStream() {
        inputStream = new InputSender(context);
		// Input shares the control stream. Once inputStream is set, the send methods below stop
		// returning early.
		inputStream.initialize(controlStream);
		inputStream.start();

		pauseBriefly();

		return true;
	}

    private boolean startMouseStream() throws IOException {
        mouseStream = new MouseCursorStream(context);
        mouseStream.initialize();
        boolean res = mouseStream.startMouseStream();

		pauseBriefly();

		return res;
	}

	public VideoDecoderRenderer.VideoFormat getActiveVideoFormat() {
		return context.videoFormat;
	}

	public int getAverageNetworkLatency() {
		// Asks the control stream whenever one was created; lastLatency, initially 0, is used only
		// while none exists.
		if (controlStream != null) {
			return controlStream.getAverageNetworkLatency();
		}
		else {
			return lastLatency;
		}
	}


    public StreamSession getConnContext() {
        return context;
    }

	/**
	 * Elapsed milliseconds since start(), still growing after the stages finish. Before start()
	 * startTime is 0, so the result is the current epoch time in milliseconds.
	 */
	public long getEstablishConnectionTime() {return System.currentTimeMillis() - startTime;}


    public void sendControllerInput(short buttonFlags, byte leftTrigger,
                                    byte rightTrigger, short leftStickX, short leftStickY,
                                    short rightStickX, short rightStickY) {
        // Input sent before INPUT_START completes, or after stop(), is dropped silently, as in
        // every send method here.
        if(inputStream == null){
            return;
        }

        String des = " &buttonFlags: " +buttonFlags+" &leftTrigger: "+leftTrigger+" &rightTrigger: "+
                rightTrigger + " &leftStickX: "+leftStickX+ " &leftStickY: "+ leftStickY + " &rightStickX: "
                +rightStickX+ " &rightStickY: " + rightStickY;
		GSLog.info("BY000 [NvConnection] controler1 = "+des);
        inputStream.sendControllerInput(buttonFlags, leftTrigger, rightTrigger,
                leftStickX, leftStickY, rightStickX, rightStickY);
    }

    public void sendControllerInput(short controllerNumber, short activeGamepadMask, short buttonFlags,
                                    byte leftTrigger, byte rightTrigger, short leftStickX,
                                    short leftStickY, short rightStickX, short rightStickY) {

        if(inputStream == null){
            return;
        }
		String des = "controllerNumber: "+controllerNumber+" &activeGamepadMask: "+activeGamepadMask+" &buttonFlags: "+buttonFlags
				+" &leftTrigger: "+leftTrigger+" &rightTrigger: "+rightTrigger+" &leftStickX: "+
				leftStickX+" &leftStickY: "+leftStickY+" &rightStickX: "+rightStickX+" &rightStickY: "+rightStickY;

		GSLog.info("BY000 [NvConnection] controler0 = "+des);
        inputStream.sendControllerInput(controllerNumber, activeGamepadMask, buttonFlags,
                leftTrigger, rightTrigger, leftStickX, leftStickY, rightStickX, rightStickY);
    }

    public void sendKeyboardInput(short keyMap, byte keyDirection, byte modifier) {

		if (inputStream == null) {
			return;
		}
        // 如果没有显示屏幕键盘的话，就给方向键(38/40/37/39)加上间隔的时间，稍微延迟一点
        if (!GlobalConfig.onScreenKeyboardShown && (keyMap == 38 || keyMap == 40
                || keyMap == 37 || keyMap == 39)) {
            try {
                // This sleep blocks the calling thread for 50 ms before the key is sent. If
                // interrupted, the key is still sent right away.
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                GSLog.info("---sendKeyboardInput--e--> "+e.getMessage());
            }
        }

		inputStream.sendKeyboardInput(keyMap, keyDirection, modifier);

    }

    public void sendMouseButtonDown(byte mouseButton, float x, float y) {
		if (inputStream == null) {
			return;
		}
		inputStream.sendMouseButtonDown(mouseButton,x,y);
    }

	public void sendMouseButtonUp(byte mouseButton, float x, float y) {
		GSLog.info("sendMouseButtonUp mouseUP:" + mouseButton+ ","+x+","+y);
		if (inputStream == null) {
			return;
		}
		inputStream.sendMouseButtonUp(mouseButton,x,y);
	}

	public void sendMouseMove(float deltaX, float deltaY, int viewWidth, boolean flag) {
		GSLog.info("sendMouseMove move:" + deltaX + ","+deltaY);

		if (inputStream == null) {
			return;
		}
		inputStream.sendMouseMove(deltaX,deltaY,viewWidth,flag);
	}

	/**
	 * mouse scroll
     */
	public void sendMouseScroll(byte direction) {
		if (inputStream == null) {
			return;
		}
		inputStream.sendMouseScroll(direction);
	}

	public void sendRepairMouseMove(float mouseX, float mouseY, int screen_width, boolean flag,float shadowMouseX,float shadowMouseY) {
		if (inputStream == null) {
			return;
		}

		inputStream.sendRepairMouseMove(mouseX, mouseY, screen_width, flag, shadowMouseX, shadowMouseY);
	}

	public void sendRootedMouseMove(float mx,float my) {
		if (inputStream == null) {
			return;
		}
		// Example: with mouseSpeed 1.5, a move of (4, -2) is sent as (6, -3).
		mx *= mouseSpeed;
		my *= mouseSpeed;
		inputStream.sendRootedMouseMove(mx,my);
	}

	public void sendSpecialOperate(short opCode,int BITString,int operationMode,int padEventMode,int chgGameID) {
		if (inputStream != null) {
			inputStream.sendSpecialOperate(opCode,BITString,operationMode,padEventMode,chgGameID);
		}

	}

	public void sendUnicodeKeyboardInput(int unicodeArray, int eventType){
		if (inputStream != null) {
			inputStream.sendUnicodeKeyboardInput(unicodeArray,eventType);
		}
	}

	public void start(Object surface, int rendererHandle,AudioRenderer audioRenderer, VideoDecoderRenderer renderer) {
        // All fields are set before the thread starts, so the worker sees the surface, the
        // renderer handle and the audio renderer.
        startTime = System.currentTimeMillis();
        this.rendererHandle = rendererHandle;
        this.audioRenderer = audioRenderer;
        this.surface = surface;

        context.renderer = renderer;

        // Resetting these flags means a stopRequested left by an earlier stop() does not abort
        // this run.
        context.notifyStarted = false;
        context.stagesFinished = false;
        context.stopRequested = false;

        new Thread() {
            @Override
            public void run() {
                try {
                    // Name resolution can block on the network, so it runs on the new thread. If
                    // it fails, connectionTerminated is reported and no stage runs.
                    context.address = InetAddress.getByName(host);
                } catch (UnknownHostException e) {
                    context.listener.connectionTerminated(e);
                    return;
                }

                runStages();
            }
        }.start();

	}

	public void stop() {
        // The flag is raised first so the worker, which checks it after each stage, calls stop()
        // again for streams created by a stage that was still running.
        context.stopRequested = true;
        if (inputStream != null) {
            inputStream.abort();
            // Nulling inputStream makes every send method return early. The other stream fields
            // keep their references after abort().
            inputStream = null;
        }

        if (videoStream != null) {
            videoStream.abort();
        }

        if (audioStream != null) {
            audioStream.abort();
        }

        if (controlStream != null) {
            // The latency is read before abort() stops the control stream.
            lastLatency = controlStream.getAverageNetworkLatency();
            controlStream.abort();
        }

        if(mouseStream != null){
            mouseStream.abort();
        }
	}

	public NvConnection(Context context,GStreamApp app, String uniqueId, NvConnectionListener listener,StreamConfig streamConfig) {
        this.host = app.getHost();

        this.serverName = uniqueId;
        this.context = new StreamSession(context);
        this.context.listener  = listener;;
        this.context.config = streamConfig;
        // Initial format by the same rule that rtspHandshake applies again; until that stage runs,
        // getActiveVideoFormat returns this value.
        if (SPController.getInstance().config.videoFormat != -1 && !this.context.config.getHevcSupported()) {
            this.context.videoFormat = VideoDecoderRenderer.VideoFormat.H264;
        } else {
            this.context.videoFormat = VideoDecoderRenderer.VideoFormat.H265;
        }
        this.context.sessionKey = app.getSessionKey();
        this.context.videoPort = app.getVideoPort();
        this.context.audioPort = app.getAudioPort();
        this.context.controlPort = app.getControlPort();
        this.context.testNetDelayPort = app.getTestNetDelayPort();
        // Network-delay testing defaults to on when the preference was never stored.
        this.context.enableTestNetworkDelay = SPController.getInstance().getBooleanValue("key_enable_test_network_delay", true);
        this.context.appId = app.getAppId();

		mouseSpeed = SPController.getInstance().getMouseSpeed();
        this.context.mousePort = app.getMousePort();
	}

}
