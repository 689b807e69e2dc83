package com.lornelia.dlbaselib.recyclerview;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.lornelia.dlbaselib.recyclerview.loadmore.LoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    static class Footer extends LoadMoreView {
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        protected int getLoadingViewId() {
            return android.R.id.text1;
        }

        protected int getLoadFailViewId() {
            return android.R.id.text1;
        }

        protected int getLoadEndViewId() {
            return android.R.id.text1;
        }
    }

    @Test
    public void pagesLoadUntilAShortPageOrTheEnd() {
        final int[] requests = {0};
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(android.R.id.text1, item);
                    }
                };
        Footer footer = new Footer();
        adapter.setLoadMoreView(footer, 3);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests[0]++;
            }
        }, null);

        // a first page shorter than a page is the whole list: no footer
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.disableLoadMoreIfNotFullPage();
        assertEquals(2, adapter.getItemCount());

        // a full page gets the footer, and showing it asks once for the next page
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.disableLoadMoreIfNotFullPage();
        assertEquals(4, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder footerHolder = adapter.createViewHolder(parent, adapter.getItemViewType(3));
        adapter.bindViewHolder(footerHolder, 3);
        adapter.bindViewHolder(footerHolder, 3);
        assertEquals(1, requests[0]);

        // the last page came: no more requests
        adapter.addData(Arrays.asList("d"));
        adapter.loadMoreEnd();
        adapter.bindViewHolder(footerHolder, 4);
        assertEquals(1, requests[0]);
        assertEquals(LoadMoreView.STATUS_END, footer.getLoadMoreStatus());
        assertEquals("d", adapter.getItem(3));
    }
}
