package com.dorlatra.internetbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.ui.fragment.UserFragment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Accounts through the screens, against the server stand-in, which prints the
 * SMS codes it issues.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Holds everything printed during one test: the codes lastCode reads and the endpoint names
     * such as RegistByPhone that tests look for. JUnit makes a new instance per test method, so
     * each test starts with an empty log.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * Kept so tearDown can put the console back after setUp swaps System.out.
     */
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        stdout = System.out;
        // Autoflush is on, so each printed line reaches serverLog at once and lastCode can see a
        // code as soon as the server prints it. The original console still gets every byte.
        System.setOut(new PrintStream(new TeeStream(stdout, serverLog), true));
        // Started before every test on port 80 and stopped in tearDown, so no server state
        // outlives a test's run.
        StandInServer.start(80);
        // UserInfo is a shared singleton in this JVM; logging out keeps one test's user from
        // leaking into the next.
        UserInfo.exitLogin();
        resetTapDebounce();
    }

    @After
    public void tearDown() {
        // The server goes first, while output is still teed; the console is restored last.
        StandInServer.stop();
        System.setOut(stdout);
    }

    /**
     * Each round sleeps 40 ms so background network threads can answer, then runs whatever they
     * posted to the main looper. settle(5) therefore waits at least 200 ms.
     */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the condition holds (network answers arrive on other threads). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of about 40 ms each, so roughly six seconds of sleeping before giving
        // up. The condition is checked before each round, so one that already holds returns
        // without idling.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            settle(1);
        }
        // Checked once more after the loop so a condition that came true in the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A user's tap: the click, then the main thread runs what it posted (ButterKnife's debounce
     * lets the next tap through only then). */
    static void click(View view) throws InterruptedException {
        // performClick only posts the debounce reset; the settle runs it so the next click is not
        // dropped.
        view.performClick();
        settle(1);
    }

    /** ButterKnife's debounce flag is static; a test that ended between a tap and its reset must
     * not swallow the next test's first tap. */
    public static void resetTapDebounce() throws Exception {
        // The field is static, which is why setBoolean takes null as the instance. Reflection is
        // needed because the field is not public.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private String lastCode(String phone) {
        // The phone is pasted into the regex as is; digits carry no regex meaning. The type is one
        // digit and the code exactly six. For example, a log line "SMS to P (type 1): code 123456"
        // yields "123456".
        Matcher m = Pattern.compile("SMS to " + phone + " \\(type \\d\\): code (\\d{6})").matcher(serverLog.toString());
        String code = null;
        // Keeps the last match, so if a code was requested twice the newest one is used. Returns
        // null until the server has printed any code for that phone, which is what await polls on.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Sets the text directly without key events; listeners that react to text changes still fire.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started screen
     * can be taken only once. The class name is compared because the component holds it as a
     * string.
     */
    private static Intent next(Activity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The code screen of the given mode: phone, code, then the password screen, which it returns. */
    private SetPassWordActivity verifyPhone(Intent toSms, String phone) throws Exception {
        // The intent is used as given: its type extra picks the mode (1 from register, 3 from the
        // forgot-password link, 4 from the bind dialog).
        SmsVerifyActivity sms = Robolectric.buildActivity(SmsVerifyActivity.class, toSms).setup().get();
        type(sms, R.id.edit_accountname, phone);
        click(sms.findViewById(R.id.btn_getIdentifyCode));
        // Two waits: first for the server to print the code, then for the button to disable, which
        // shows the app has handled the reply before the code is typed.
        await(() -> lastCode(phone) != null);
        await(() -> !sms.findViewById(R.id.btn_getIdentifyCode).isEnabled());
        type(sms, R.id.edit_identifyCode, lastCode(phone));
        click(sms.findViewById(R.id.btn_next));
        // The code screen only finishes when the server accepts the code; the password screen's
        // intent is read only after that.
        await(sms::isFinishing);
        Intent toPassword = next(sms, SetPassWordActivity.class);
        // The phone typed on the code screen must reach the password screen as the phone extra.
        assertEquals(phone, toPassword.getStringExtra("phone"));
        return Robolectric.buildActivity(SetPassWordActivity.class, toPassword).setup().get();
    }

    private void register(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_reg));
        Intent toSms = next(login, SmsVerifyActivity.class);
        // Type 1 is the registration mode of the code screen.
        assertEquals(1, toSms.getIntExtra("type", 0));
        SetPassWordActivity set = verifyPhone(toSms, phone);
        type(set, R.id.edit_password, password);
        type(set, R.id.edit_repassword, password);
        click(set.findViewById(R.id.btn_submit));
        // The server's answer comes in asynchronously; registration is complete once the shared
        // UserInfo carries this phone.
        await(() -> phone.equals(UserInfo.getInstance().getPhone()));
    }

    /** A phone gets a code; the code and a password register the account. */
    @Test
    public void registerWithPhoneAndSmsCode() throws Exception {
        register("13800000001", "abc12345");
        // The user name is assigned by the server, so a non-empty one shows the server's answer
        // was saved.
        assertFalse(UserInfo.getInstance().getUserName().isEmpty());
        assertTrue(serverLog.toString().contains("RegistByPhone"));
    }

    /** A wrong code is refused by the server, the loading goes and no password screen opens. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_reg));
        SmsVerifyActivity sms = Robolectric.buildActivity(SmsVerifyActivity.class, next(login, SmsVerifyActivity.class)).setup().get();
        type(sms, R.id.edit_accountname, "13800000002");
        click(sms.findViewById(R.id.btn_getIdentifyCode));
        await(() -> lastCode("13800000002") != null);
        // Picks a code that surely differs from the issued one: if the server happened to issue
        // 000000, 111111 is typed instead.
        String wrong = lastCode("13800000002").equals("000000") ? "111111" : "000000";
        type(sms, R.id.edit_identifyCode, wrong);
        click(sms.findViewById(R.id.btn_next));
        // The toast text is what the app shows when the server refuses the code.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // the loading dialog goes, so the code can be typed again
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(sms.isFinishing());
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    /** An empty password field is refused before anything is sent. */
    @Test
    public void emptyPasswordIsRefused() throws Exception {
        // Opens the password screen directly in registration mode with a phone, skipping the code
        // step; both password fields stay empty.
        Intent intent = new Intent().putExtra("type", 1).putExtra("phone", "13800000003");
        SetPassWordActivity set = Robolectric.buildActivity(SetPassWordActivity.class, intent).setup().get();
        click(set.findViewById(R.id.btn_submit));
        // The expected text is read from the app's resources by that id. It is checked right after
        // the tap, before any network round trip could happen.
        assertEquals(set.getString(0x7f0f031e), ShadowToast.getTextOfLatestToast());
        // Waits at least 200 ms, then confirms no registration request reached the server.
        settle(5);
        assertFalse(serverLog.toString().contains("RegistByPhone"));
    }

    /** The password form stays hidden by the package check; the login call itself works. */
    @Test
    public void passwordLoginAsFarAsTheCheckLets() throws Exception {
        register("13800000004", "abc12345");
        // Remembered before logout, which clears the shared UserInfo.
        String userName = UserInfo.getInstance().getUserName();
        UserInfo.exitLogin();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form is not shown to the user on this build, yet the presenter behind it still logs
        // in.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.divLogin).getVisibility());
        // The form is hidden, so the password goes in the way the login button would send it.
        login.presenter.submitCredentials(userName, "abc12345");
        // Success is the server's user name landing in the shared UserInfo again.
        await(() -> userName.equals(UserInfo.getInstance().getUserName()));
        assertTrue(serverLog.toString().contains("login.aspx"));
    }

    /** A WeChat user signed in the way handleShareLogin submits one (platform user id + name). */
    private void wechatUser(LoginActivity login, String openId) throws Exception {
        // Fills the shared singleton in place and submits it with login type 2, the same type
        // EngagementJobsTest's login sends. Done means the server replaced the open-id user name
        // with one starting with wx.
        UserInfo user = UserInfo.getInstance();
        user.setNickName("微信用户");
        user.setUserName(openId + "_" + cn.sharesdk.wechat.friends.Wechat.NAME);
        login.presenter.submitUserInfo(user, 2);
        await(() -> UserInfo.getInstance().getUserName() != null && UserInfo.getInstance().getUserName().startsWith("wx"));
    }

    /** The WeChat button asks the ShareSDK stand-in, which has no platform behind it: the
     * user is told the sign-in failed. The app's own SSO login then works with a signed-in profile. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void loginWithWechat() throws Exception {
        // Landscape 640x360 at mdpi, the screen the test configuration names as the start
        // command's.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // on the start command's screen the terms row under the hidden form is laid out
        assertTrue(login.findViewById(R.id.checkLaw).getHeight() > 0);
        click(login.findViewById(R.id.img_wechat));
        // Without a real platform behind ShareSDK, the only outcome to wait for is the failure
        // toast.
        await(() -> login.getString(R.string.login_third_fail).equals(ShadowToast.getTextOfLatestToast()));
        wechatUser(login, "o123");
        // The SSO endpoint shows up in the server log once the login request is handled.
        assertTrue(serverLog.toString().contains("ssologin.aspx"));
    }

    /** A WeChat user without a phone is asked to bind one before a game; binding works. */
    @Test
    public void bindPhoneBeforeAGame() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        wechatUser(login, "o456");
        // The freshly signed-in WeChat user has no phone, so the game launch shows the bind dialog
        // instead of starting the game.
        com.dorlatra.internetbar.utils.AppHelper.launchGameWithCheck(login, 2, "2");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_rightBtn));
        // The bind screen may be started from the application context or from the login activity,
        // so both shadow queues are checked.
        Intent toSms = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (toSms == null) {
            toSms = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(SmsVerifyActivity.class.getName(), toSms.getComponent().getClassName());
        // Type 4 is the binding mode of the code screen.
        assertEquals(4, toSms.getIntExtra("type", 0));
        SetPassWordActivity set = verifyPhone(toSms, "13800000008");
        type(set, R.id.edit_password, "abc12345");
        type(set, R.id.edit_repassword, "abc12345");
        click(set.findViewById(R.id.btn_submit));
        await(() -> "13800000008".equals(UserInfo.getInstance().getPhone()));
        // and 加载中… is gone
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            assertFalse(d instanceof android.app.ProgressDialog && d.isShowing());
    }

    /** A forgotten password is reset through the SMS code. */
    @Test
    public void resetForgottenPassword() throws Exception {
        register("13800000005", "abc12345");
        UserInfo.exitLogin();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forgpwd));
        Intent toSms = next(login, SmsVerifyActivity.class);
        // Type 3 is the reset mode of the code screen.
        assertEquals(3, toSms.getIntExtra("type", 0));
        SetPassWordActivity set = verifyPhone(toSms, "13800000005");
        type(set, R.id.edit_password, "xyz98765");
        type(set, R.id.edit_repassword, "xyz98765");
        click(set.findViewById(R.id.btn_submit));
        await(() -> "13800000005".equals(UserInfo.getInstance().getPhone()));
        // The endpoint name is matched exactly as the server prints it, spelling included.
        assertTrue(serverLog.toString().contains("ResetPasswrod"));
    }

    /** The linked accounts show the phone as bound and WeChat as not bound (the Me page's
     * entry to this screen stays behind the package check, so the screen is opened here). */
    @Test
    public void linkedAccountsList() throws Exception {
        register("13800000006", "abc12345");
        AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_account);
        // Reads the state label of a visible row; rows exist only after the adapter is filled.
        java.util.function.IntFunction<String> state = row ->
                ((TextView) rows.getChildAt(row).findViewById(R.id.tv_account_state)).getText().toString();
        // Row 0 is the phone and row 1 WeChat. Only the first is awaited, because both rows are
        // filled from the same answer.
        await(() -> list.getString(R.string.acct_bound).equals(state.apply(0)));
        assertEquals(list.getString(R.string.acct_unbound), state.apply(1));
    }

    /** The nickname is changed and shown on the "Me" page; logging out clears it. */
    @Test
    public void editNicknameShownOnMePageThenLogOut() throws Exception {
        register("13800000007", "abc12345");
        MyUserInfoActivity profile = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) profile.findViewById(R.id.recyclerview);
        // Adapter position 4 is the nickname row.
        click(rows.findViewHolderForAdapterPosition(4).itemView); // 昵称
        android.app.AlertDialog edit = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The alert's custom view is the edit field itself.
        EditText field = (EditText) shadowOf(edit).getView();
        // readable on the light dialog
        assertNotEquals(android.graphics.Color.WHITE, field.getCurrentTextColor());
        field.setText("小明");
        click(edit.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // the server's answer is taken as saved
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The nickname is read from the shared UserInfo, which the save updated.
        assertEquals("小明", UserInfo.getInstance().getNickName());
        // a cropped picture is uploaded, and the address the server gives is kept as the avatar
        profile.onActivityResult(1124, Activity.RESULT_OK, new Intent().putExtra("data",
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
        // String.valueOf turns a not-yet-set avatar into "null", so the wait does not throw while
        // the upload is pending.
        await(() -> String.valueOf(UserInfo.getInstance().getHeadIMG()).endsWith("hand.jpg"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 of the fragment list is the Me page; selectTab and settle let it create its
        // view.
        UserFragment me = (UserFragment) main.fragments.get(3);
        main.selectTab(3);
        settle(10);
        // Called directly so the header shows the current UserInfo.
        me.refreshHeader();
        TextView name = (TextView) me.getView().findViewById(R.id.tv_name);
        assertEquals("小明", name.getText().toString());

        // 关于我们 opens the about page
        RecyclerView settings = (RecyclerView) me.getView().findViewById(R.id.rv_set);
        // The about row is third from the end: with 12 items it is position 9.
        int about = settings.getAdapter().getItemCount() - 3;
        // Scrolled into view because findViewHolderForAdapterPosition returns null for a row that
        // is not laid out.
        settings.scrollToPosition(about);
        settle(2);
        click(settings.findViewHolderForAdapterPosition(about).itemView);
        String url = shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith(com.dorlatra.internetbar.utils.AppConfig.aboutUsUrl));

        me.showExitDialog();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.findViewById(R.id.dialog_rightBtn));
        settle(5);
        // Logout may leave the user name null or empty; either counts as cleared.
        assertTrue(UserInfo.getInstance().getUserName() == null || UserInfo.getInstance().getUserName().isEmpty());
    }

    /** The Me page's task-centre row keeps one tile when the user info comes in again. */
    @Test
    public void mePageTaskRowShowsOneTile() throws Exception {
        register("13800000011", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        settle(10);
        RecyclerView settings = (RecyclerView) main.fragments.get(3).getView().findViewById(R.id.rv_set);
        settings.scrollToPosition(9);
        settle(2);
        // Posting the UserInfo singleton on EventBus makes the Me page take the user info again,
        // as when the server answers.
        org.greenrobot.eventbus.EventBus.getDefault().post(UserInfo.getInstance());
        settle(5);
        // A second binding that appended rather than replaced would leave two tiles in row 9.
        assertEquals(1, countIds(settings.findViewHolderForAdapterPosition(9).itemView, R.id.tv_ad_content));
    }

    /**
     * Counts views with that id depth-first, the root included. A leaf gives 1 or 0; a group adds
     * its children's counts.
     */
    private static int countIds(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                n += countIds(((android.view.ViewGroup) view).getChildAt(i), id);
        return n;
    }

    /** The Me page's message icon opens the message centre, whose first tab lists the
     * user's system messages; the bar under the tab titles marks the shown one, and the toolbar's
     * arrow leaves. */
    @Test
    public void messagesFromTheMePage() throws Exception {
        register("13800000010", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        settle(10);
        // The message icon is on the Me page, so that tab must be created first.
        click(main.fragments.get(3).getView().findViewById(R.id.iv_message));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, next(main, MessageActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        // The list fills from the server's answer, so rows appear only after a wait.
        await(() -> list.getChildCount() > 0);
        TextView text = (TextView) list.getChildAt(0).findViewById(R.id.tv_des);
        assertTrue(text.getText().toString(), text.getText().toString().contains("13800000010"));
        android.view.ViewGroup tabs = (android.view.ViewGroup) messages.findViewById(R.id.tabscrollview);
        // The first child of the tab strip's second child is the bar under the titles; a width
        // above zero means it was laid out.
        assertTrue(((android.view.ViewGroup) tabs.getChildAt(1)).getChildAt(0).getWidth() > 0);
        for (int i = 0; i < messages.toolbar.getChildCount(); i++) {
            // The toolbar's navigation arrow is its only ImageButton child.
            if (messages.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                click(messages.toolbar.getChildAt(i));
            }
        }
        assertTrue(messages.isFinishing());
    }

    /** Copies what is written to one stream into a second one. */
    public static class TeeStream extends java.io.OutputStream {
        /**
         * a is the original console, b the captured log.
         */
        final java.io.OutputStream a, b;

        public TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            // Locks b, the same monitor ByteArrayOutputStream's own synchronized methods use, so
            // printing threads and the test's toString reads take turns.
            synchronized (b) {
                b.write(c);
            }
        }
    }
}
