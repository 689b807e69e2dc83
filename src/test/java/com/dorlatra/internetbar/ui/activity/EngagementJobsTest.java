package com.dorlatra.internetbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.ad.AdLauncher;
import com.dorlatra.internetbar.ad.AdManager;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.task.ExitDialog;
import com.dorlatra.internetbar.task.MasterActivity;
import com.dorlatra.internetbar.task.ShareDialog;
import com.dorlatra.internetbar.task.WechatBindActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The engagement jobs, tried as a new user against the server stand-in: reward video, exit
 * ad, task page, invite code, share, WeChat binding, short-video link,
 * install deep link, analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class EngagementJobsTest {
    /**
     * The app's own client, so tests read the same server state the screens change.
     */
    private ApiClient api;
    /**
     * The server-assigned name of the user signed in before the test; login later changes only the
     * app's current user, not this field.
     */
    private String user;

    @Before
    public void newUser() throws Exception {
        StandInServer.start(80);
        api = BaseApplication.getInstance().getAppComponent().getApi();
        // nanoTime makes each open id new, so the server creates a new account for every test.
        user = login("openid-" + System.nanoTime());
    }

    @After
    public void stopServer() {
        // runs ButterKnife's queued re-enable of clicks, which is static: left queued, it would be
        // dropped with the looper and swallow every later click of the run
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the idle above, so anything the looper runs can still reach the
        // server.
        StandInServer.stop();
    }

    private String login(String openId) {
        // The JSON keys are the ones the Gson mapping of UserInfo reads. openId is pasted in
        // unescaped, so it must not contain quotes; the ids used here are a prefix plus digits.
        UserInfo sso = new com.google.gson.Gson().fromJson(
                "{\"UserName\":\"" + openId + "\",\"NickName\":\"tester\"}", UserInfo.class);
        // toBlocking().first() waits on the test thread for the server's answer; that answer
        // becomes the current user. Type 2 matches AccountsTest's WeChat sign-in.
        UserInfo.saveUserInfo(api.ssologin(sso, 2).toBlocking().first());
        // Returns the name the server assigned, as stored in shared preferences, not the open id.
        return UserInfo.getSPUserName();
    }

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of idling, checking and sleeping 25 ms, so about five seconds before
        // failing with the given description.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call())
                return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out: " + what);
    }

    private int coins() {
        // Asks the server every time, so each call sees the balance after the latest reward.
        return api.getUserInfo(user).toBlocking().first().getCurrentCoins();
    }

    private static Activity host() {
        // A bare, set-up activity that gives dialogs and ads a window to attach to.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Depth-first search that returns the first view of that type, the root included, or null if
     * none is found.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null)
                    return t;
            }
        return null;
    }

    @Test
    public void watchedVideoPaysOncePerDay() throws Exception {
        int before = coins();
        AdLauncher.showAd(host(), "rule_watchAD");
        // Both checks are needed: the latest dialog may be an unrelated one without the receive
        // button.
        waitFor("reward dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_award_receive) != null);
        Dialog award = ShadowDialog.getLatestDialog();
        award.findViewById(R.id.bt_award_receive).performClick();
        // The dialog closes only once the payout is done, so the balance is read after that.
        waitFor("paid", () -> !award.isShowing());
        assertEquals(before + 3, coins());

        AdLauncher.showAd(host(), "rule_watchAD");
        // Must be a new dialog, not the first one still being the latest.
        waitFor("second dialog", () -> ShadowDialog.getLatestDialog() != award
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_award_receive) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.bt_award_receive).performClick();
        waitFor("refused", () -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        // A refused claim leaves the dialog open and the balance unchanged, so the reward counts
        // once a day.
        assertTrue(again.isShowing());
        assertEquals(before + 3, coins());
    }

    /** The customer-service QQ group opens once its video (an ad with no code id) has played. */
    @Test
    public void qqGroupOpensAfterItsVideo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the main screen has stored the contact page address, which it fetches from
        // the server on start.
        waitFor("contact url", () -> !com.dorlatra.internetbar.utils.SpUtils.getInstance().getString("customer_service_url", "").isEmpty());
        main.findViewById(R.id.iv_customer_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightBtn).performClick();
        // A one-element array so the lambda can keep the matching intent.
        Intent[] page = new Intent[1];
        waitFor("contact page", () -> {
            // Drains started intents until one targets IntegralActivity; the loop stops at the
            // first match because page[0] is no longer null.
            for (Intent i = shadowOf(main).getNextStartedActivity(); page[0] == null && i != null; i = shadowOf(main).getNextStartedActivity())
                page[0] = new android.content.ComponentName(main, IntegralActivity.class).equals(i.getComponent()) ? i : null;
            return page[0] != null;
        });
        assertEquals("http://games-portal.example/api/Game/contact.html", page[0].getStringExtra("url"));
    }

    @Test
    public void exitDialogShowsTheFeedAdAndConfirms() throws Exception {
        // The first request finds no ad and starts loading one; idling the looper delivers it, so
        // the second request returns it.
        assertNull(AdManager.getInstance().getFeedAd("exit", 3));
        shadowOf(Looper.getMainLooper()).idle();
        TTFeedAd ad = AdManager.getInstance().getFeedAd("exit", 3);
        assertNotNull(ad);
        AtomicInteger confirmed = new AtomicInteger();
        ExitDialog dialog = new ExitDialog(host());
        dialog.setConfirmButton("确认退出", v -> confirmed.incrementAndGet());
        dialog.setAd(ad);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.exit_ad).getVisibility());
        dialog.findViewById(R.id.exit_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The confirm tap closes the dialog and calls the listener exactly once.
        assertEquals(1, confirmed.get());
    }

    /** The desk once its served games and ads are in (three own tiles, then the list ads). */
    private static Win10Activity desk() throws Exception {
        Win10Activity desk = Robolectric.buildActivity(Win10Activity.class).setup().get();
        // Six items: the three own tiles plus the list ads served for the desk. The null check
        // comes first because the list may not be inflated yet.
        waitFor("desk ads", () -> desk.findViewById(R.id.standard_game) != null
                && ((RecyclerView) desk.findViewById(R.id.standard_game)).getAdapter().getItemCount() == 6);
        return desk;
    }

    /** A tap on the desk's list item at that position. */
    private static void tapDeskItem(Win10Activity desk, int position) {
        RecyclerView list = (RecyclerView) desk.findViewById(R.id.standard_game);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for the position, so positions beyond the laid-out
        // rows can be tapped too.
        RecyclerView.ViewHolder item = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(item, position);
        item.itemView.performClick();
    }

    /** The screen of that class the activity opened (others it opened on the way are passed over). */
    private static Intent opened(Activity from, Class<?> screen) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && !screen.getName().equals(i.getComponent().getClassName()));
        assertNotNull(screen.getSimpleName(), i);
        return i;
    }

    /** The desk's turning ad: the turntable (h5_playroll) comes up first, then the task centre. */
    @Test
    public void deskAdOpensTheTurntableThenTheTaskCentre() throws Exception {
        Win10Activity desk = desk();
        // Advances the main looper's clock 7 s so the turning title image reaches its first ad,
        // the turntable.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        desk.findViewById(R.id.title_image).performClick();
        String turntable = opened(desk, IntegralActivity.class).getStringExtra("url");
        // The turntable page must carry the signed-in user's name as UserName.
        assertTrue(turntable, turntable.startsWith("http://games-portal.example/Tasks/turntable.aspx?UserName=" + user));

        // Ten more seconds turn the image to its next ad, the task centre.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        desk.findViewById(R.id.title_image).performClick();
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, opened(desk, MasterActivity.class)).setup().get();
        // Creating the task page leaves the app-wide flag cleared.
        assertFalse(BaseApplication.openTaskPage);
        waitFor("task page", () -> find(master.getWindow().getDecorView(), WebView.class) != null);
        // The task page's WebView must have loaded the money hall with the user's name.
        String url = shadowOf(find(master.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://games-portal.example/Tasks/money_hall.aspx?UserName=" + user));
    }

    @Test
    public void inviteCodeCommittedOnceAndAWrongOneRefused() throws Exception {
        // the desk's first list ad (invite_friend) opens the invitation page, where the master finds the code
        Win10Activity desk = desk();
        // Position 3 is the first list ad, right after the three own tiles.
        tapDeskItem(desk, 3);
        Robolectric.buildActivity(InvitationActivity.class, opened(desk, InvitationActivity.class)).setup();

        // The master's code and balance are taken before the second user signs in.
        String masterCode = api.getUserInfo(user).toBlocking().first().getInviteCode();
        int masterCoins = coins();
        // Signs in the invitee. The user field still holds the master's name, so coins() keeps
        // reading the master's balance.
        login("openid-b-" + System.nanoTime());
        UserInfo.getInstance().setPhone("13912345678");

        InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_invite)).setText("NOSUCH");
        screen.findViewById(R.id.btn_commit).performClick();
        waitFor("refused", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code leaves the screen open so another can be typed.
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_invite)).setText(masterCode);
        screen.findViewById(R.id.btn_commit).performClick();
        waitFor("committed", screen::isFinishing);
        // Acceptance is seen locally: the screen finishes and the current user now has a master.
        assertEquals(1, UserInfo.getInstance().getHasMaster());

        InviteCodeActivity twice = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        ((EditText) twice.findViewById(R.id.et_invite)).setText(masterCode);
        twice.findViewById(R.id.btn_commit).performClick();
        waitFor("only once", () -> "您已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
        // A second commit by the same invitee is refused and does not finish the screen.
        assertFalse(twice.isFinishing());
        // the master is paid once
        assertEquals(masterCoins + 100, coins());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: the face share decodes its picture file
    public void shareGoesToTheWechatPlatform() throws Exception {
        AtomicInteger shares = new AtomicInteger();
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                shares.incrementAndGet();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                if (action == Platform.ACTION_SHARE)
                    shares.incrementAndGet();
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        new ShareDialog(host(), "ABC123").show();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        // Exactly one share reaches the platform from the WeChat target.
        waitFor("shared", () -> shares.get() == 1);
        // 面对面 shows the invitation picture in place of the share targets
        ShareDialog face = new ShareDialog(host(), "ABC123");
        face.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_face).performClick();
        // The face-to-face choice closes the share dialog and opens a new one showing the picture.
        assertFalse(face.isShowing());
        ImageView picture = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class);
        // The picture view is the first ImageView in the new dialog; its bitmap is 600 pixels
        // wide.
        assertEquals(600, ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // without a code there is nothing to share
        new ShareDialog(host(), "").show();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty code the app only toasts; the share count stays at one.
        assertEquals("请先获取邀请码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shares.get());
    }

    @Test
    public void wechatBoundForWithdrawal() throws Exception {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registers a package of that name so the app finds WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // The open id and nickname arrive as extras; the open id is what the server stores as the
        // user's WeiXin.
        WechatBindActivity bind = Robolectric.buildActivity(WechatBindActivity.class, new Intent()
                .putExtra("OpenId", "wx-open-1").putExtra("NickName", "微信用户")).setup().get();
        // sign-in goes to the ShareSDK stand-in, which has no WeChat service behind it
        bind.findViewById(R.id.btn_wechat_auth).performClick();
        String authError = bind.getString(R.string.engage_wechat_auth_error);
        waitFor("auth refused", () -> authError.equals(ShadowToast.getTextOfLatestToast()));

        bind.findViewById(R.id.btn_bind_submit).performClick();
        // The empty-name check runs before any request, so the toast is there right after the tap.
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        // Runs what the tap posted before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        bind.findViewById(R.id.btn_bind_submit).performClick();
        waitFor("bound", bind::isFinishing);
        // Read back from the server for the signed-in user.
        assertEquals("wx-open-1", api.getUserInfo(user).toBlocking().first().getWeiXin());
    }

    @Test
    public void shortVideoLinkSubmittedAndInTheHistory() throws Exception {
        // the desk's second list ad (short_video_one) opens the task
        Win10Activity desk = desk();
        // Position 4 is the second list ad.
        tapDeskItem(desk, 4);
        ShortVideoActivity task = Robolectric.buildActivity(ShortVideoActivity.class, opened(desk, ShortVideoActivity.class)).setup().get();
        // The task text comes from the server, so it is awaited before the add button is used.
        waitFor("task", () -> ((android.widget.TextView) task.findViewById(R.id.tv_content)).length() > 0);
        task.findViewById(R.id.btn_add).performClick();
        Intent toAdd = shadowOf(task).getNextStartedActivity();
        AddShortVideoActivity add = Robolectric.buildActivity(AddShortVideoActivity.class, toAdd).setup().get();
        add.findViewById(R.id.btn_submit).performClick();
        // An empty link is refused at once, with no request sent.
        assertEquals("请填写视频链接", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.et_link_address)).setText("https://v.douyin.com/abc");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor("submitted", add::isFinishing);
        // The success toast is checked after the screen finishes, since both follow the server's
        // answer.
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());

        task.findViewById(R.id.tv_receive_address).performClick();
        ShortVideoHistoryActivity history = Robolectric.buildActivity(ShortVideoHistoryActivity.class,
                shadowOf(task).getNextStartedActivity()).setup().get();
        waitFor("history", () -> {
            RecyclerView list = find(history.findViewById(R.id.tabscrollview), RecyclerView.class);
            // The history list sits inside the tab view; exactly one item means the link just
            // submitted.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void taskScreenReportsItsVisitAndClicks() throws Exception {
        // Events recorded before this test are counted, so only the ones this screen adds are
        // compared.
        int events = MobclickAgent.getEvents().size();
        org.robolectric.android.controller.ActivityController<ShortVideoActivity> screen =
                Robolectric.buildActivity(ShortVideoActivity.class).setup();
        waitFor("task", () -> ((android.widget.TextView) screen.get().findViewById(R.id.tv_content)).length() > 0);
        screen.get().findViewById(R.id.btn_reward_details).performClick();
        // Pausing the screen records its page end.
        screen.pause();
        // The visit event comes first, on start, then the button's event, in that order and
        // nothing else.
        assertEquals(java.util.Arrays.asList("Shortvideo_interface", "Reward_details"),
                MobclickAgent.getEvents().subList(events, MobclickAgent.getEvents().size()));
        java.util.List<String> pages = MobclickAgent.getPages();
        // The last two page entries must be this screen's resume, then its pause.
        assertEquals("pause:" + ShortVideoActivity.class.getName(), pages.get(pages.size() - 1));
        assertEquals("resume:" + ShortVideoActivity.class.getName(), pages.get(pages.size() - 2));
    }

    @Test
    public void deepLinkOpensThatGroupSale() throws Exception {
        // Stored before the desk starts, so the desk reads this value during creation.
        com.dorlatra.internetbar.utils.SpUtils.getInstance().putString("sharefirstintall", "false");
        // The desk is started by a VIEW intent whose URI carries id=2.
        Win10Activity desk = Robolectric.buildActivity(Win10Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dgpg1348://open?id=2"))).setup().get();
        Intent open;
        do {
            open = shadowOf(desk).getNextStartedActivity();
        } while (open != null && !MyGroupSaleDetailActivity.class.getName().equals(open.getComponent().getClassName()));
        assertNotNull(open);
        // The id from the URI is passed on as the string extra Id.
        assertEquals("2", open.getStringExtra("Id"));
    }
}
