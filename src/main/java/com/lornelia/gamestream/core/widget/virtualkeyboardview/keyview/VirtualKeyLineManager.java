/*
 * Keeps the guide lines of the virtual keyboard editor in one list and tracks horizontal and
 * vertical lines with separate counters. It creates each VirtualLineView, adds it to the container
 * and gives it an identifier. Each line reports its remove and tap actions back through
 * OnLineActionListener, and the manager updates the list, the counters and the open aux panels to
 * match. Every change to the list reposts the same list object as a sticky EventBus event, so late
 * subscribers also get the current set.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview;

import android.content.Context;
import android.view.ViewGroup;

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.LineConfig;

import java.util.ArrayList;
import java.util.List;

public class VirtualKeyLineManager implements VirtualLineView.OnLineActionListener{

    private Context context;
    private List<VirtualLineView> lines;
    /**
     * Incremented before each assignment, so the first line gets identify 0 and identifiers keep
     * rising, even across removals.
     */
    private int identifyCounter = -1;
    private ViewGroup container;
    private int screenHeight, screenWidth;
    /**
     * -100 means "no line to close"; closeLastAuxi returns at once on it and resets the field to
     * it after closing a panel.
     */
    private int clickedIdentify = -100;
    private int horizontalCount = 0;
    private int verticalCount = 0;

    public VirtualKeyLineManager(Context context, int screenWidth, int screenHeight, ViewGroup container){
        this.context = context;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.container = container;
        lines = new ArrayList<>();
    }

    public void addLine(int type){
        VirtualLineView line = null;
        // Stores the identify of the line added last (-1 before the first add), so a later
        // closeLastAuxi closes that earlier line's panel rather than the new one's.
        clickedIdentify = identifyCounter;
        if(type == 0){
            // Type 0 is a horizontal line: left edge, 300 px above the screen bottom, full screen
            // width. Type 1 is vertical at x 100 from the top, full screen height. Any other type
            // adds nothing and posts no event.
            line = new VirtualLineView(context,screenWidth,screenHeight,0,screenHeight - 300,type, screenWidth,container,this);
            line.setIdentify(++identifyCounter);
            container.addView(line);
            horizontalCount++;
        }else if(type == 1){
            line = new VirtualLineView(context,screenWidth,screenHeight,100,0,type,screenHeight,container,this);
            line.setIdentify(++identifyCounter);
            container.addView(line);
            verticalCount++;
        }
        if(line != null){
            lines.add(line);
            EventBus.getDefault().postSticky(lines);
        }
    }

    public void addLine(LineConfig lineConfig){
        clickedIdentify = identifyCounter;
        // Rebuilds a saved line. Its direction in the config picks the counter; a direction other
        // than 0 or 1 is still added to the list but counted in neither.
        VirtualLineView line = new VirtualLineView(context, screenWidth, screenHeight, lineConfig, container, this);
        line.setIdentify(++identifyCounter);
        container.addView(line);
        lines.add(line);
        if(lineConfig.getLineDirection() == 1){
            verticalCount++;
        }else if(lineConfig.getLineDirection() == 0){
            horizontalCount++;
        }

        EventBus.getDefault().postSticky(lines);
    }

    public int gethLineNum(){
        return horizontalCount;
    }

    public int getvLineNum(){
        return verticalCount;
    }

    @Override
    public void removeLine(int identify) {
        if(lines != null && lines.size() > 0){
            for(int i = 0; i < lines.size(); i++){
                if(lines.get(i) != null){
                    if(identify == lines.get(i).getIdentify()){
                        if(lines.get(i).getLineConfig().getLineDirection() == 0){
                            horizontalCount--;
                        }else if(lines.get(i).getLineConfig().getLineDirection() == 1){
                            verticalCount--;
                        }
                        lines.remove(i);
                        EventBus.getDefault().postSticky(lines);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void lineClicked(int identify) {
        if(lines != null && lines.size() > 0){
            // The tapped line becomes the tracked one, and the panels of all other lines are
            // closed, so only the tapped line keeps its panel open.
            clickedIdentify = identify;
            for(int i = 0; i < lines.size(); i++){
                if(lines.get(i) != null){
                    if(lines.get(i).getIdentify() != identify){
                        if(lines.get(i).isShowAuxi()){
                            lines.get(i).closeAuxi();
                        }
                    }
                }
            }
        }
    }

    public void closeLastAuxi(){
        if(clickedIdentify == -100) return;
        if(lines != null && lines.size() > 0){
            for(int i = 0; i < lines.size(); i++){
                if(lines.get(i) != null){
                    if(clickedIdentify == lines.get(i).getIdentify()){
                        lines.get(i).closeAuxi();
                        clickedIdentify = -100;
                    }
                }
            }
        }
    }

    /**
     * Resets only the list and the two counters. identifyCounter is not reset, so new lines never
     * reuse an earlier identify.
     */
    public void removeAllLine() {
        if(lines != null && lines.size() >= 0){
            lines.clear();
            EventBus.getDefault().postSticky(lines);
            horizontalCount = 0;
            verticalCount = 0;
        }
    }
}
