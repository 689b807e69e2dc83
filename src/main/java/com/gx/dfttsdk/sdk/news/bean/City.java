/*
 * A Type used as a city entry. It adds no state of its own, so parceling goes wholly through Type,
 * and getName and setIndexLetter are other names for Type's title and sort letters.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;


/**
 * A city of the city channel (a type of news): its name is its title, its type the channel type the news servers
 * know it by, and it is listed under its index letter (kept as the sort letters).
 */
public class City extends Type {

    public City() {
    }

    protected City(Parcel in) {
        super(in);
    }

    /**
     * Needed so that a City, not a plain Type, comes back out of a Parcel.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    /** The city's name (its title). */
    public String getName() {
        return getTitle();
    }

    /** The letter the city is listed under. */
    public void setIndexLetter(String letter) {
        setSortLetters(letter);
    }
}
