/*
 * Runs the sequence that takes a user from a connect request to a launched stream session.
 * connect() checks the network and the user type, then chains signed server calls: a permission
 * check, a phone-binding check, an optional line (IDC) latency test and upload, and finally the
 * main connect request. The numeric status of that request picks a handler that shows a dialog,
 * opens the waiting screen or launches the stream through the static connect(Context, Meal). Uid,
 * token and product code are static, so that static method can read them, and most dialog handlers
 * reuse one HintDialog whose content, data and listener are replaced on each use. Each request map
 * gets its "auth" field last, as an MD5 of RequestSigner.sign over the fields already in the map.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.connect;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewWaitActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.TestServerListActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcApi;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.bean.Cdata;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewConnect;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewPayComfirm;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewSimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewUsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoAd;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.network.ConnectBaseResponse;
import com.lornelia.cloudpcsdk.cloudpc.network.ConnectResponseCallBack;
import com.lornelia.cloudpcsdk.cloudpc.network.DLHttpUtils;
import com.lornelia.cloudpcsdk.cloudpc.network.ResponseCallback;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.AppVersionUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.LatencyTester;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetManager;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.MealDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.NetResultDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.OneButtonDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.ActivityStack;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LooperUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;
import com.lornelia.gamestream.core.utils.ConnectivityHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务请求相关类，内部提供相关 API
 */
@Keep
public class DlConnectService implements MealDialog.OnItemClickListener{

	/**
	 * Replaced on every getInstance call, so each call yields a fresh service with new dialogs and
	 * no carried-over counters.
	 */
	private static DlConnectService instance;
	/**
	 * Countdown left over when the user picks result 1 in the time-slot dialog of states_113;
	 * status_106 feeds it to the found-resource dialog only when nonzero. Any result of that
	 * dialog resets it to 0, and so does setServiceName.
	 */
	private int mTimeCount;
	/**游戏id列表通过 “,” 隔开 */
	private String mGameIdList;

	
	/**
	 * Builds the shared HintDialog and the loading helper right away; the same context is kept for
	 * every later dialog, toast, prefs read and activity launch.
	 */
	private DlConnectService(Context mContext){
		this.mContext = mContext;
		mHintDlg = new HintDialog(mContext);
		mGenerate = DlLoadingUtil.generate(mContext);
	}
	/**服务请求回调 通过setConnectService 设置 无则设置为空 */
	private DLPcCallBack.ConnectServiceCallBack mConnectService;
	/**
	 * Passed to NewWaitActivity and used as the item prefix of the meal chooser.
	 */
	private String serviceName;
	/**用户id 通过setUid 设置 无则设置为空 */
	private static String mUid;
	/**用户token通过setToken 设置 无则设置为空 */
	private static String mToken;
	/**产品编号 */
	private static String mProductCode;
	/**
	 * Passed to NewWaitActivity together with serviceName and the queue order.
	 */
	private String serviceCode;
	private Context mContext;
	private DlLoadingUtil mGenerate;
	/**
	 * Budget of automatic retests when the latency test completes with no usable line. With 1, the
	 * first empty result triggers one retest, and a second empty result goes on to upload the
	 * empty list.
	 */
	private static final int TestNetErrTestCount = 1;
	/**单按钮弹框*/
	private OneButtonDialog mOneBtnDialog;
	/**选择Meal弹窗*/
	private MealDialog mMealChooseDlg;
	/**服务详细广告信息*/
	private ServiceInfoAd mServiceInfoAd;

	/**提示弹窗*/
	private HintDialog mHintDlg;

	private boolean showOverNightHint;
	/**
	 * Created lazily by reTestNetDelay and reused; each run replaces its listener.
	 */
	private LatencyTester mTestNetDelay;
	/**
	 * Counts automatic retests against TestNetErrTestCount; nothing in this class resets it, so
	 * the budget lasts for the whole instance.
	 */
	private int mTestNetErrAutoTestCount = 0;
	private int mTestNetErrUserTestCount = 0;
	private Object serviceAuthority;
	/**
	 * Each call builds a new service and stores it in the static field; configure it with the
	 * chained setters before calling connect().
	 */
	public static DlConnectService getInstance(Context context){
		instance = new DlConnectService(context);
		return instance;
	}

	/**
	 * Static, so it is shared by all instances; it goes into the request maps and into the
	 * GStreamApp built by the static connect.
	 */
	public DlConnectService setProductCode(String productCode){
		mProductCode = productCode;
		return this;
	}

	/**
	 * doConnectResult calls this callback for every status except 109, so it has to be set before
	 * connect() is started.
	 */
	public DlConnectService setConnectService(DLPcCallBack.ConnectServiceCallBack callBack){
		this.mConnectService = callBack;
		return this;
	}

	/**
	 * Static; the static connect passes it to the stream session as the account.
	 */
	public DlConnectService setUid(String uid){
		mUid = uid;
		return this;
	}

	/**
	 * Static; a non-empty token makes the static connect set handshake "1" and pass this token as
	 * the sign token, and otherwise it sets "0" and an empty sign token.
	 */
	public DlConnectService setToken(String token){
		mToken = token;
		return this;
	}

	/**
	 * Read by cacheAdData, which stores or clears the ad URLs just before some launch paths.
	 */
	public void setmServiceInfoAd(ServiceInfoAd mServiceInfoAd) {
		this.mServiceInfoAd = mServiceInfoAd;
	}

	/**
	 * Also clears the saved countdown, so a new service never resumes an old dialog timer.
	 */
	public DlConnectService setServiceName(String serviceName){
		this.serviceName = serviceName;
		mTimeCount = 0;
		return this;
	}

