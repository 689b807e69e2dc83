/*
 * Exercises game launch, the cloud-PC check, articles, courses, messages and the update offer
 * under Robolectric against StandInServer. setUp tees System.out into serverLog so tests can read
 * what the server prints, then starts it, logs out and resets the tap debounce; tearDown stops the
 * server and restores stdout. Users are either local only, made by localUser writing UserInfo and
 * the VIP preference, or real accounts from serverUser, which registers by phone with the code
 * scraped from the log. Fragments are hosted in a bare FragmentActivity by host, and list rows are
 * created and bound by hand through bind, without layout.
 */
package com.dorlatra.internetbar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.bean.Information;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.jcvideoplayer.JCVideoPlayer;
import com.dorlatra.internetbar.services.DownloadService;
import com.dorlatra.internetbar.ui.activity.GameDetailActivity;
import com.dorlatra.internetbar.ui.activity.InfoDetailActivity;
import com.dorlatra.internetbar.ui.activity.MainActivity;
import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.ui.activity.VideoPlayActivity;
import com.dorlatra.internetbar.ui.activity.Win10Activity;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CommonDialog;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.view.widget.ProgressWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Games, cloud-PC launch, articles, courses, messages and update against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty log.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        stdout = System.out;
        // Autoflush makes each printed line reach serverLog at once, so a poll sees it without
        // waiting for a buffer.
        System.setOut(new PrintStream(new com.dorlatra.internetbar.ui.activity.AccountsTest.TeeStream(stdout, serverLog), true));
        StandInServer.start(80);
        // Logging out first keeps a user from a previous test from leaking into this one.
        UserInfo.exitLogin();
        com.dorlatra.internetbar.ui.activity.AccountsTest.resetTapDebounce();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        System.setOut(stdout);
    }

    /**
     * Checks before each round and stops early; at most 150 rounds of a 40 ms sleep and an idle.
     * Unlike waitFor in MoneyJobsTest, idle() runs only tasks already due and does not move the
     * clock.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A local user with the given coins, phone and VIP state (no server account). */
    static void localUser(int coins, String phone, boolean vip) {
        // Clearing the stored user first means only the fields set here carry any value.
        UserInfo.exitLogin();
        UserInfo user = UserInfo.getInstance();
        user.setUserName("tester");
        user.setCurrentCoins(coins);
        user.setPhone(phone);
        UserInfo.saveUserInfo(user);
        // The VIP flag is stored under the key getUserGradeStatus plus the user name, "1" for a
        // VIP and "0" otherwise.
        SpUtils.getInstance().putString("getUserGradeStatustester", vip ? "1" : "0");
    }

    /** A server account made the way the app registers one; the user is left logged in. */
    private void serverUser(String phone) {
        ApiClient api = BaseApplication.getInstance().getAppComponent().getApi();
        api.sendVerifyCode(phone, 1).toBlocking().first();
        // Finds the six-digit code the server printed for this phone; the assert fails if no such
        // line was logged.
        Matcher m = Pattern.compile("SMS to " + phone + " \\(type 1\\): code (\\d{6})").matcher(serverLog.toString());
        assertTrue(m.find());
        // Verifying before registering follows the order registration needs, and saving the result
        // leaves the account logged in.
        api.verifyCode(phone, m.group(1), 1, "").toBlocking().first();
        UserInfo.saveUserInfo(api.registByPhone(phone, "abc12345").toBlocking().first());
    }

    /**
     * The frame gets a generated id to serve as the fragment container; commitNow makes the
     * fragment's view exist before this returns.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(View.generateViewId());
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        return fragment;
    }

    /**
     * The holder is made and bound straight from the adapter for the position's view type and
     * never attached, so clicks reach only listeners set while binding.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Reads CommonDialog's private htmlContent, so the dialog passed in must be a CommonDialog.
     */
    private static String html(Dialog dialog) throws Exception {
        Field f = CommonDialog.class.getDeclaredField("htmlContent");
        f.setAccessible(true);
        return (String) f.get(dialog);
    }

    /**
     * The first tab lists the stand-in's games, a game opens its detail, and there a user
     * with too few coins is offered a recharge, which the dialog's confirm opens.
     */
    @Test
    public void gameDetailOffersTooFewCoinsARecharge() throws Exception {
        localUser(0, "13800000010", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment is the games tab, and the first page of its pager is the game list.
        GameFragment games = (GameFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView standard = (RecyclerView) ((ViewPager) games.getView().findViewById(R.id.viewpager)).getChildAt(0);
        await(() -> standard.getAdapter().getItemCount() > 0);
        bind(standard, 0).itemView.findViewById(R.id.rl_all).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), open.getComponent().getClassName());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, open).setup().get();
        // The home screen refreshed the user from the server, which does not know this local one.
        localUser(0, "13800000010", false);
        // The check runs on the click and shows its dialog before performClick returns.
        detail.findViewById(R.id.tv_connection).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(html(dialog).contains("余额不足"));
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_leftBtn);
        TextView confirm = (TextView) dialog.findViewById(R.id.dialog_rightBtn);
        assertTrue(cancel.isShown());
        assertEquals(detail.getString(R.string.cancel), cancel.getText().toString());
        assertEquals(detail.getString(R.string.confirm), confirm.getText().toString());
        // Confirming starts RechargeActivity and closes the dialog.
        confirm.performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    /**
     * A game tile on the desk launches with the saved computer mode as the game, at its
     * price: a game costs 60 coins (40 for a VIP), the net-bar desk 50 (30 for a VIP).
     */
    @Test
    public void deskTileLaunchesTheSavedModeAtItsPrice() throws Exception {
        localUser(0, "", false);
        Win10Activity desk = Robolectric.buildActivity(Win10Activity.class).setup().get();
        ViewPager pager = (ViewPager) desk.findViewById(R.id.viewpager);
        await(() -> pager.getAdapter() != null);
        // The tile is bound once and reused; each click reads the user and saved mode anew.
        View tile = bind((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view), 0).itemView;
        // The thresholds are tested at equality: {1, 59, 0, 1} is one coin short of the 60 a game
        // costs, so the dialog shows, while {0, 30, 1, 0} meets the VIP desk price exactly, so it
        // does not.
        int[][] cases = {
                // saved mode, coins, vip (1 = yes), 1 = recharge dialog expected
                {1, 59, 0, 1}, {1, 60, 0, 0}, {1, 39, 1, 1}, {1, 40, 1, 0},
                {0, 49, 0, 1}, {0, 50, 0, 0}, {0, 29, 1, 1}, {0, 30, 1, 0}};
        for (int[] c : cases) {
            // Resetting makes getLatestDialog reflect only this click.
            ShadowDialog.reset();
            localUser(c[1], "", c[2] == 1);
            // CloudComputer_config holds the saved computer mode, 1 or 0 in the cases.
            SpUtils.getInstance().putInt("CloudComputer_config", c[0]);
            tile.performClick();
            // Without a phone, the ones that pass the coin check get the bind-phone dialog instead.
            assertEquals(java.util.Arrays.toString(c), c[3] == 1, html(ShadowDialog.getLatestDialog()).contains("余额不足"));
        }
    }

    /** With enough coins and a phone, the launch reaches the cloud-PC SDK's licence check. */
    @Test
    public void enoughCoinsReachTheCloudPcCheck() throws Exception {
        // 100 coins cover either price and a phone is set, so no dialog stops the launch.
        localUser(100, "13800000011", false);
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.launchGameWithCheck(app, 0, "game.exe");
        // Reaching the check is seen only as checkPartners in the server's log.
        await(() -> serverLog.toString().contains("checkPartners"));
    }

    /** The free trial (game 2) asks no coins. */
    @Test
    public void freeTrialAsksNoCoins() throws Exception {
        localUser(0, "", false);
        // With 0 coins the dialog that shows is the phone binding one, so the coin check was
        // passed.
        AppHelper.launchGameWithCheck(RuntimeEnvironment.getApplication(), 2, "2");
        assertTrue(html(ShadowDialog.getLatestDialog()).contains("手机号绑定"));
    }

    /** The articles list opens an article's page. */
    @Test
    public void articleListOpensArticle() throws Exception {
        InformationItemFragment list = host(new InformationItemFragment());
        RecyclerView rv = (RecyclerView) list.getView().findViewById(R.id.recyclerview);
        await(() -> rv.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = bind(rv, 0);
        row.itemView.performClick();
        Intent open = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), open.getComponent().getClassName());
        // The article travels as a serializable extra under Information; the page must load its
        // detail URL.
        Information article = (Information) open.getSerializableExtra("Information");
        assertEquals("http://games-portal.example/api/Game/help.html", article.getDetailUrl());
        InfoDetailActivity page = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        ProgressWebView web = (ProgressWebView) page.findViewById(R.id.feedbackView);
        assertEquals(article.getDetailUrl(), shadowOf(web).getLastLoadedUrl());
    }

    /** A course opens its player on the course's video. */
    @Test
    public void courseOpensPlayerOnItsVideo() throws Exception {
        CourseFragment courses = host(new CourseFragment());
        RecyclerView rv = (RecyclerView) courses.getView().findViewById(R.id.recyclerview);
        // all three of the stand-in's courses
        await(() -> rv.getAdapter().getItemCount() == 3);
        bind(rv, 0).itemView.findViewById(R.id.rl_all).performClick();
        Intent open = shadowOf(courses.getActivity()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://downloads.example/resource/videolist/lol_1.mp4", open.getStringExtra("video_url"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        JCVideoPlayer view = (JCVideoPlayer) player.findViewById(R.id.player);
        // The player view must hold the same URL the intent carried.
        assertEquals(open.getStringExtra("video_url"), view.getUrl());
    }

    /** The messages tab lists the user's messages. */
    @Test
    public void messagesListTheUsersMessages() throws Exception {
        // Messages are fetched for a real account, so a local user would not do.
        serverUser("13800000012");
        MessageFragment tab = new MessageFragment();
        android.os.Bundle args = new android.os.Bundle();
        // The fragment expects a serializable int argument, 0 here.
        args.putInt("serializable", 0);
        tab.setArguments(args);
        host(tab);
        RecyclerView rv = (RecyclerView) tab.getView().findViewById(R.id.recyclerview);
        await(() -> rv.getAdapter().getItemCount() > 0);
    }

    /** An older version is offered the update, which downloads in DownloadService. */
    @Test
    public void olderVersionIsOfferedTheUpdate() throws Exception {
        // The stand-in serves a newer version than this build's 22.
        java.io.File data = java.nio.file.Files.createTempDirectory("standin").toFile();
        // Every data file is copied to a temp folder so the edit leaves the shared data unchanged.
        for (java.io.File f : new java.io.File("stubs/server/data").listFiles()) {
            java.nio.file.Files.copy(f.toPath(), new java.io.File(data, f.getName()).toPath());
        }
        java.io.File shop = new java.io.File(data, "shop.json");
        String json = new String(java.nio.file.Files.readAllBytes(shop.toPath()), "UTF-8");
        // The replace matches only this exact spacing; without a match the file stays at 22, no
        // update is offered and the wait times out.
        java.nio.file.Files.write(shop.toPath(), json.replace("\"VersionCode\": \"22\"", "\"VersionCode\": \"23\"").getBytes("UTF-8"));
        // The property is cleared in finally, so later server starts fall back to their usual
        // data.
        System.setProperty("standin.data", data.getPath());
        try {
            StandInServer.start(80);
        } finally {
            System.clearProperty("standin.data");
        }
        localUser(0, "", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for an AlertDialog in particular skips any CommonDialog shown first.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the service start posted by the button's click.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertNotNull(service.getStringExtra("url"));
    }
}
