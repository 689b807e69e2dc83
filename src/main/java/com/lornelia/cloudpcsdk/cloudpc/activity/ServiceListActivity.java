/*
 * onCreate sets up the title bar and the list, then loadMeals asks the server for the product's
 * info once. The asynchronous callback sets the title to the service name and fills the adapter,
 * or it shows a toast. The loading dialog is always created but shown only when the caller asked
 * for it, and it is dismissed on either outcome. A click on any row opens ServiceInfoActivity for
 * the same serviceCode, whichever meal was tapped.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.view.TitleBar;
import com.lornelia.cloudpcsdk.sunmoonlib.view.adapter.BaseViewHolderAdapter;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一类服务的套餐列表（名称、价格）；点一项进入该服务页购买或连接
 */
public class ServiceListActivity extends Activity implements BaseViewHolderAdapter.OnItemClickListener {

    /**
     * Extra keys known only inside this class, so a launch intent has to come from start.
     */
    private static final String Key_ServiceCode = "ServiceList_ServiceCode";
    private static final String Key_ShowLoading = "ServiceList_ShowLoading";

    private String serviceCode;
    private MealAdapter adapter;
    private TitleBar titleBar;

    public static void start(Context context, String serviceCode, boolean showLoading) {
        Intent intent = new Intent(context, ServiceListActivity.class);
        intent.putExtra(Key_ServiceCode, serviceCode);
        intent.putExtra(Key_ShowLoading, showLoading);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    class MealAdapter extends BaseViewHolderAdapter<ServiceInfo.ServiceMealInfo> {
        MealAdapter(Context context) {
            super(context, R.layout.dl_dialog_choose_meal_item);
        }

        @Override
        public void bindView(ViewHolder vh, ServiceInfo.ServiceMealInfo item, int position) {
            vh.getTextView(R.id.choose_meal_item_name).setText(item.getAttr_name());
            vh.getTextView(R.id.choose_meal_item_etime).setText(item.getPrice());
            // Passes this activity as the click listener of each row's layout.
            vh.bindClick(R.id.dialog_chooseMeal_layout, ServiceListActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_activity_servicelist);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        adapter = new MealAdapter(this);
        ((ListView) findViewById(R.id.serviceListAct_listView)).setAdapter(adapter);
        serviceCode = getIntent().getStringExtra(Key_ServiceCode);
        // The loading dialog is shown when the extra is missing, because the default is true.
        loadMeals(getIntent().getBooleanExtra(Key_ShowLoading, true));
    }

    private void loadMeals(boolean showLoading) {
        final LoadingDialog loading = new LoadingDialog(this);
        if (showLoading) {
            loading.show();
        }
        Map<String, String> body = new HashMap<>();
        body.put("op_type", "get_productsInfo");
        body.put("product_code", serviceCode);
        body.put("source", "1");
        // auth is computed from the map while it holds only the three fields above and is put in
        // last, so it never feeds into its own value.
        body.put("auth", StringCodec.md5(RequestSigner.sign(body)));
        RetrofitUtil.createYunApi().getServiceInfo(body).enqueue(new Callback<ApiResponse<ServiceInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<ServiceInfo>> call, Response<ApiResponse<ServiceInfo>> response) {
                loading.dismiss();
                ApiResponse<ServiceInfo> data = response.body();
                // Success needs a body, a success flag and non-null data. A null info list leaves
                // the previous rows in place, while the title still updates.
                if (data != null && data.isSuccess() && data.getData() != null) {
                    titleBar.setTitle(data.getData().getName());
                    if (data.getData().getInfo() != null) {
                        adapter.replaceItems(data.getData().getInfo());
                    }
                } else {
                    // A failed body shows the server's message, and a missing body shows the
                    // generic server error.
                    showToast(data != null ? data.getMsg() : getString(R.string.dl_serverInfo_err));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ServiceInfo>> call, Throwable t) {
                loading.dismiss();
                // Every transport failure, not only a timeout, shows the timeout message.
                showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    private void showToast(String msg) {
        // Skips null or empty text, so no blank toast appears.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position is ignored, so every row opens the same serviceCode.
        ServiceInfoActivity.startActivity(this, serviceCode);
    }
}