	/**
	 * Only forwarded to the waiting screen.
	 */
	public DlConnectService setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
		return this;
	}

	/**
	 * Comma-separated list; it overwrites the game_mark of each Meal returned by the confirm
	 * requests, and the static connect parses the first id as the app id.
	 */
	public DlConnectService setGameMarkList(String gameIdList){
		this.mGameIdList = gameIdList;
		return this;
	}

	public DlConnectService showOverNightHint(boolean show){
		showOverNightHint = show;
		return this;
	}

	/**
	 * 服务能力连通性—开始连接
	 */
	public void connect(){

		// Checked before any request; the caller may already show loading, so it is stopped before
		// the toast.
		if (!NetworkUtil.isNetworkAvailable(mContext)){
			stopLoading();
			DLUtils.showToast(mContext, mContext.getString(R.string.dl_no_net));
			return;
		}

		// Visitor accounts are sent to login instead of starting the server chain.
		if ("visitor".equals(UserSession.getUserType())){
			stopLoading();
			DLUtils.toLogin(mContext);
			return;
		}

		// Starts the chain: authority check, then phone check, then line selection, then the
		// connect request.
		getServiceAuthority();
	}

	/**
	 * First request of the chain. A success result continues to checkUserPhone. Failure status 102
	 * or 103 opens a dialog whose confirm leads to toCharge, 104 shows a one-button message, and
	 * any other status shows the server message as a toast.
	 */
	public void getServiceAuthority() {
		DLUtils.checkNotNull((String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		Map<String, String> map = new HashMap<>();
		map.put("op_type", "judge_userAstrict");
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("product_code", mProductCode);
		// auth is computed over the fields put so far, so any field added after this line would be
		// sent unsigned.
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));
		new DLHttpUtils.Builder(mContext, 1)
				.thisShowLoading(false)
				.build()
				.getServiceAuthority(map, new ResponseCallback<NewSimpleResult>() {
					@Override
					public void onSuccess(NewSimpleResult result) {
						if(result.isSuccess()) {
							checkUserPhone();
						} else {
							stopLoading();
							if (result.getStatus() == 102 || result.getStatus() == 103) {
								showNoAuthorityDialog(result.getMsg());
							}else if (result.getStatus() == 104) {
								OneButtonDialog.showMessageWithButton(mContext, result.getMsg(),
										mContext.getString(R.string.dl_i_know));
							}else {
								DLUtils.showToast(mContext, result.getMsg());
							}
						}
					}
					@Override
					public void onFail(String msg, int status) {
						// A transport failure ends the chain here with the failure text.
						stopLoading();
						DLUtils.showToast(mContext, msg);
					}
				});
	}

	/**
	 * Second step of the chain. The same stored phone number is the username, and the token comes
	 * from PartnerDataStore rather than from the UserToken preference that connectServer uses.
	 * Success continues to line selection; otherwise loading stops and the bind-phone hint
	 * appears.
	 */
	private void checkUserPhone() {
		String productCode = (String) PrefsHelper.get(mContext, "UserPhoneNum", "");
		DLUtils.checkNotNull(productCode);
		// Initial capacity 4 matches the four entries put below.
		Map<String, String> map = new HashMap<>(4);
		map.put("username", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("product_code", mProductCode);
		map.put("token", PartnerDataStore.getToken());
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 1)
				.thisShowLoading(false)
				.build()
				.checkMobile(map, new ResponseCallback<NewSimpleResult>() {

					@Override
					public void onSuccess(NewSimpleResult result) {
						if (result.isSuccess()) {
							getUsableIdcList();
						} else {
							stopLoading();
							hintBindPhone();
						}
					}

					@Override
					public void onFail(String msg, int status) {
						stopLoading();
						DLUtils.showToast(mContext, msg);
					}
				});

	}

	/**
	 * 服务能力排队中 判断是否自选线路 如果不是自选线路直接走后续流程
	 */
	private void getUsableIdcList() {
		// The helper is recreated lazily because this method is also entered from toReTestNetUI
		// and status_108, long after construction.
		if (mGenerate == null)
			mGenerate = DlLoadingUtil.generate(mContext);

		// With auto line selection off, no latency test runs and the connect request goes out with
		// no extra flags.
		if (!UserSession.isAutoSelectIdc()) {
			connectServer(null);
			return;
		}

		// TestNetManager reports repeatedly through onStatusChanged; the anonymous callback keeps
		// one LoadingDialog and a start time across those reports.
		TestNetManager.create().getUsableIdcList(mContext, new TestNetManager.UsableIdcCallback() {
			private LoadingDialog loadingDialog;
			// Holds the time of the first Testing report; it is cleared to 0 when the test
			// completes.
			private long startTime = 0;

			@Override
			public void onStatusChanged(int status, int progress, List<UsableIdc> data) {
				if (status == TestNetManager.Status_Complete) {
					// An empty or null result with retest budget left spends one retest: it closes
					// the dialog and reruns the test through toReTestNetUI. Example: first result
					// empty, count 0 < 1, so it retests and the count becomes 1; a second empty
					// result falls through to the upload.
					if ((data == null || data.size() == 0) && mTestNetErrAutoTestCount < TestNetErrTestCount) {
						mTestNetErrAutoTestCount++;
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						// The method is passed by its name as a string, so this string must keep
						// matching toReTestNetUI.
						LooperUtil.call(DlConnectService.this, "toReTestNetUI");
						return;
					}

					startTime = 0;
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}

					// Reached with the measured list, or with an empty or null list once the
					// retest budget is spent.
					uploadUsableIdcList(data);
				} else if (status == TestNetManager.Status_Testing) {
					// Keeps the first timestamp across repeated Testing reports.
					startTime = startTime == 0 ? System.currentTimeMillis() : startTime;

					// The general loading indicator is closed so that only the non-cancelable test
					// dialog is visible; the isShowing check avoids reshowing it on each progress
					// report.
					stopLoading();
					if (loadingDialog == null) loadingDialog = new LoadingDialog(mContext);

					loadingDialog.setCancelable(false);
					if (!loadingDialog.isShowing()) {
						loadingDialog.showWithHint(mContext.getString(R.string.dl_testing_selectIdc));
					}
				} else if (status == TestNetManager.Status_Error) {
					stopLoading();
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}

					// A failed test offers a manual retest, which clears the caches and runs the
					// test again.
					showNeedTestNetDialog(mContext.getString(R.string.dl_netQuestion_needTestNet));
				}
			}
		});
	}

	/**
	 * Sends the measured lines as JSON and branches on the server status. 100 goes straight to
	 * connect. 102 asks the user between the recommended line and staying, 105 turns
	 * auto-selection off and connects, 106 offers a retest, and any other status shows the
	 * message.
	 */
	private void uploadUsableIdcList(List<UsableIdc> data) {
		if (mGenerate == null) mGenerate = DlLoadingUtil.generate(mContext);
		startLoading();

		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		// Gson writes a null list as the JSON text null, so the server receives that after failed
		// tests.
		map.put("idc_list", new Gson().toJson(data));
		map.put("productCode", mProductCode);
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));
		new DLHttpUtils.Builder(mContext, 0)
				.thisShowLoading(false)
				.build()
				.NewUploadUsableIdcList(map, new ResponseCallback<NewUsableIdc>() {
					@Override
					public void onSuccess(NewUsableIdc result) {
						if (result.isSuccess()) {
							if (result.getStatus() == 100) {//自选服务器
								// Clears the user-IP-changed flag that toReTestNetUI and
								// status_108 set to true.
								TestNetManager.create().setUserIpChanged(false);
								connectServer(null);
							} else if (result.getStatus() == 102) {//无自选服务器,提示最优线路
								stopLoading();

								// Without data there is no recommended line id for result 1, so
								// the flow stops here.
								if (result.getData() == null) {
									DLUtils.showToast(mContext, mContext.getString(R.string.dl_server_err));
									return;
								}

								TestNetManager.create().setUserIpChanged(false);
								HintDialog dialog = new HintDialog(mContext);
								dialog.setContent(result.getMsg());
								dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
									@Override
									public void onResult(int status) {
										// Result 2 connects with isWellRes "2"; result 1 first
										// switches to the recommended line, and selectExcellentIdc
										// then connects with isWellRes "1".
										if (status == 2) {
											connectServer(null, "2");
										} else if (status == 1) {
											selectExcellentIdc(result.getData().getId());
										}
									}
								});
								dialog.show();
							} else if (result.getStatus() == 105) {//自选关闭
								// Persisted through UserSession, so later connect calls skip
								// latency testing entirely.
								UserSession.setAutoSelectIdc(false);
								connectServer(null);
							} else if (result.getStatus() == 106) {//网络有变化指向最优线路，重新测速
								stopLoading();

								// A fresh dialog is used here instead of mHintDlg, so a countdown
								// or data left on the shared dialog is not shown.
								HintDialog dialog = new HintDialog(mContext);
								dialog.setContent(result.getMsg());
								String btoName = mContext.getString(R.string.dl_retest_netDelay);
								dialog.setButtonTexts(mContext.getString(R.string.dl_cancel), btoName);
								dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
									@Override
									public void onResult(int status) {
										if (status == 2) {
											toReTestNetUI();
										}
									}
								});
								dialog.show();
							} else {
								stopLoading();
								if (result!=null&&result.getMsg()!=null)
									DLUtils.showToast(mContext, result.getMsg());
							}
						}
					}

					@Override
					public void onFail(String msg, int status) {
						stopLoading();
						DLUtils.showToast(mContext, msg);
					}
				});
	}

	/**
	 * Switches the queue line to the given id, then reissues the connect request marked with
	 * isWellRes "1"; a rejected switch stops loading and shows the server message.
	 */
	private void selectExcellentIdc(String idcId) {
		changeIdc(idcId, new ResponseCallback<NewSimpleResult>() {

			@Override
			public void onSuccess(NewSimpleResult result) {
				if(result.isSuccess()) {
					connectServer(null, "1");
				} else {
					stopLoading();
					DLUtils.showToast(mContext, result.getMsg());
				}
			}

			@Override
			public void onFail(String msg, int status) {
				DLUtils.showToast(mContext, msg);
			}
		});
	}

	/**
	 * Connect request without the well-line flag.
	 */
	private void connectServer(String isOverNight){
		connectServer(isOverNight, null);
	}

	/**
	 * 带参数方法 服务能力连通性—开始连接
	 */
	private void connectServer(final String isOverNight, final String isWellRes){
		if (mGenerate == null)
			mGenerate = DlLoadingUtil.generate(mContext);

		// Loading shows only when DLPcApi has loading enabled; doConnectResult or onFail closes
		// it.
		startLoading();
		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("token", (String) PrefsHelper.get(mContext, "UserToken", ""));
		map.put("productcode", mProductCode);
		if (!TextUtils.isEmpty(isWellRes)) {
			map.put("isWellRes", isWellRes);
		}

		map.put("vip", UserSession.getVip());
		map.put("versionNum","1");
		if (!TextUtils.isEmpty(isOverNight)) map.put("time_slot_in", isOverNight);
		// Version code of the host app package, turned into a string by concatenation.
		map.put("version_code", AppVersionUtil.getVersionCode(mContext, mContext.getPackageName())+"");
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0)
				.thisShowLoading(false)
				.build()
				.connect(map, new ResponseCallback<NewConnect>() {

					@Override
					public void onSuccess(NewConnect result) {
						doConnectResult(result);
					}

					@Override
					public void onFail(String msg, int status) {
						stopLoading();
						DLUtils.showToast(mContext, msg);
					}
				});
	}

	/**
	 * Closes loading, builds the hint text and dispatches on status. Statuses that return report
	 * to mConnectService themselves. Statuses 100, 110, 111, 112, 113 and 114, and any unknown
	 * status, fall through to a final STATUS_CONNECT_OTHER report with an empty message; 109
	 * reports nothing.
	 */
	private void doConnectResult(NewConnect connect) {
		stopLoading();
		DLUtils.checkNotNull(connect.getData());
		// Computed for every status, even ones that ignore it, because getHintMsg also stores the
		// timeslotintag preference.
		String hintMsg = getHintMsg(connect);
		switch (connect.getStatus()) {
			case 100:        // 获取servers成功 返回servers
				// Even when one meal launches the stream at once, the callback still receives the
				// final STATUS_CONNECT_OTHER report after the break.
				status_100(connect.getData());
				break;
			case 102:
				mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_TOKEN_EXPIRE, connect.getMsg());
				return;
			case 103: // 进入排队
				status_103(connect.getData());
				// Falls back to a fixed queue text when the server sends no message.
				mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_WAIT, connect.getMsg() == null ? "进入排队" : connect.getMsg());
				return;
			case 104:
				DLUtils.showToast(mContext, hintMsg);
				mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_OTHER, hintMsg);
				return;
			case 105: // 排队提示
				status_105(connect.getData().getC_data(), hintMsg);
				mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_WAITING, "排队中");
				return;
			case 106: // 找到资源
				status_106(connect.getData().getC_data(), hintMsg);
				mConnectService.onResult(true, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_SUCCESS, "");
				return;
			case 107: // 阻止计费
				status_107(connect.getData().getC_data(), hintMsg);
				mConnectService.onResult(true, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_WAIT_SUCCESS, "排到资源");
				return;
			case 108: // 测速前获取iplist
				status_108(connect.getData().getIdc_data(), hintMsg);
				mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_NEED_SPEED, "需要测速");
				return;
			case 109: // 是否购买服务
				status_109(hintMsg);
				return;
			case 110: // 安量模式弹窗提示
				status_110(connect.getData().getC_data(), hintMsg);
				break;
			case 111: // 没有资源，是否进入预约列表，目前没有接入
			case 112: // 套餐校验失败path调转购买界面
				status_111or112(connect.getStatus(), hintMsg);
				break;
			case 113: // 打开时间段提示	返回本次计费任务携带的session_data
				states_113(hintMsg, connect.getData().getC_data());
				break;
			case 114: // 时间免费时长模式弹窗提示 返回本次计费任务携带的session_data
				status_114(hintMsg, connect.getData().getC_data());
				break;
			case 115: // 服务器无资源，查看详情
				states_115(connect.getData().getC_data(), connect.getMsg());
				mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_NO_RESOURE, "服务器无资源");
				return;
		}
		// Shared report for the cases that break out of the switch and for statuses not listed.
		mConnectService.onResult(false, DLPcCallBack.ConnectServiceCallBack.STATUS_CONNECT_OTHER, "");
	}

	/**
	 * Builds the dialog text from the mould data when present. A time-slot mould stores
	 * timeslotintag "1" and fills a template with start, end and an integer price. Other moulds
	 * store "0" and use a template with the non-VIP and VIP prices when both are present, or the
	 * server message otherwise. Example: price " 30 " trims to 30; a price that is not an integer
	 * after trimming makes parseInt throw.
	 */
	private String getHintMsg(NewConnect connect) {
		NewConnect.mould_data m = connect.mouldDataToBean();
		String msg = null;
		if(m != null){
			String mould = m.getMould();
			// mould must be non-null here, since equals is called on it.
			if(mould.equals("timeslot_mould")){
				PrefsHelper.put(mContext, "timeslotintag", "1");
				NewConnect.mould_data.TimeSlotDataBean time_slot_data = m.getTime_slot_data();
				String end_time = time_slot_data.getEnd_time();
				String start_time = time_slot_data.getStart_time();
				String price = time_slot_data.getPrice();
				msg = DLUtils.getTimeSlotDataTemplate(mContext, start_time, end_time, Integer.parseInt(price.trim()));
			}else{
				PrefsHelper.put(mContext, "timeslotintag", "0");
				String notvip_price = m.getNotvip_price();
				String vip_price = m.getVip_price();
				if (!TextUtils.isEmpty(notvip_price) && !TextUtils.isEmpty(vip_price))
					msg = DLUtils.getTemplate(mContext, mould,
							Integer.parseInt(notvip_price.trim()), Integer.parseInt(vip_price.trim()));
				else msg = connect.getMsg();
			}
		} else {
			// Without mould data the server text is used, with its fixed currency word replaced by
			// the configured key_sdk_payment_currency value (empty if unset).
			msg = connect.getMsg();
			if (msg != null && msg.contains("云豆"))
				msg = msg.replace("云豆",
						SPController.getInstance().getString("key_sdk_payment_currency", ""));
		}
		return msg;
	}

	/**
	 * Final step of the manual latency test. A null server, meaning no probe returned a delay,
	 * closes the test dialog and shows result screen 2. Otherwise it switches to that line and
	 * reissues the connect request on success, or shows result screen 2 on a rejected switch.
	 */
	private void changeIdc(TestServerInfo info, final LoadingDialog loadingDialog) {
		final NetResultDialog resultDialog = new NetResultDialog(mContext);

		if (info == null) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			resultDialog.showResult(2);
			return;
		}

		changeIdc(info.getId(), new ResponseCallback<NewSimpleResult>() {
			@Override
			public void onSuccess(NewSimpleResult result) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				if (result.isSuccess()) {
					connectServer(null);
				} else {
					resultDialog.showResult(2);
				}

			}

			// A transport failure only closes the test dialog; no message is shown.
			@Override
			public void onFail(String msg, int status) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 带参数方法 队列换线
	 */
	public void changeIdc(String idcId, ResponseCallback<NewSimpleResult> responseCallback) {
		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("idc_id", idcId);
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0)
					.thisShowLoading(false)
					.build()
					.changeServer(map, responseCallback);
	}

	/**
	 * Manual test used when auto-selection is off. It probes every listed server and tracks the
	 * lowest delay. When the number of results equals the list size, it saves the results if some
	 * delay was measured and switches to the best line. Example: delays "80", "" and "45" give 45
	 * as the best, chosen after the third result.
	 */
	private void reTestNetDelay(final List<TestServerInfo> data) {
		final LoadingDialog loadingDialog = new LoadingDialog(mContext);
		loadingDialog.setCancelable(false);
		loadingDialog.showWithHint(mContext.getString(R.string.dl_testing_selectIdc));

		if (mTestNetDelay == null) {
			mTestNetDelay = new LatencyTester();
		}

		// Completion is detected by count, so each server in the list must report exactly once.
		final int delayCount = data.size();
		mTestNetDelay.setListener(new LatencyTester.ResultListener() {
			TestServerInfo bestServer;
			// Starting value: any parsed delay below 100000 replaces it, and a server reporting
			// 100000 or more is never chosen.
			int bestDelay = 100000;
			List<TestServerInfo> results = new ArrayList<>();

			@Override
			public void onResult(TestServerInfo info) {
				results.add(info);

				// An empty delay counts toward completion but can never become the best server.
				if (!TextUtils.isEmpty(info.getDelay())) {
					int delay = Integer.parseInt(info.getDelay());
					if (delay < bestDelay) {
						bestDelay = delay;
						bestServer = info;
					}
				}

				if (results.size() == delayCount) {
					TestDelayServerData serverData = new TestDelayServerData();
					serverData.setData(results);
					// The cache is written only when at least one delay was measured.
					if (bestServer != null) {
						TestNetCache.saveTestDelayData(serverData);
					}

					changeIdc(bestServer, loadingDialog);
				}
			}
		});

		mTestNetDelay.testServers(data);
	}

	/**
	 * The dialog is created once and reused. Its confirm passes STATUS_HINT_BIND_PHONE and the
	 * bind hint text to the common callback in DLConfig, so the host app handles binding.
	 */
	private void hintBindPhone() {
		if (mOneBtnDialog == null) mOneBtnDialog = new OneButtonDialog(mContext);

		mOneBtnDialog.setContent(mContext.getString(R.string.dl_tip_bindPhone));
		mOneBtnDialog.setButtonText(mContext.getString(R.string.dl_i_know));
		mOneBtnDialog.setListener(new OneButtonDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
				DLConfig.Helper.getInstance().getCommonCallBack().onResult(DLPcCallBack.CommonCallBack.STATUS_HINT_BIND_PHONE, DLText.HINT.HintBindPhone());
			}
		});

		mOneBtnDialog.show();
	}

	/**
	 * Shown for authority failures 102 and 103; result 2 leads to toCharge.
	 */
	private void showNoAuthorityDialog(String msg) {
		final HintDialog dialog = new HintDialog(mContext);
		dialog.setContent(msg);

		dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if (status == 2) {
					toCharge();
				}
			}
		});

		dialog.show();
	}

	/**
	 * Result 2 clears the cached line data and runs the latency test again through toReTestNetUI.
	 */
	private void showNeedTestNetDialog(String content) {
		final HintDialog dialog = new HintDialog(mContext);
		dialog.setContent(content);
		dialog.setButtonTexts(mContext.getString(R.string.dl_cancel), mContext.getString(R.string.dl_retest_netDelay));

		dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if (status == 2) {
					toReTestNetUI();
				}
			}
		});

		dialog.show();
	}

	/**
	 * 服务能力连通性—充值
	 */
	public void toCharge(){
		// getUserType must be non-null here; members open the charge page and any other type gets
		// the login hint.
		if(UserSession.getUserType().equals("member")){
			DLPcApi.toChargePage(mContext);
		}else{
			DLUtils.hintLogin();
		}
	}

	/**
	 * 服务能力连通性—开始Loading 显示loading
	 */
	public DlConnectService startLoading(){
		if (mGenerate == null)
			mGenerate = DlLoadingUtil.generate(mContext);
		if(DLPcApi.getInstance().isShowLoading()){
			mGenerate.show();
		}
		return DlConnectService.this;
	}

	/**
	 * 服务能力连通性—结束Loading 释放Loading
	 */
	public void stopLoading(){
		// Does nothing when no loading helper exists.
		if(mGenerate != null){
			mGenerate.dismiss();
		}
	}


	/**进入排队中*/
	private void status_103(NewConnect.DataBean data) {
		if(data.getQue_data() == null){
			return;
		}
		String order = "" + data.getQue_data().getOrder();
		PrefsHelper.put(mContext, "Wait_ProductCode", mProductCode);
		NewWaitActivity.launchActivity(mContext, serviceName, serviceCode, order);
	}

	/**
	 * 获取servers成功 返回servers
	 */
	private void status_100(NewConnect.DataBean data) {
		// A meal list with no entries asks the user to buy a plan. A single meal launches at once,
		// and more than one opens the meal chooser, whose pick returns through onItemClicked.
		List<NewConnect.Meal> msection = null;
		if(data == null || data.getSer_data() == null){
			DLUtils.showToast(mContext, mContext.getString(R.string.dl_server_err));
			return;
		}
		msection = data.getSer_data();

		/**SDK连接*/
		if(msection.size() == 0){
			DLUtils.showToast(mContext, mContext.getString(R.string.dl_please_buy_meal));
		}else if(msection.size() == 1){
			connect(mContext, msection.get(0));
		}else{		// 复数时调起选择meal
			// The chooser is built once, so its item prefix keeps the serviceName set at that
			// time.
			if (mMealChooseDlg == null) {
				mMealChooseDlg = new MealDialog(mContext);
				mMealChooseDlg.setListener(this);
				mMealChooseDlg.setItemPrefix(serviceName);
			}
			mMealChooseDlg.setMeals(msection);
			mMealChooseDlg.show();
		}
	}


	/**
	 * 服务能力连通性—发起连接
	 *
	 * @param context 传递上下文
	 * @param meal meal
	 */
	public static void connect(Context context, NewConnect.Meal meal){
		if(meal == null){
			return;
		}
		if(meal == null){
			return;
		}

		// Reads the static uid, token and product code, so the values set by the most recent
		// setters on any instance apply here.
		if("dlflow".equals(meal.getPcode())){
			GStreamApp mApp = new GStreamApp();
			mApp.setHost(meal.getIp());
			mApp.setControlPort(meal.getCentport());
			mApp.setVideoPort(meal.getVideoport());
			mApp.setAudioPort(meal.getAudioport());
			mApp.setSessionKey(meal.getSession_key());
			mApp.setCid(meal.getCid());
			mApp.setcType(meal.getC_type());
			mApp.setTestNetDelayPort(meal.getSpeed_port());
			mApp.setUserType(meal.getProduct_vip());
			mApp.setAdUrl(TestNetCache.getString("Ad_Url_Key"));
			mApp.setAdPicUrl(TestNetCache.getString("Ad_ImgUrl_Key"));
			mApp.setUserName((String) PrefsHelper.get(context, "UserPhoneNum", ""));
			mApp.setTourists("0");
			mApp.setMousePort(meal.getCursorport());
			if (mApp.getMousePort() == 0) {
				mApp.setMousePort(58005);				//SDK默认光标端口
			}			
			mApp.setChannelCode(PartnerDataStore.getChannelId2());
			mApp.setToken(PartnerDataStore.getToken());
			if(!TextUtils.isEmpty(mToken)){
				mApp.setHandShake("1");
				mApp.setSignToken(mToken);
			}else{
				mApp.setHandShake("0");
				mApp.setSignToken("");
			}
			mApp.setProductCode(mProductCode);
			mApp.setAccount(mUid);
			// The first id of a comma list becomes the app id, for example "12,34" gives 12 and
			// "7" gives 7; parseInt throws on a non-numeric id, and an empty game_mark leaves the
			// app id unset.
			if(!TextUtils.isEmpty(meal.getGame_mark())){
				String mGameId = null;
				if(meal.getGame_mark().contains(",")){
					String[] mIdList = meal.getGame_mark().split(",");
					if(mIdList != null && mIdList.length > 0){
						mGameId = mIdList[0];
						mApp.setAppId(Integer.parseInt(mGameId));
					}
				}else{
					mGameId = meal.getGame_mark();
					mApp.setAppId(Integer.parseInt(mGameId));
				}
			}
			if(meal.getCid() == null || meal.getCid().equals("")
					|| meal.getC_type() == null || meal.getC_type().equals("")){
				// The toast text depends only on whether LogUtil reports a Chinese locale.
				Toast.makeText(context, LogUtil.isChinese() ? "连接缺少参数" : "服务器地址异常", Toast.LENGTH_SHORT).show();
				return;
			}

			if(meal.getIp() == null || meal.getIp().equals("")
					|| meal.getCentport() == 0
					|| meal.getVideoport() == 0
					|| meal.getAudioport() == 0){
				Toast.makeText(context, LogUtil.isChinese() ? "连接缺少参数" : "服务器地址异常", Toast.LENGTH_SHORT).show();
				return;
			}

			if(meal.getSession_key() == null || meal.getSession_key().equals("")){
				Toast.makeText(context, LogUtil.isChinese() ? "连接缺少参数" : "服务器地址异常", Toast.LENGTH_SHORT).show();
				return;
			}

			LogUtil.log("ming", "flow connect ip:"+mApp.getHost()+",vp:"+mApp.getVideoPort()
					+",ap:"+mApp.getAudioPort()+",cp:"+mApp.getControlPort());
			// After launch, the waiting screens are closed by class name so that the queue screen
			// does not stay behind the stream.
			GameStreamActivity.launchForGameStreamActivity(context, mApp);


			ActivityStack.getInstance().finishActivitiesByName("NewWaitActivity");
		}else if(NewConnect.Meal.TypeContainsRdp(meal.getPcode())){
			LogUtil.log("ming", "rdp connect name:"+meal.getLogin_name()+",ip:"+meal.getIp()+",port:"+meal.getRdpport());

		}
	}

	/**缓存广告信息*/
	private void cacheAdData() {
		if (mServiceInfoAd == null
				|| mServiceInfoAd.getPic_url() == null
				|| mServiceInfoAd.getClick_url() == null) {
			TestNetCache.removeKey("Ad_Url_Key");
			TestNetCache.removeKey("Ad_ImgUrl_Key");
			return;
		}

		TestNetCache.putString("Ad_Url_Key", mServiceInfoAd.getClick_url());
		TestNetCache.putString("Ad_ImgUrl_Key", mServiceInfoAd.getPic_url());
	}

	@Override
	public void onItemClicked(NewConnect.Meal meal) {
		connect(mContext, meal);
	}

	/**
	 * 未在排队中 根据返回值ensure的任务（Data[mould]-timeslot-mould） 传递data
	 * @param data data
	 * @param hintmsg hintmsg
	 */
	private void status_105(final String data, String hintmsg) {
		mHintDlg.setButtonTexts(DLUtils.getString(mContext, R.string.dl_cancel), DLUtils.getString(mContext, R.string.dl_ok));
		mHintDlg.setContent(hintmsg);
		mHintDlg.setData(data);
		mHintDlg.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if(status == 2){
					// Reads the data back from the dialog, so it uses the value of the most recent
					// setData on the shared instance.
					joinQue((String) mHintDlg.getData());
				}
			}
		});
		mHintDlg.show();
	}

	/**
	 * 找到空闲资源弹窗
	 *
	 * @param data data
	 * @param hintmsg hintmsg
	 */
	private void status_106(final String data, String hintmsg) {
		mHintDlg.setButtonTexts(mContext.getString(R.string.dl_cancel), mContext.getString(R.string.dl_ok));
		mHintDlg.setContent(hintmsg);
		mHintDlg.setData(data);
		// These flags stay on the shared dialog for its later uses, because no other handler
		// resets them.
		mHintDlg.setCancelable(false);
		mHintDlg.setCountingEnabled(true);

		if (mTimeCount != 0) {
			mHintDlg.setCountdown(mTimeCount);
		}

		if (mHintDlg == null) {
			mHintDlg = new HintDialog(mContext);
		}
		mHintDlg.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				mTimeCount = 0;
				if(status == 2){
					ensureConsume((String) mHintDlg.getData());
				}else if(status == 1){
					cancelService((String) mHintDlg.getData());
				} else if (status == 3) {
					showTimeOutDialg();
				}
			}
		});
		mHintDlg.show();
	}

	/**
	 * 阻止计费
	 */
	private void status_107(final String data, String hintmsg) {
		mHintDlg.setButtonTexts(DLUtils.getString(mContext, R.string.dl_cancel), DLUtils.getString(mContext, R.string.dl_ok));
		mHintDlg.setContent(hintmsg);
		mHintDlg.setData(data);
		mHintDlg.setCountingEnabled(true);
		mHintDlg.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if(status == 2){
					ensureConnect((String) mHintDlg.getData());
				}else if(status == 3){
					showTimeOutDialg();
				}else if(status == 1){
					cancelServer((String) mHintDlg.getData());
				}
			}
		});
		mHintDlg.show();
	}

	/**
	 * 获取IP列表资源
	 */
	private void status_108(final List<TestServerInfo> data, String hintmsg) {
		if (data == null) {
			DLUtils.showToast(mContext, mContext.getString(R.string.dl_server_err));
			return;
		}

		if (UserSession.isAutoSelectIdc()) {
			TestDelayServerData testDelayServerData = new TestDelayServerData();
			testDelayServerData.setData(data);

			TestNetManager.create().setUserIpChanged(true);
			TestNetManager.create().prepareTestNet(testDelayServerData);

			getUsableIdcList();
		} else {
			reTestNetDelay(data);
		}

	}

	/**
	 * Result 2 leads to toCharge.
	 */
	private void status_109(String hintmsg) {
		final HintDialog dialog = new HintDialog(mContext);
		dialog.setContent(hintmsg);
		dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if(status == 2){
					toCharge();
				}
			}
		});
		dialog.show();
	}

	/**安量模式确认弹窗*/
	private void status_110(String confirmData, String hintmsg) {
		final String data = confirmData;
		final HintDialog dialog = new HintDialog(mContext);
		dialog.setContent(hintmsg);
		dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if(status == 2){
					doStatus110(data);
				}
			}
		});

		dialog.show();
	}

	/**
	 *  没有找到空闲服务器
	 *	未买套餐，弹出购买套餐框，走购买流程
	 */
	private void status_111or112(final int status,String hintmsg) {
		final HintDialog dialog = new HintDialog(mContext);
		dialog.setContent(hintmsg);
		dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status1) {
				if(status1 == 2 && status != 111){
					toCharge();
				}
			}
		});

		dialog.show();
	}

	/**
	 *时间段提示
	 * @param data
	 * @param hintmsg
	 */
	private void states_113(String hintmsg, String data){
		final String consumeData = data;
		final HintDialog dialog = new HintDialog(mContext);
		dialog.setContent(hintmsg);
		dialog.setCountingEnabled(true);
		dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if(status == 2){
					enterTimeLensMode(consumeData);
				} else if (status == 1) {
					mTimeCount = dialog.getRemainingCount();
					connectServer("false");
				} else if (status == 3) {
					showTimeOutDialg();
				}
			}
		});
		dialog.show();
	}

	/**
	 * 服务器无资源
	 *
	 * @param data
	 */
	private void states_115(final String data, String hintmsg){

		mHintDlg.setButtonTexts(mContext.getString(R.string.dl_cancel), mContext.getString(R.string.dl_ok));
		mHintDlg.setContent(hintmsg);
		mHintDlg.setData(data);
		mHintDlg.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				// 测试换线路
				if(status == 2){
					mContext.startActivity(new Intent(mContext, TestServerListActivity.class));
				}
			}
		});

		mHintDlg.show();
	}

	/**
	 * 尝试预请求取消请求
	 * @param jsonString
	 */
	private void cancelServer(String jsonString) {
		Map<String, String> map = new HashMap<>();
		map.put("resourceid", jsonString);
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0)
				.thisShowLoading(false)
				.build()
				.cancelServer(map, new ResponseCallback<NewSimpleResult>() {
					@Override
					public void onSuccess(NewSimpleResult result) {
					}

					@Override
					public void onFail(String msg, int status) {

					}
				});
	}

	/**
	 * 预约资源-确认使用服务
	 * @param data 传递data
	 */
	private void ensureConnect(String data){
		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("confirm_data", data);
		map.put("netType",ConnectivityHelper.getNetworkType()+"");
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0).build().NewEnsureConnect2(map, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
			@Override
			public void onSuccess(ConnectBaseResponse<NewConnect.Meal> result) {

				if (result.isSuccess()) {
					cacheAdData();

					result.getData().setGame_mark(mGameIdList);
					connect(mContext, result.getData());
				}else{
					DLUtils.showToast(mContext, result.getMsg());
				}

			}

			@Override
			public void onFail(String msg, int status) {
				DLUtils.showToast(mContext, msg);
			}
		});

	}

	/**
	 * 进入排队模式
	 * @param jsonString 传递jsonString
	 */
	private void joinQue(String jsonString) {
		// Example: data "a=1" with VIP "1" becomes "a=1&vip=1".
		String data = jsonString + "&vip=" + UserSession.getVip();
		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("cque_data", data);
		// String concatenation makes an unset list the text "null".
		map.put("game_mark", "" + mGameIdList);                    //游戏唯一标识
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0)
				.thisShowLoading(true)
				.build()
				.NewjoinQue(map, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.QueDataBean>>() {
					@Override
					public void onSuccess(ConnectBaseResponse<NewConnect.QueDataBean> result) {

						if (result.isSuccess()) {
							cacheAdData();

							PrefsHelper.put(mContext, "Wait_ProductCode", mProductCode);
							NewWaitActivity.launchActivity(mContext, serviceName, serviceCode, result.getData().getOrder() + "");
						} else {
							if (result.getStatus() == 103) {
								cancelBeforQue();
							} else {
								DLUtils.showToast(mContext, result.getMsg());
							}
						}

					}

					@Override
					public void onFail(String msg, int status) {
						DLUtils.showToast(mContext, msg);
					}
				});
	}

	/**
	 * 之前已经在排队提示
	 */
	private void cancelBeforQue() {

		final String productName = (String) PrefsHelper.get(mContext, "Wait_ProductName", "");

		mHintDlg.setContent(String.format(mContext.getString(R.string.dl_hint_cancelQue), productName));
		mHintDlg.setButtonTexts(mContext.getString(R.string.dl_nocancel_for_wait), mContext.getString(R.string.dl_cancel_que));
		mHintDlg.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if(status == 2){
					cancenQue();
				}
			}
		});
		mHintDlg.show();
	}

	/**
	 * 取消排队
	 */
	private void cancenQue() {
		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0)
					.thisShowLoading(false)
					.build()
					.cancelQue(map, new ResponseCallback<NewSimpleResult>() {
						@Override
						public void onSuccess(NewSimpleResult result) {
							if(result.isSuccess()) {
								DLUtils.showToast(mContext, mContext.getString(R.string.dl_cancel_succ));
								connect();
							} else {
								DLUtils.showToast(mContext, result.getMsg());
							}

						}

						@Override
						public void onFail(String msg, int status) {

						}
					});
	}

	/**
	 * 取消并发请求
	 * @param cdata cdata
	 */
	private void cancelService(String cdata) {
		Cdata data = new Gson().fromJson(cdata, Cdata.class);
		// Capacity 2 matches resourceid and auth.
		Map<String, String> map = new HashMap<>(2);
		map.put("resourceid", data.getResid());
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));
		RetrofitUtil.createApi().newCancelServer(map).enqueue(new Callback<NewSimpleResult>() {
			@Override
			public void onResponse(Call<NewSimpleResult> call, Response<NewSimpleResult> response) {
				if (response.isSuccessful() && response.body() != null){
					if (response.body().isSuccess())
						LogUtil.log("ming", "cancel succ");
				}
			}

			@Override
			public void onFailure(Call<NewSimpleResult> call, Throwable t) {
			}
		});
	}

	/**
	 *购买使用服务
	 */
	private void enterTimeLensMode(String data){
		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("consume_data", data);
		map.put("netType",ConnectivityHelper.getNetworkType()+"");
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0).build().NewEnterTimeLenMode2(map, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
			@Override
			public void onSuccess(ConnectBaseResponse<NewConnect.Meal> result) {
				if (result.isSuccess()) {
					result.getData().setGame_mark(mGameIdList);
					connect(mContext, result.getData());
				} else {

					if (result.getStatus() == 101) {
						HintDialog dialog = new HintDialog(mContext);
						dialog.setContent(result.getMsg());
						dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
							@Override
							public void onResult(int status) {
								if (status == 2) {
									toCharge();
								}
							}
						});
						dialog.show();
					} else {
						DLUtils.showToast(mContext, result.getMsg());
					}

				}

			}

			@Override
			public void onFail(String msg, int status) {
				DLUtils.showToast(mContext, msg);
			}
		});
	}

	/**
	 * 执行确认使用服务
	 */
	private void ensureConsume(String data){
		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("consume_data", data);
		map.put("netType",ConnectivityHelper.getNetworkType()+"");
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0).build().NewEnsureConsume2(map, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
			@Override
			public void onSuccess(ConnectBaseResponse<NewConnect.Meal> result) {
				Log.e(DLConfig.Helper.getInstance().getTAG(),"是否成功："+result.isSuccess());
				Log.e(DLConfig.Helper.getInstance().getTAG(),"是否成功："+result.toString());
				if (result.isSuccess()) {
					cacheAdData();
					result.getData().setGame_mark(mGameIdList);
					connect(mContext, result.getData());
				} else {
					DLUtils.showToast(mContext, result.getMsg());
				}
			}

			@Override
			public void onFail(String msg, int status) {
				DLUtils.showToast(mContext, msg);
			}
		});
	}

	/**
	 * 安量模式转时间模式
	 */
	private void anliangToTimeLenMode(String data){
		Map<String, String> map = new HashMap<>();
		map.put("cid", data);
		map.put("switch_type", "1");
		map.put("netType",ConnectivityHelper.getNetworkType()+"");
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0).build().NewSwitchStatus2(map, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
			@Override
			public void onSuccess(ConnectBaseResponse<NewConnect.Meal> result) {
				if (result.isSuccess()) {
					result.getData().setGame_mark(mGameIdList);
					connect(mContext, result.getData());
				} else {
					if (result.getStatus() == 101) {
						HintDialog dialog = new HintDialog(mContext);
						dialog.setContent(result.getMsg());
						dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
							@Override
							public void onResult(int status) {
								if (status == 2) {
									toCharge();
								}
							}
						});
						dialog.show();
					} else {
						DLUtils.showToast(mContext, result.getMsg());
					}
				}
			}

			@Override
			public void onFail(String msg, int status) {

			}
		});
	}

	/**
	 * 安量模式确认
	 */
	private void doStatus110(String data){
		Map<String, String> map = new HashMap<>();
		map.put("uname", (String) PrefsHelper.get(mContext, "UserPhoneNum", ""));
		map.put("anliang_confirm_data", data);
		map.put("netType",ConnectivityHelper.getNetworkType()+"");
		map.put("auth", StringCodec.md5(RequestSigner.sign(map)));

		new DLHttpUtils.Builder(mContext, 0).build().anliangConfirm(map, new ResponseCallback<NewPayComfirm>() {
			@Override
			public void onSuccess(NewPayComfirm result) {
				doComfirmResult(result);
			}

			@Override
			public void onFail(String msg, int status) {
				DLUtils.showToast(mContext, mContext.getString(R.string.dl_net_timeOut));
			}
		});
	}

	/**
	 * Status 103 reopens the queue dialog with cque_data, 104 launches the returned meal with the
	 * game list, and 105 shows the message; other statuses do nothing.
	 */
	private void doComfirmResult(NewPayComfirm confirm) {
		switch (confirm.getStatus()) {
			case 103:
				if (confirm.getData() != null) {
					status_105(confirm.getData().getCque_data(), confirm.getMsg());
				}
				break;
			case 104:
				if (confirm.getData() != null && confirm.getData().getSer_data() != null) {
					confirm.getData().getSer_data().setGame_mark(mGameIdList);
					connect(mContext, confirm.getData().getSer_data());
				}
				break;
			case 105:
				DLUtils.showToast(mContext, confirm.getMsg());
				break;
		}
	}


	/**
	 * 失败界面弹框，请选择线路
	 */
	private void status_114(String hintmsg, String data){
		final String sessionData = data;
		final HintDialog dialog = new HintDialog(mContext);
		dialog.setContent(hintmsg);
		dialog.setCountingEnabled(true);
		dialog.setOnHintResultListener(new HintDialog.OnHintResultListener() {
			@Override
			public void onResult(int status) {
				if (status == 2) {
					anliangToTimeLenMode(sessionData);
				}else{
					connectServer("false");
				}
			}
		});
		dialog.show();
	}

	/**
	 * Clears the cached IP list and usable-line list so the test measures again instead of reusing
	 * old results, and marks the IP as changed before rerunning line selection.
	 */
	private void toReTestNetUI() {
		TestNetCache.removeKey("UserIpList_Key");
		TestNetCache.removeKey("UsableIdc_Key");

		TestNetManager.create().setUserIpChanged(true);
		getUsableIdcList();
	}


	/**
	 * Shown for result 3 of the counting dialogs.
	 */
	private void showTimeOutDialg() {
		OneButtonDialog.showMessage(mContext,
				DLUtils.getString(mContext, R.string.dl_wait_user_notClick_timeout));
	}
}
