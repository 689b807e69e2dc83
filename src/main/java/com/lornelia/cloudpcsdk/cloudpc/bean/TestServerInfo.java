/*
 * Describes one server node probed for connectivity: address, queue counts, a default flag, and
 * measured delay and fluctuation. Its compareTo orders nodes by paid queue count first and delay
 * second, both parsed from strings. Sorting a list of these therefore puts the node with the
 * smallest paid queue first, and among equal counts the node with the smallest delay.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 测试节点连通性所用的bean
 */
public class TestServerInfo implements Comparable {

    private String id;
    private String title;
    private String mark;
    private String ip;
    private String port;
    private String queue_num;
    private String feequeue_num;//收费座位
    private String expqueue_num;//体验坐席
    /**
     * 是否为默认服务器
     */
    private boolean is_default;

    /**
     * 测延时使用
     */
    private String delay;//延时
    /**
     * Kept as a double while delay is a string; compareTo uses neither this field nor is_default.
     */
    private double netFluctuate;//网络波动值

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public double getNetFluctuate() {
        return netFluctuate;
    }

    public void setNetFluctuate(double netFluctuate) {
        this.netFluctuate = netFluctuate;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(String queue_num) {
        this.queue_num = queue_num;
    }

    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getFeequeue_num() {
        return feequeue_num;
    }

    public void setFeequeue_num(String feequeue_num) {
        this.feequeue_num = feequeue_num;
    }

    public String getExpqueue_num() {
        return expqueue_num;
    }

    public void setExpqueue_num(String expqueue_num) {
        this.expqueue_num = expqueue_num;
    }

    @Override
    public int compareTo(@NonNull Object o) {

        // The cast throws ClassCastException if o is not a TestServerInfo, since the raw
        // Comparable accepts any object.
        TestServerInfo o1 = (TestServerInfo) o;

        String feequeue_num = o1.getFeequeue_num();
        // An empty or null count becomes Integer.MAX_VALUE, so a node without a paid queue count
        // sorts after every node that has one.
        int theirsFeeQueueNum = Integer.MAX_VALUE;
        if (!TextUtils.isEmpty(feequeue_num)) {
            // parseInt throws NumberFormatException on text that is not a plain whole number, such
            // as "3.5" or " 3".
            theirsFeeQueueNum = Integer.parseInt(feequeue_num);
        }
        int myselfFeeQueueNum = Integer.MAX_VALUE;
        if (!TextUtils.isEmpty(getFeequeue_num())) {
            myselfFeeQueueNum = Integer.parseInt(getFeequeue_num());
        }
        // Delay decides only when both counts are equal, including when both are missing. For
        // example, counts 4 and 4 with delays 20 and 35 give 20 - 35 = -15, so this node comes
        // first.
        if (myselfFeeQueueNum == theirsFeeQueueNum) {//两个机房收费座位数相等
            //比较延时
            String delay = o1.getDelay();
            int theirsDelay = Integer.MAX_VALUE;
            if (!TextUtils.isEmpty(delay)) {
                theirsDelay = Integer.parseInt(delay);
            }


            int myselfDealy = Integer.MAX_VALUE;
            if (!TextUtils.isEmpty(getDelay())) {
                myselfDealy = Integer.parseInt(getDelay());
            }

            return myselfDealy - theirsDelay;
        } else {
            // The result is the difference of the counts. For example, 3 against a missing count
            // gives 3 - Integer.MAX_VALUE, a negative number, so this node sorts first.
            return myselfFeeQueueNum - theirsFeeQueueNum;
        }
    }
}
