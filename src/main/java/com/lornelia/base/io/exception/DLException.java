/*
 * Carries a failure as an int type code plus a display message and can be passed through a Parcel.
 * getException sorts a Throwable into network, timeout, server-parse or unknown and takes the
 * message text from string resources through the given context. The Parcel constructor reads the
 * type and the message in the same order writeToParcel writes them.
 */
package com.lornelia.base.io.exception;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.lornelia.base.components.AppInfo;
import com.lornelia.gamestream.core.R;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class DLException implements
        Parcelable {

    /**
     * 服务端数据解析错误
     */
    public static final int EXCEPTION_TYPE_SERVER = 3;

    /**
     * 网络连接错误
     */
    public static final int EXCEPTION_TYPE_NET_ERROR = 1;

    /**
     * 网络连接超时
     */
    public static final int EXCEPTION_TYPE_NET_TIME_OUT = 2;

    /**
     * 其他
     */
    public static final int EXCEPTION_TYPE_UNKNOW = 4;

    /**
     * 异常提示信息
     */
    private String exceptionMsg;
    /**
     * An instance from the no-arg constructor counts as unknown until setExceptionType is called.
     */
    private int exceptionType = EXCEPTION_TYPE_UNKNOW;

    public DLException() {
    }


    /**
     * DNS failures and refused connections both map to NET_ERROR, and JSON errors map to SERVER
     * with the server-busy text. Anything else becomes UNKNOW, which in release mode shows that
     * same server-busy text, so only the type code tells the two apart.
     */
    public static DLException getException(Context  context,Throwable e){
        DLException dlException = new DLException();

        String showMessage;
        if (e instanceof UnknownHostException ||e instanceof ConnectException) {
            dlException.setExceptionType(EXCEPTION_TYPE_NET_ERROR);
            showMessage = context.getResources().getString(R.string.dl_exception_msg_net_error);
        } else if (e instanceof SocketTimeoutException) {
            // 网络连接超时
            dlException.setExceptionType(EXCEPTION_TYPE_NET_TIME_OUT);
            showMessage = context.getResources().getString(R.string.dl_exception_msg_time_out);
        }

        else if (e instanceof JsonSyntaxException || e instanceof JsonParseException ) {
            // 数据解析错误

            dlException.setExceptionType(EXCEPTION_TYPE_SERVER);
            showMessage = context.getResources().getString(R.string.dl_the_server_is_busy);
        }else  {
            dlException.setExceptionType(EXCEPTION_TYPE_UNKNOW);
            if (AppInfo.isDevelopMode()) {
                // Develop mode appends the throwable's raw message to the unknown-error text.
                showMessage = context.getResources().getString(R.string.dl_exception_msg_unknow_error) + e.getMessage();
            } else {
                showMessage = context.getResources().getString(R.string.dl_the_server_is_busy);
            }
        }
        dlException.setExceptionMsg(showMessage);
        return dlException;
    }
    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    /**
     * Must read the type and then the message, matching the write order in writeToParcel, or the
     * fields come back misread.
     */
    protected DLException(Parcel in) {
        exceptionType = in.readInt();
        exceptionMsg = in.readString();
    }

    /**
     * The framework uses this static field to rebuild instances from a Parcel.
     */
    public static final Creator<DLException> CREATOR = new Creator<DLException>() {
        @Override
        public DLException createFromParcel(Parcel in) {
            return new DLException(in);
        }

        @Override
        public DLException[] newArray(int size) {
            return new DLException[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the string second, mirroring the Parcel constructor.
        dest.writeInt(exceptionType);
        dest.writeString(exceptionMsg);
    }
}
