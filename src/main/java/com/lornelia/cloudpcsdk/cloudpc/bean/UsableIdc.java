/*
 * Rates a data centre for callers by id, delay, network fluctuation and a level from 1 (excellent)
 * to 3 (normal). A new entry starts at normal. compareTo orders entries by delay alone, so a
 * sorted list starts with the lowest delay whatever the level.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import android.support.annotation.NonNull;

/**
 * 对外接口
 * 机房的评级数据：优质机房、良好机房、普通机房
 */
public class UsableIdc implements Comparable{
    /**
     * 优质机房
     */
    public static final int Level_Excellent = 1;

    /**
     * 良好机房
     */
    public static final int Level_Good = 2;

    /**
     * 普通机房
     */
    public static final int Level_Normal = 3;

    /**
     * 机房id
     */
    private String id;

    /**
     * 延时
     */
    private int delay;//延时

    /**
     * 网络波动值
     */
    private int netFluctuate;//网络波动值

    /**
     * 机房等级
     */
    private int level = Level_Normal;//机房等级

    public UsableIdc() {
    }

    /**
     * Stores the level as given, with no check that it matches one of the three constants.
     */
    public UsableIdc(String id, int delay, int netFluctuate, int level) {
        this.id = id;
        this.delay = delay;
        this.netFluctuate = netFluctuate;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getNetFluctuate() {
        return netFluctuate;
    }

    public void setNetFluctuate(int netFluctuate) {
        this.netFluctuate = netFluctuate;
    }

    /**
     * 机房延迟低的放在列表前面
     * @param o
     * @return
     */
    @Override
    public int compareTo(@NonNull Object o) {
        // The cast throws ClassCastException for anything but a UsableIdc. As an example, delays
        // 30 and 50 give -20, so this entry sorts before the other.
        UsableIdc o1 = (UsableIdc)o;
        return this.delay - o1.getDelay();
    }
}
