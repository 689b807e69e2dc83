/*
 * Robolectric tests that drive the cloud-PC SDK through DLPcProviderApi against StandInServer and
 * check how a refused or failed partner check reaches the user. Each test starts with a fresh
 * setup: System.out is captured into serverLog, the server runs on port 80, DLConfig is
 * initialised with partner info, and a resumed Activity is built. Calls answer asynchronously, so
 * tests pump the main looper through waitFor until a callback or dialog appears. They then inspect
 * callback values, dialogs, toasts and started activities. The last two tests open SDK screens
 * directly, and the final one checks RequestSigner and StringCodec.md5 without the network.
 */
package com.lornelia.cloudpcsdk.cloudpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerInfo;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.OneButtonDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The partner app-key check (CheckHelper.checkLegality -> AppKeyChecker) guards every SDK call the
 * app makes: the stand-in refuses it, and the refusal reaches the user as the SDK shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppKeyCheckTest {

    /**
     * Host activity for every SDK call; its getString also supplies the expected texts.
     */
    private Activity activity;
    /**
     * Collects everything printed to System.out during a test, including the server's request log.
     * JUnit builds a new instance per test, so each test starts with an empty buffer.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The original System.out, kept so tearDown can put it back.
     */
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        // Saved before replacing, since System.setOut leaves no other way back to the console
        // stream.
        out = System.out;
        // Autoflush is on, so printed lines reach serverLog as soon as they are written.
        System.setOut(new PrintStream(serverLog, true, "UTF-8"));
        StandInServer.start(80);
        // what the host app's Application does at start
        DLConfig.getInstance().init(RuntimeEnvironment.getApplication(), new DLPartnerInfo.Builder()
                .setAppKey("app-key").setPartnerId("partner").setChannelId("channel").setEncryptioKey("key").build(), null);
        // setup() takes the activity through create, start and resume so it can show dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs even when a test has already stopped the server itself.
        StandInServer.stop();
        System.setOut(out);
    }

    /** Runs the main looper until the network answer has been handled. */
    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Tries at most 200 times with 25 ms sleeps, about 5 seconds. The sleep gives the network
        // thread time, and idle() runs what it posted to the main thread. A timeout does not fail
        // here, so the asserts after it report the failure.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when no dialog was shown. Otherwise it expects the one-button layout, because
        // any other dialog would have no dialog_onebtn_content and throw NullPointerException.
        return d == null ? null : ((TextView) d.findViewById(R.id.dialog_onebtn_content)).getText().toString();
    }

    @Test
    public void connectingToACloudPcIsRefusedWithTheServersMessageInADialog() throws Exception {
        // An array is used because the anonymous callback can only write to an effectively final
        // holder; result[0] stays null until onResult runs.
        final Object[] result = new Object[3];
        DLPcProviderApi.getInstance().connectService(activity, "PRODUCT103", null, new DLPcCallBack.ConnectServiceCallBack() {
            @Override
            public void onResult(boolean isSuccess, int status, String msg) {
                result[0] = isSuccess;
                result[1] = status;
                result[2] = msg;
            }
        });
        waitFor(() -> result[0] != null);

        assertEquals(false, result[0]);
        assertEquals(270, result[1]);
        String refusal = (String) result[2];
        assertTrue(refusal, refusal.contains("未获授权"));
        // The refusal must come as a OneButtonDialog whose text is exactly the message given to
        // the callback.
        assertTrue(ShadowDialog.getLatestDialog() instanceof OneButtonDialog);
        assertEquals(refusal, dialogText());
        // the check request is signed: token, package and version, plus auth over them
        String log = serverLog.toString("UTF-8");
        // Cuts from the first mention of the check path to the end of that line. If the path or a
        // newline after it is missing, indexOf gives -1 and substring throws.
        String check = log.substring(log.indexOf("/api/v1/checkPartners"));
        check = check.substring(0, check.indexOf('\n'));
        // Only the parameter names are looked for on that log line, not their values.
        for (String key : new String[]{"token", "pkg", "version", "auth"}) {
            assertTrue(check, check.contains(key));
        }
    }

    @Test
    public void networkTestPageOpensOnlyBehindTheCheck() throws Exception {
        // This call has no callback, so the test waits for the refusal dialog instead.
        DLPcProviderApi.getInstance().toTestNetDelayPage(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(dialogText().contains("未获授权"));
        // Null means the check stopped the test page from starting.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableCheckServerShowsAToastAndNoDialog() throws Exception {
        // With the server down, the check request cannot connect; tearDown stops it again.
        StandInServer.stop();
        final Object[] result = new Object[2];
        DLPcProviderApi.getInstance().getConnectStatus(activity, "PRODUCT103", new DLPcCallBack.ServiceUseStatusCallback() {
            @Override
            public void onResult(int status, String data) {
                result[0] = status;
                result[1] = data;
            }
        });
        waitFor(() -> result[0] != null);

        String timeout = activity.getString(R.string.dl_net_timeOut);
        assertEquals(0, result[0]);
        // The callback reports status 0 and the timeout text, and the same text is toasted.
        assertEquals(timeout, result[1]);
        assertEquals(timeout, ShadowToast.getTextOfLatestToast());
        // Passes when nothing was shown; only OneButtonDialog is excluded, so other dialogs such
        // as loading are allowed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(!(shown instanceof OneButtonDialog));
        }
    }

    /** What the SDK hands back to the app (BaseApplication's callback and log-in receiver) opens the app's screens. */
    @Test
    public void queueRechargeAndThePlanPagesLogInOpenTheAppsScreens() throws Exception {
        android.content.Intent queue = new android.content.Intent().putExtra("ProductName", "云电脑")
                .putExtra("ServiceCode", "SHOPSERVICE1").putExtra("UserNum", "7");
        Activity wait = Robolectric.buildActivity(com.lornelia.cloudpcsdk.cloudpc.activity.NewWaitActivity.class, queue).setup().get();
        // If the click starts nothing, getNextStartedActivity gives null and the next line throws.
        wait.findViewById(R.id.vip_rechange).performClick();
        assertEquals(com.dorlatra.internetbar.ui.activity.RechargeActivity.class.getName(),
                shadowOf(wait).getNextStartedActivity().getComponent().getClassName());

        // a visitor's 去购买 asks to log in first; 确定 opens the app's log-in
        Activity plans = Robolectric.buildActivity(com.lornelia.cloudpcsdk.cloudpc.activity.ServiceInfoActivity.class).setup().get();
        // The screen is built with no logged-in user, so buying shows the log-in hint dialog
        // instead of proceeding.
        plans.findViewById(R.id.serviceInfoAct_buy).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dl_no_login), ((TextView) ask.findViewById(R.id.dialog_hint_content)).getText().toString());
        ask.findViewById(R.id.dialog_hint_rightBtn).performClick();
        // Runs any work the confirm click posted before looking for the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.dorlatra.internetbar.ui.activity.LoginActivity.class.getName(),
                shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }

    /** The SDK settings page (the cloud-PC home opens it directly) leaves no loading of its own for the next screen. */
    @Test
    public void loadingShownAfterTheSettingsPageClosesBelongsToTheScreenShowingIt() throws Exception {
        // The settings page goes through its whole lifecycle to destroyed before the call, so
        // anything it leaves behind would still be present.
        Robolectric.buildActivity(com.lornelia.cloudpcsdk.cloudpc.activity.NewSettingActivity.class).setup().pause().stop().destroy();
        final Object[] result = new Object[1];
        DLPcProviderApi.getInstance().connectService(activity, "PRODUCT103", null, new DLPcCallBack.ConnectServiceCallBack() {
            @Override
            public void onResult(boolean isSuccess, int status, String msg) {
                result[0] = isSuccess;
            }
        });
        waitFor(() -> result[0] != null);

        Dialog loading = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Keeps the last LoadingDialog shown; if none appears, loading stays null and the
            // assert throws.
            if (shown instanceof com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog) loading = shown;
        }
        // The dialog's context wraps another context; its base must be the test's activity, not
        // the destroyed settings page.
        assertEquals(activity, ((android.content.ContextWrapper) loading.getContext()).getBaseContext());
    }

    @Test
    public void signatureSortsTheParametersAndHashesThemWithTheSecret() {
        // A HashMap gives no defined order, so the prefix check shows that sign sorts the keys
        // itself.
        Map<String, String> params = new HashMap<>();
        params.put("version", "9");
        params.put("token", "t");
        params.put("pkg", "p");
        String source = RequestSigner.sign(params);
        // key=value pairs in key order, then the channel secret
        assertTrue(source, source.startsWith("pkg=ptoken=tversion=9") && source.length() > "pkg=ptoken=tversion=9".length());
        String auth = StringCodec.md5(source);
        // An MD5 digest is 128 bits, written here as 32 lowercase hex digits.
        assertTrue(auth, auth.matches("[0-9a-f]{32}"));
        params.put("version", "10");
        // Changing one value from 9 to 10 must give a different hash.
        assertTrue(!auth.equals(StringCodec.md5(RequestSigner.sign(params))));
    }
}
