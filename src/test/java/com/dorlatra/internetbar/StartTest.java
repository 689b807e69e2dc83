package com.dorlatra.internetbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.dorlatra.internetbar.ui.activity.FullScreenAdActivity;
import com.dorlatra.internetbar.ui.activity.IntegralActivity;
import com.dorlatra.internetbar.ui.activity.WelcomeActivity;
import com.dorlatra.internetbar.ui.activity.Win10Activity;
import com.dorlatra.internetbar.utils.SpUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * The launcher opens the welcome screen; after the user agrees, the splash ad runs and ends on
 * the desk, which shows the games the server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() throws Exception {
        // Started before every test and stopped after it, so each test's network calls reach it on
        // port 80.
        StandInServer.start(80);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void launcherWelcomeSplashAdThenDeskWithGames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher activity must be the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ll_welcome_agreement).getVisibility());
        welcome.findViewById(R.id.bt_welcome_agree).performClick();
        // Runs the work the click posted, so the finish and the started intent can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        Intent toAd = nextScreen(welcome);
        assertEquals(FullScreenAdActivity.class.getName(), toAd.getComponent().getClassName());

        FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class, toAd).setup().get();
        // Advances the clock 4 s. The ad must end and open the desk within that time, or toDesk is
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent toDesk = nextScreen(ad);
        assertNotNull("the splash ad did not end on the desk", toDesk);
        assertEquals(Win10Activity.class.getName(), toDesk.getComponent().getClassName());
        assertTrue(ad.isFinishing());

        Win10Activity desk = Robolectric.buildActivity(Win10Activity.class, toDesk).setup().get();
        ViewPager pager = gamesShown(desk);
        assertNotNull("the desk got no games", pager.getAdapter());
        // the game grid plus one page per desk of the served list
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** The desk searches the word the user typed, which stays there when the user comes back. */
    @Test
    public void deskSearchesTheTypedWord() throws Exception {
        // Built without an intent, so the desk gets no extras.
        ActivityController<Win10Activity> controller = Robolectric.buildActivity(Win10Activity.class).setup();
        Win10Activity desk = controller.get();
        gamesShown(desk);
        ((EditText) desk.findViewById(R.id.ed_search)).setText("扫雷");
        // A pause and resume between typing and searching. The search must still use the typed
        // text afterwards.
        controller.pause().resume();
        desk.findViewById(R.id.rl_search).performClick();
        Intent page;
        // Other screens the desk opens first are skipped. If no IntegralActivity is ever opened,
        // nextScreen returns null and the loop fails on getComponent.
        do {
            page = nextScreen(desk);
        } while (!IntegralActivity.class.getName().equals(page.getComponent().getClassName()));
        // %E6%89%AB%E9%9B%B7 is the UTF-8 percent-encoding of the typed word.
        assertEquals("http://games-portal.example/search.html?q=%E6%89%AB%E9%9B%B7", page.getStringExtra("url"));
    }

    @Test
    public void returningUserSkipsTheAgreementAfterTheWelcomePause() {
        // Marks the agreement as already given, so the agreement panel is hidden.
        SpUtils.getInstance().putBoolean("welcome_agreed", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.GONE, welcome.findViewById(R.id.ll_welcome_agreement).getVisibility());
        // After 1000 ms nothing has opened yet, and by 1600 ms the ad has. The pause therefore
        // ends between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(nextScreen(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(FullScreenAdActivity.class.getName(), nextScreen(welcome).getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheAppAndIsAskedAgainNextTime() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.bt_welcome_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        // Disagreeing opens no further screen.
        assertNull(nextScreen(welcome));
        // The preference stays unset, so the next launch shows the agreement again.
        assertFalse(SpUtils.getInstance().getBoolean("welcome_agreed", false));
    }

    @Test
    public void comingBackFromAnAdClickGoesStraightToTheDesk() {
        ActivityController<FullScreenAdActivity> ad = Robolectric.buildActivity(FullScreenAdActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the user taps the ad: another app comes up, then the user returns
        ad.pause().stop();
        // While stopped, the ad opens nothing.
        assertNull(nextScreen(ad.get()));
        // The return from the other app is the restart, start, resume sequence. Only then is the
        // desk opened.
        ad.restart().start().resume();
        assertEquals(Win10Activity.class.getName(), nextScreen(ad.get()).getComponent().getClassName());
        assertTrue(ad.get().isFinishing());
    }

    /** The desk's pager once the served games are in it (no adapter before). */
    private static ViewPager gamesShown(Win10Activity desk) throws InterruptedException {
        ViewPager pager = (ViewPager) desk.findViewById(R.id.viewpager);
        // Polls up to 100 times, 50 ms apart (about 5 s of real time), running the main looper
        // each time. Real time has to pass for the served games to arrive. The pager is returned
        // even if its adapter is still null, and callers assert on that.
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return pager;
    }

    /**
     * The next screen the activity opened; the system's permission request is not one.
     */
    private static Intent nextScreen(android.app.Activity activity) {
        Intent next;
        // Intents with no component are dropped until one with a component, or null, comes. Each
        // read consumes the intent, so a screen returned here is not returned again.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }
}
