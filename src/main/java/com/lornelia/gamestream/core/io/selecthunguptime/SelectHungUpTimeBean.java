/*
 * Row model for the hang-up time list. content and tip are fixed at construction, and selected is
 * the only field that can change afterwards.
 */
package com.lornelia.gamestream.core.io.selecthunguptime;

/**
 * One row of the hang-up time list: its text, a tip under it, and whether it is the chosen one.
 */
public class SelectHungUpTimeBean {

    private String content;
    private String tip;
    private boolean selected;

    public SelectHungUpTimeBean(String content, String tip, boolean selected) {
        this.content = content;
        this.tip = tip;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public String getTip() {
        return tip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
