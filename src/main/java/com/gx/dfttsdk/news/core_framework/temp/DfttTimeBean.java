/*
 * Plain data holder with public, mutable fields; toString lists every one of them.
 */
package com.gx.dfttsdk.news.core_framework.temp;

/**
 * The news server's time answer: its time stamp (s), the number of digits of it to sign with, and
 * the position (province and city) it sees the device in.
 */
public class DfttTimeBean {
    public long ts;
    public int number;
    /**
     * The nested bean carries its own fields; toString prints it through its own toString, and a
     * null one prints as "null".
     */
    public DfttTimeBean position;
    public String cityname;
    public int pro_id;
    public String provname;

    @Override
    public String toString() {
        return "DfttTimeBean{ts=" + ts + ", number=" + number + ", cityname=" + cityname
                + ", pro_id=" + pro_id + ", provname=" + provname + ", position=" + position + '}';
    }
}
