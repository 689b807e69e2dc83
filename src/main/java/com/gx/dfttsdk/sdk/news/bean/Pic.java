/*
 * Adds a single picture string to the Type base and carries it through a Parcel after Type's own
 * fields; News keeps lists of these for its two galleries.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;

public class Pic extends Type {
    private String pic;

    public Pic() {
    }

    /**
     * Lets Type read its part first and then reads pic, matching writeToParcel's order.
     */
    public Pic(Parcel in) {
        super(in);
        pic = in.readString();
    }

    public static final Creator<Pic> CREATOR = new Creator<Pic>() {
        @Override
        public Pic createFromParcel(Parcel in) {
            return new Pic(in);
        }

        @Override
        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints only the inherited id and pic.
     */
    @Override
    public String toString() {
        return "Pic{" +
                "id='" + id + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pic);
    }
}
