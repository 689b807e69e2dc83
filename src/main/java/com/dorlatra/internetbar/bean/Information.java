/*
 * Describes one info item: an int id, a description, image, video and detail links, a type, a
 * Lable number, a read count, a source, a video length string and a collect flag. Each value is
 * reached only through its own getter and setter, and the Serializable class keeps no derived or
 * checked state.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

public class Information implements Serializable {

    private int Id;
    private String Des;
    private String ImgUrl;
    private int InfoType;
    private int Lable;
    private String VideoUrl;
    private int ReadCount;
    private String Source;
    /**
     * The explicit false matches Java's default. The accessors are isCollect() and setCollect(),
     * and the flag is serialized with the other fields because it is not transient.
     */
    private boolean isCollect = false;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    private String DetailUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String des) {
        Des = des;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public int getLable() {
        return Lable;
    }

    public void setLable(int lable) {
        Lable = lable;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getVideoLength() {
        return VideoLength;
    }

    public void setVideoLength(String videoLength) {
        VideoLength = videoLength;
    }

    /**
     * Stored as text rather than a number, so totals or comparisons of lengths require parsing.
     */
    private String VideoLength;



}
