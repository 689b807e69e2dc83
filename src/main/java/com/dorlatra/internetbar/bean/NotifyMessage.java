/*
 * Serializable holder for one message record: four strings for date, ID, text and title, each null
 * until set and stored unchanged. Date and ID stay text, so nothing here parses them, checks their
 * format or compares them as numbers.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * 类描述：通知消息
 */
public class NotifyMessage implements Serializable {

    private String AddDate;
    private String ID;
    private String Message;
    private String Title;

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
