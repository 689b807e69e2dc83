/*
 * Binds server entries to list rows, each showing the name, the measured delay with a good, normal
 * or bad icon, two queue counts and a default checkbox, and forwards row clicks to the listener
 * given at construction. Delay grading uses two thresholds set through setDelayThresholds. Until
 * both are non-zero, sortByDelay leaves lists unsorted and rows show delays without an icon.
 * selectDefault and updateDelay change entries in the adapter's own item list in place, then call
 * notifyDataSetChanged so bindView redraws the rows.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestServerAdapter extends BaseViewHolderAdapter<TestServerInfo> {
    private BaseViewHolderAdapter.OnItemClickListener itemClickListener;
    private String freeTryLabel;

    private String memberLabel;
    public TestServerAdapter(Context context, BaseViewHolderAdapter.OnItemClickListener clickListener) {
        super(context, R.layout.dl_view_testserver_item);
        itemClickListener = clickListener;
        // Both labels are read once here with four trailing spaces, which separate each label from
        // the queue count appended in bindView.
        freeTryLabel = getString2(R.string.dl_freeTry) + "    ";
        memberLabel = getString2(R.string.dl_member) + "    ";
    }

    private void clearDefault() {
        List<TestServerInfo> items = getItems();
        for (TestServerInfo item : items) {
            item.setIs_default(false);
        }
    }

    /**
     * Returns a new list grouped as good, normal, bad, then empty delays, each group in
     * TestServerInfo's natural order, and drops null entries. Example with thresholds 50 and 100:
     * delays "150", "", "30", "80" come back as 30, 80, 150, then the empty one. The adapter's
     * items are not touched.
     */
    public List<TestServerInfo> sortByDelay(List<TestServerInfo> data) {
        if(data == null || data.size() == 0){
            return new ArrayList<>();
        }

        // Without both thresholds, the input list itself is returned in its original order, not a
        // copy.
        if(goodDelayLimit == 0 || normalDelayLimit == 0){
            //还没接收到标准延迟的时候 不排序
            return data;
        }

        List<TestServerInfo> sortData = new ArrayList<>();

        List<TestServerInfo> goodDelayData = new ArrayList<>();
        List<TestServerInfo> normalDelayData = new ArrayList<>();
        List<TestServerInfo> badDelayData = new ArrayList<>();
        List<TestServerInfo> unknownData = new ArrayList<>();

        for (TestServerInfo entry : data){
            if(entry == null) continue;

            if(TextUtils.isEmpty(entry.getDelay())){
                unknownData.add(entry);
            } else {
                int delay = Integer.parseInt(entry.getDelay());
                // Bounds are inclusive: a delay equal to goodDelayLimit counts as good, and one
                // equal to normalDelayLimit counts as normal.
                if(delay <= goodDelayLimit){
                    goodDelayData.add(entry);
                } else if(delay <= normalDelayLimit){
                    normalDelayData.add(entry);
                } else {
                    badDelayData.add(entry);
                }
            }
        }
        if(goodDelayData.size() > 0){
            Collections.sort(goodDelayData);
            sortData.addAll(goodDelayData);
        }
        if(normalDelayData.size() > 0){
            Collections.sort(normalDelayData);
            sortData.addAll(normalDelayData);
        }
        if(badDelayData.size() > 0){
            Collections.sort(badDelayData);
            sortData.addAll(badDelayData);
        }
        if(unknownData.size() > 0){
            Collections.sort(unknownData);
            sortData.addAll(unknownData);
        }

        return sortData;
    }

    private int goodDelayLimit;
    private int normalDelayLimit;

    /**
     * Only stores the values, so rows already drawn keep their icons until the next rebind.
     */
    public void setDelayThresholds(int good, int normal){
        goodDelayLimit = good;
        normalDelayLimit = normal;
        LogUtil.debug("ming", "delay:" + good + "," + normal);

    }

    @Override
    public void bindView(ViewHolder vh, TestServerInfo item, int position) {
        vh.getTextView(R.id.testserver_item_serverName).setText(item.getTitle());

        ImageView delayImg = vh.getImageView(R.id.testserver_item_delayImg);
        // An empty delay means no measurement yet, so the icon is hidden and a dash replaces the
        // milliseconds.
        if(TextUtils.isEmpty(item.getDelay())){
            delayImg.setVisibility(View.GONE);

            vh.getTextView(R.id.testserver_item_delay).setText("-");
        } else {
            int delay = Integer.parseInt(item.getDelay());
            // The "ms" text is written either way. For example, delay "75" with thresholds 50 and
            // 100 gets the normal icon and "75ms".
            if(goodDelayLimit == 0 || normalDelayLimit == 0){
                delayImg.setVisibility(View.GONE);
            } else {
                delayImg.setVisibility(View.VISIBLE);
                if(delay <= goodDelayLimit){
                    delayImg.setImageResource(R.mipmap.dl_netdelay_good);
                } else if(delay <= normalDelayLimit){
                    delayImg.setImageResource(R.mipmap.dl_netdelay_normal);
                } else {
                    delayImg.setImageResource(R.mipmap.dl_netdelay_bad);
                }
            }
            vh.getTextView(R.id.testserver_item_delay).setText(delay + "ms");
        }

        vh.getTextView(R.id.testserver_item_waitUserCount).setText(freeTryLabel + item.getExpqueue_num());
        vh.getTextView(R.id.testserver_item_waitUserCount1).setText(memberLabel + item.getFeequeue_num());

        //设置默认选中标识
        CheckBox checkBox = (CheckBox) vh.findView(R.id.testserver_item_checkBox);
        checkBox.setChecked(item.is_default());

        //绑定item点击事件
        vh.findView(R.id.testserver_item_ll).setTag(R.id.dl_tag_second, item);//绑定item数据
        vh.bindClick(R.id.testserver_item_ll, itemClickListener);
    }

    /**
     * Clears every flag, then flags the first item whose id equals serverId. With no match or a
     * null serverId, no item stays flagged.
     */
    public void selectDefault(String serverId){
        clearDefault();

        List<TestServerInfo> items = getItems();
        for (TestServerInfo item : items){
            if(item == null || TextUtils.isEmpty(item.getId())){
                continue;
            }
            if(item.getId().equals(serverId)){
                item.setIs_default(true);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Updates only the first item with that id and does not reorder the list. notifyDataSetChanged
     * runs even when no id matched.
     */
    public void updateDelay(String serverId, String delay){
        List<TestServerInfo> items = getItems();
        for (TestServerInfo item : items){
            if(item == null || TextUtils.isEmpty(item.getId())){
                continue;
            }
            if(item.getId().equals(serverId)){
                item.setDelay(delay);
                break;
            }
        }

        notifyDataSetChanged();
    }
}
