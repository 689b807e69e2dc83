/*
 * Shows the data-centre speed-test list through one adapter that every view callback reads or
 * replaces. The presenter does the fetching, testing and switching. The list is fetched on create
 * and then filled through showDelayResult. updateServerState applies each tested delay, and
 * hideProgress re-sorts the rows once testing ends. Retest sends the current rows back to the
 * presenter, and a row tap asks it to switch the default, which comes back through showToast2.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.cloudpc.presenter.ServerSelectPresenter;
import com.lornelia.cloudpcsdk.cloudpc.server.ServerContract;
import com.lornelia.cloudpcsdk.cloudpc.wiget.adapter.TestServerAdapter;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络测速页：列出机房及其延迟与排队人数，可重新测速，点选一行切换默认机房
 */
public class TestServerListActivity extends BActivity<ServerContract.ServerView, ServerSelectPresenter>
        implements ServerContract.ServerView, BaseViewHolderAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Created in onCreate before the first presenter call, since every view callback below
     * dereferences it.
     */
    private TestServerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_testserverlist);
        adapter = new TestServerAdapter(this, this);
        ((ListView) findViewById(R.id.testServerAct_listView)).setAdapter(adapter);
        findViewById(R.id.testServerAct_retest).setOnClickListener(this);
        presenter.fetchServerList();
    }

    @Override
    public void showDelayResult(TestDelayServerData data) {
        TestDelayServerData.Extra extra = data.getExtra();
        if (extra != null && extra.getDelay_param() != null) {
            // Only the excellent and medium delay levels reach the adapter; without delay_param
            // the adapter keeps whatever thresholds it already had.
            adapter.setDelayThresholds(extra.getDelay_param().getExcellent(), extra.getDelay_param().getMedium());
        }
        adapter.replaceItems(adapter.sortByDelay(data.getData()));
    }

    @Override
    public List<TestServerInfo> getServerList() {
        return adapter.getItems();
    }

    @Override
    public void updateServerState(String id, String delay) {
        adapter.updateDelay(id, delay);
    }

    @Override
    public void hideProgress() {
        // A new list built from the current rows is passed in, so the object getItems returned is
        // not the one handed to sortByDelay.
        adapter.replaceItems(adapter.sortByDelay(new ArrayList<>(adapter.getItems())));
    }

    /**
     * Called with the id of the data centre the server accepted as the new default.
     */
    @Override
    public void showToast2(String message) {
        adapter.selectDefault(message);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The row's TestServerInfo is read from the view tag stored under dl_tag_second, not
        // looked up by position.
        presenter.changeServer2((TestServerInfo) itemView.getTag(R.id.dl_tag_second));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.testServerAct_retest) {
            // The presenter gets a copy, so testing works on a snapshot rather than the adapter's
            // live list.
            presenter.testDelay(new ArrayList<>(adapter.getItems()));
        }
    }
}
