package com.dorlatra.internetbar.ad;

import java.io.Serializable;

/**
 * A reward the user can claim after an ad video; detail is the text shown for it.
 */
public class RewardItem implements Serializable {
    private String detail;

    public String getDetail() {
        return detail;
    }
}
