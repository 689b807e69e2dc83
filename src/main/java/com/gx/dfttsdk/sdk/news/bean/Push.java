/*
 * Wraps one int status as a Parcelable, so a Parcel carries it as that single int and nothing
 * else.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Push implements Parcelable{
    private int status;
    public Push() {
    }

    /**
     * Reads the one int that writeToParcel writes. Because the constructor is protected, code
     * outside the package rebuilds a Push from a Parcel through CREATOR.
     */
    protected Push(Parcel in) {
        status = in.readInt();
    }

    public static final Creator<Push> CREATOR = new Creator<Push>() {
        @Override
        public Push createFromParcel(Parcel in) {
            return new Push(in);
        }

        @Override
        public Push[] newArray(int size) {
            return new Push[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Push{" +
                "status=" + status +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }
}
