/*
 * Holds two tip strings, each null until its setter runs; the class is Serializable and has only
 * the implicit no-argument constructor.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

public class Invitation1Bean implements Serializable {

    private String InviteFriendsTips;
    private String MoreTips;

    public String getInviteFriendsTips() {
        return InviteFriendsTips;
    }

    public void setInviteFriendsTips(String InviteFriendsTips) {
        this.InviteFriendsTips = InviteFriendsTips;
    }

    public String getMoreTips() {
        return MoreTips;
    }

    public void setMoreTips(String MoreTips) {
        this.MoreTips = MoreTips;
    }
}
