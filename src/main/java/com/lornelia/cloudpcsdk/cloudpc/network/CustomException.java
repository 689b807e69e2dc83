/*
 * Maps failures to CloudpcException values. nativeException classifies thrown transport or parsing
 * errors by their type, and responseException classifies HTTP status codes. responseException
 * keeps its result in a field of the one shared instance that getInstance returns.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class CustomException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int NO_RESPONSE = 0;
    public static final int UNKNOWN_RESPONSE = 222;

    public static final int SUCCESS = 200;
    public static final int BadGateway = 502;
    public static final int NotFound = 404;

    private static CustomException instance;

    /**
     * Creates the instance lazily; the second null check inside the lock means two racing first
     * calls still construct it only once.
     */
    public static CustomException getInstance() {
        if (instance == null) {
            synchronized (CustomException.class) {
                if (instance == null) {
                    instance = new CustomException();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the last result of responseException; because it sits on the singleton, every caller
     * shares it.
     */
    private CloudpcException cloudpcException;

    /**
     * 程序异常
     */
    public CloudpcException nativeException(Throwable throwable) {
        // Checks run in order and the first match wins. Any of the three parse exceptions gives
        // PARSE_ERROR (1001). ConnectException, and then UnknownHost or SocketTimeout, give
        // NETWORK_ERROR (1002) with different messages.
        if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            return CloudpcException.getInstance("Json解析异常", PARSE_ERROR);
        } else if (throwable instanceof ConnectException) {
            return CloudpcException.getInstance("连接异常", NETWORK_ERROR);
        } else if (throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException) {
            return CloudpcException.getInstance("UnknownHost or SocketTimeout", NETWORK_ERROR);
        } else {
            // Any other throwable keeps its own message, which Java allows to be null, under
            // UNKNOWN; for example an IOException("closed") becomes message "closed" with code
            // 1000.
            return CloudpcException.getInstance(throwable.getMessage(), UNKNOWN);
        }
    }

    /**
     * http返回的异常
     */
    public CloudpcException responseException(String msg, int code) {
        // Only 200, 502 and 404 build a new exception; 502 and 404 prefix the server message with
        // the status name and keep the HTTP status as the code.
        switch (code) {
            case SUCCESS:
                cloudpcException = CloudpcException.getInstance(msg, SUCCESS);
                break;
            case BadGateway:
                cloudpcException = CloudpcException.getInstance("BadGateway" + msg, BadGateway);
                break;
            case NotFound:
                cloudpcException = CloudpcException.getInstance("NotFound" + msg, NotFound);
                break;
            default:
                // 其他状态码沿用上一次的异常
                break;
        }
        return cloudpcException;
    }
}
