/*
 * Robolectric tests drive the app's recharge, group-sale, VIP, gift-code, address and coin-ledger
 * screens against the local StandInServer, signing in a new user before each test and stopping the
 * server after it. Each test builds activities with Robolectric, feeds them input, and then polls
 * with waitFor, because server answers arrive on other threads while the main looper only advances
 * when the test idles it. Balances are checked in two ways: coins() asks the server, and
 * UserInfo.getInstance() reads what the app itself holds. Started activities are never launched by
 * the framework; a test takes the recorded Intent and builds the next screen from it.
 */
package com.dorlatra.internetbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BaseRVActivity;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.SpUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The money jobs, tried as a new user against the server stand-in: recharge, group sales,
 * VIP, gift code and delivery address, the coin ledger.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Taken from the application's component after the server starts, so every call in the test
     * reaches StandInServer.
     */
    private ApiClient api;
    /**
     * The signed-in user name as read back from saved preferences; coins() and the ledger's signed
     * request use it.
     */
    private String user;

    /**
     * The server is started before the first API call, and the user name carries
     * System.nanoTime(), so each test signs in under a name not used earlier in the run.
     */
    @Before
    public void newUser() throws Exception {
        StandInServer.start(80);
        api = BaseApplication.getInstance().getAppComponent().getApi();
        // what a WeChat sign-in hands the app: the open id as user name, and a nick name
        UserInfo sso = new com.google.gson.Gson().fromJson(
                "{\"UserName\":\"openid-" + System.nanoTime() + "\",\"NickName\":\"tester\"}", UserInfo.class);
        // toBlocking().first() waits for the sign-in answer, so the saved user exists before any
        // screen reads it.
        UserInfo.saveUserInfo(api.ssologin(sso, 2).toBlocking().first());
        user = UserInfo.getSPUserName();
    }

    @After
    public void stopServer() {
        // a pay try leaves its return path for the next screen; it is the app's own static
        com.dorlatra.internetbar.utils.AppConfig.pendingPath = null;
        // Pairs with start in newUser; a server left running would still be running when the next
        // test's newUser starts it again.
        StandInServer.stop();
    }

    /**
     * Polls up to 200 times; each turn moves the main looper's clock 50 ms and sleeps 25 ms of
     * real time so server threads can answer. That gives about 10 s of looper time and 5 s of
     * sleep before the AssertionError names what never happened.
     */
    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call())
                return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out: " + what);
    }

    /** A click, then the main loop runs (Butter Knife takes one click per frame). */
    private static void click(android.app.Activity a, int id) {
        // The click's handlers run only as the looper is idled below, so a check made right after
        // click() sees their effects.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Reads the balance from the server, not from the app's cached UserInfo, so it shows what was
     * really credited.
     */
    private int coins() {
        return api.getUserInfo(user).toBlocking().first().getCurrentCoins();
    }

    /**
     * Throws ClassCastException if the id is not a TextView (EditText qualifies).
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The qualifiers give a phone-sized window, so the RecyclerView lays out all four rows and
     * getChildAt(3) further down exists.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void offerGoesToAlipayAndComesBackUnpaid() throws Exception {
        int before = coins();
        final RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        final RecyclerView offers = (RecyclerView) recharge.findViewById(R.id.recyclerview);
        // The offers come from the server, so the count is read only after the adapter has items.
        waitFor("offers", () -> offers.getAdapter().getItemCount() > 0);
        // a new user also gets the first-charge offer, which is selected first
        assertEquals(4, offers.getAdapter().getItemCount());
        assertEquals("￥6", text(recharge, R.id.tv_money));
        // a phone's screen lays out every offer, the free-amount row too
        assertEquals(4, offers.getChildCount());

        click(recharge, R.id.iv_alipay);
        click(recharge, R.id.tv_pay_sure);
        waitFor("the pay answer", () -> ShadowToast.getLatestToast() != null);
        // Choosing Alipay and confirming ends at a toast with no payment made, so the server
        // balance must be unchanged.
        assertEquals(before, coins());

        // the free amount tells its minimum, and an amount below it goes to no payment
        android.view.View free = offers.getChildAt(3);
        // The free-amount row is the fourth child, index 3, after the three fixed offers.
        assertEquals("最低 10 元", ((EditText) free.findViewById(R.id.tv_input)).getHint().toString());
        free.performClick();
        ((EditText) offers.getChildAt(3).findViewById(R.id.tv_input)).setText("5");
        click(recharge, R.id.tv_pay_sure);
        // The message may sit in any TextView of the dialog, so text(Dialog) joins them all before
        // contains is checked.
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("最低充值金额不得小于10元"));
    }

    /**
     * Depth-first search returning the first RecyclerView at or under v, or null if none; used
     * because the group list sits inside tabscrollview without an id of its own.
     */
    private static RecyclerView recycler(android.view.View v) {
        if (v instanceof RecyclerView)
            return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null)
                    return r;
            }
        return null;
    }

    @Test
    public void openGroupDetailThenOpenAGroupAndPay() throws Exception {
        NewGroupSaleActivity sales = Robolectric.buildActivity(NewGroupSaleActivity.class).setup().get();
        waitFor("open groups", () -> {
            RecyclerView list = recycler(sales.findViewById(R.id.tabscrollview));
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = recycler(sales.findViewById(R.id.tabscrollview));
        // of the stand-in's two groups only the one still running is open
        assertEquals(1, list.getAdapter().getItemCount());
        // A layout pass is forced at 1080x1920 so the RecyclerView creates its row views; without
        // it getChildAt(0) would be null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Robolectric records the Intent instead of starting the screen; the detail is built from
        // that Intent below, so it keeps its extras.
        Intent open = shadowOf(sales).getNextStartedActivity();
        assertEquals(GroupSaleDetailActivity.class.getName(), open.getComponent().getClassName());

        GroupSaleDetailActivity detail = Robolectric.buildActivity(GroupSaleDetailActivity.class, open).setup().get();
        RecyclerView members = (RecyclerView) detail.findViewById(R.id.recyclerview);
        waitFor("detail", () -> members.getAdapter() != null);
        // the captain and two empty seats of a three-person group
        assertEquals(3, members.getAdapter().getItemCount());
        // Accepts any number of days followed by two-digit hours, minutes and seconds, since the
        // remaining time depends on when the test runs.
        assertTrue(text(detail, R.id.remain_time).matches("\\d+天 \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("1000", text(detail, R.id.tv_join_collage_coins_number));

        // 拼团充值 opens 我要开团 on an offer that groups take (not the first-charge 6); pay answers unpaid
        int before = coins();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor("offers", () -> ((RecyclerView) recharge.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        click(recharge, R.id.ll_group_sure);
        // The controller is kept, not just the activity, so the return from payment can be played
        // as pause then resume.
        ActivityController<CommitGroupActivity> screen = Robolectric.buildActivity(CommitGroupActivity.class, shadowOf(recharge).getNextStartedActivity()).setup();
        CommitGroupActivity commit = screen.get();
        waitFor("group offers", () -> text(commit, R.id.tv_money).length() > 0);
        assertEquals("参团人数\n三人团", text(commit, R.id.tv_top_group_tips));
        click(commit, R.id.iv_alipay);
        click(commit, R.id.tv_pay_sure);
        waitFor("the pay answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(before, coins());
        // the user comes back from the payment unpaid: the screen stays for another try
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resume and a full idle the screen must not have finished itself.
        assertFalse(commit.isFinishing());
    }

    @Test
    public void anEndedGroupClosesWhenOpened() throws Exception {
        // The same Intent is reused below with setClass, which keeps the Id extra and changes only
        // the target.
        Intent ended = new Intent(BaseApplication.getInstance(), GroupSaleDetailActivity.class).putExtra("Id", "102");
        GroupSaleDetailActivity detail = Robolectric.buildActivity(GroupSaleDetailActivity.class, ended).setup().get();
        waitFor("closed", detail::isFinishing);
        assertEquals("该拼团已失效", ShadowToast.getTextOfLatestToast());
        // in 我的拼团 it is titled as failed
        MyGroupSaleDetailActivity mine = Robolectric.buildActivity(MyGroupSaleDetailActivity.class,
                ended.setClass(BaseApplication.getInstance(), MyGroupSaleDetailActivity.class)).setup().get();
        waitFor("ended", () -> text(mine, R.id.tv_collage_end_success).length() > 0);
        assertEquals(mine.getString(R.string.group_sale_collage_failure), mine.toolbar.getTitle().toString());
    }

    @Test
    public void vipNeedsCoinsThenConfirmGoesToTheCloudPcCheck() throws Exception {
        // the recharge page's second banner (open_vip) opens the privilege page
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager)
                ((android.view.ViewGroup) recharge.findViewById(R.id.banner_view)).getChildAt(0);
        // Banners load asynchronously; the test waits for all three before it picks one.
        waitFor("banners", () -> banners.getAdapter().getCount() == 3);
        ((android.view.View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        Intent open = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PrivilegeUpgradeActivity.class.getName(), open.getComponent().getClassName());
        PrivilegeUpgradeActivity vip = Robolectric.buildActivity(PrivilegeUpgradeActivity.class, open).setup().get();
        assertEquals("立即开通", text(vip, R.id.tv_go));
        // 100 coins from registering are below the 500 the privilege costs: recharge is offered
        click(vip, R.id.tv_go);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("余额不足"));
        // The left button closes the low-balance dialog without going to recharge.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_leftBtn).performClick();

        // a gift code of 500 coins; the desk, opened again, reads the balance; the user confirms and
        // the cloud-PC SDK's licence check refuses and says so
        ExchangeGiftActivity gift = Robolectric.buildActivity(ExchangeGiftActivity.class).setup().get();
        ((EditText) gift.findViewById(R.id.et_exchange_code)).setText("VIPGIFT500");
        click(gift, R.id.tv_exchange);
        waitFor("redeemed", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog()).contains("兑换成功"));
        // Built only for its side effect of refreshing the app's cached balance; the wait then
        // reads UserInfo, not the server: 100 coins from registering plus 500 from the code gives
        // 600.
        Robolectric.buildActivity(Win10Activity.class).setup();
        waitFor("balance", () -> UserInfo.getInstance().getCurrentCoins() == 600);
        // The same vip screen is clicked again, now with 600 cached coins, so the confirm dialog
        // appears instead of the low-balance one.
        click(vip, R.id.tv_go);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("电脑游戏VIP特权"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightBtn).performClick();
        waitFor("the refusal", () -> "应用未获授权（此环境不提供授权）".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button keeps its not-yet-opened text.
        assertEquals("立即开通", text(vip, R.id.tv_go));

        // Writes the grade flag under the key built from this user's name, so a fresh privilege
        // screen reads the user as already upgraded.
        SpUtils.getInstance().put("getUserGradeStatus" + user, "1");
        vip = Robolectric.buildActivity(PrivilegeUpgradeActivity.class).setup().get();
        assertEquals("您已开通电脑游戏VIP特权", text(vip, R.id.tv_go));
    }

    /**
     * Concatenates every TextView's text under the dialog's decor view, each followed by a
     * newline, in depth-first order.
     */
    private static String text(android.app.Dialog d) {
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    /**
     * Visits a ViewGroup's own text first (if it is a TextView), then its children in index order.
     */
    private static void collect(android.view.View v, StringBuilder b) {
        if (v instanceof TextView)
            b.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                collect(((android.view.ViewGroup) v).getChildAt(i), b);
    }

    @Test
    public void giftCodeOnceAndAddressKept() throws Exception {
        // Read before redeeming, so both later checks compare against a balance exactly 100
        // higher.
        int before = coins();
        ExchangeGiftActivity gift = Robolectric.buildActivity(ExchangeGiftActivity.class).setup().get();
        ((EditText) gift.findViewById(R.id.et_exchange_code)).setText("WELCOME100");
        click(gift, R.id.tv_exchange);
        waitFor("redeemed", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog()).contains("兑换成功"));
        assertEquals(before + 100, coins());

        // The code is still in the field, so this second click submits the same code again.
        click(gift, R.id.tv_exchange);
        waitFor("refused", () -> "您已使用过该兑换码".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second try must leave the balance at before + 100, not before + 200.
        assertEquals(before + 100, coins());

        AdressManagerActivity address = Robolectric.buildActivity(AdressManagerActivity.class).setup().get();
        ((EditText) address.findViewById(R.id.et_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_address)).setText("幸福路 1 号");
        click(address, R.id.tv_save);
        // Saving with the phone left empty is refused with the phone-wrong message.
        assertEquals(address.getString(R.string.money_address_phone_wrong), ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.et_phone)).setText("13912345678");
        address.findViewById(R.id.rb_girl).performClick();
        click(address, R.id.tv_save);
        waitFor("saved", () -> address.getString(R.string.money_address_saved).equals(ShadowToast.getTextOfLatestToast()));

        // A fresh screen must fill its fields from what was saved; the wait ends once the phone
        // field has text.
        AdressManagerActivity again = Robolectric.buildActivity(AdressManagerActivity.class).setup().get();
        waitFor("address shown", () -> text(again, R.id.et_phone).length() > 0);
        assertEquals("13912345678", text(again, R.id.et_phone));
        assertEquals("幸福路 1 号", text(again, R.id.et_address));
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.rb_girl)).isChecked());
    }

    @Test
    public void ledgerListsRecordsAndLoadsMore() throws Exception {
        // Redeems through the API, signing the request with md5WithSalt of user plus code, so the
        // ledger has records before its screen opens.
        api.subExchangeCode(user, "WELCOME100", com.dorlatra.internetbar.utils.AppHelper.md5WithSalt(user + "WELCOME100"))
                .toBlocking().first();
        CoinsDetailActivity ledger = Robolectric.buildActivity(CoinsDetailActivity.class).setup().get();
        // adapter is a field of BaseRVActivity, read through field(), because the test has no
        // other way to reach the ledger's adapter.
        waitFor("records", () -> ((RecyclerView.Adapter<?>) field(ledger, "adapter")).getItemCount() == 2);

        // one record a page: a refresh shows the newest, loading more adds the next
        Field size = BaseRVActivity.class.getDeclaredField("pageSize");
        size.setAccessible(true);
        size.setInt(ledger, 1);
        // onRefresh reloads from the first page, so the adapter drops from 2 to 1 item.
        ledger.onRefresh();
        waitFor("first page", () -> ((RecyclerView.Adapter<?>) field(ledger, "adapter")).getItemCount() == 1);
        // After the one-record refresh, this call must add the next page, taking the count back to
        // 2.
        ledger.N();
        waitFor("next page", () -> ((RecyclerView.Adapter<?>) field(ledger, "adapter")).getItemCount() == 2);
    }

    /**
     * Always looks the name up on BaseRVActivity, not on o's own class; a missing name throws
     * NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = BaseRVActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
