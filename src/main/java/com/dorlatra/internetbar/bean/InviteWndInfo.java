/*
 * Holds two display strings, each null until set; the class does not implement Serializable, so
 * Java-serializing it, or any Serializable object that holds it, fails with
 * NotSerializableException.
 */
package com.dorlatra.internetbar.bean;

public class InviteWndInfo {

    private String InviteCoinTips;
    private String RecommendTips;

    public String getInviteCoinTips() {
        return InviteCoinTips;
    }

    public void setInviteCoinTips(String InviteCoinTips) {
        this.InviteCoinTips = InviteCoinTips;
    }

    public String getRecommendTips() {
        return RecommendTips;
    }

    public void setRecommendTips(String RecommendTips) {
        this.RecommendTips = RecommendTips;
    }
}
