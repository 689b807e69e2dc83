/*
 * An immutable pair of a task code and its display text, Serializable so it can be put into an
 * Intent or a Bundle as an extra.
 */
package com.dorlatra.internetbar.ad;

import java.io.Serializable;

/**
 * A reward the user can claim after an ad video: taskCode is the server's task that pays it,
 * detail is the text shown for it.
 */
public class RewardItem implements Serializable {
    private final String taskCode;
    private final String detail;

    public RewardItem(String taskCode, String detail) {
        this.taskCode = taskCode;
        this.detail = detail;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getDetail() {
        return detail;
    }
}
