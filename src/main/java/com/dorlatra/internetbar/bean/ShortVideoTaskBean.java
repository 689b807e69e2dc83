/*
 * Serializable holder for one task response: an int Success code plus six strings for message,
 * banners, content, detail and tips, each stored exactly as set and 0 or null until then. No
 * serialVersionUID is declared, so under Java serialization any change to its members alters the
 * computed identifier and data saved before that change fails to read back.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

public class ShortVideoTaskBean implements Serializable{
    private String Message;
    private String RewardBanner;
    /**
     * Defaults to 0 when unset and no range is checked, so each value's meaning rests with whoever
     * reads it.
     */
    private int Success;
    private String TaskBanner;
    private String TaskContent;
    private String TaskDetail;
    private String TaskTips;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getRewardBanner() {
        return RewardBanner;
    }

    public void setRewardBanner(String RewardBanner) {
        this.RewardBanner = RewardBanner;
    }

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int Success) {
        this.Success = Success;
    }

    public String getTaskBanner() {
        return TaskBanner;
    }

    public void setTaskBanner(String TaskBanner) {
        this.TaskBanner = TaskBanner;
    }

    public String getTaskContent() {
        return TaskContent;
    }

    public void setTaskContent(String TaskContent) {
        this.TaskContent = TaskContent;
    }

    public String getTaskDetail() {
        return TaskDetail;
    }

    public void setTaskDetail(String TaskDetail) {
        this.TaskDetail = TaskDetail;
    }

    public String getTaskTips() {
        return TaskTips;
    }

    public void setTaskTips(String TaskTips) {
        this.TaskTips = TaskTips;
    }
}
