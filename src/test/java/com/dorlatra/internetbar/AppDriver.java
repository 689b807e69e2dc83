package com.dorlatra.internetbar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a user does, with Robolectric as the device. It starts the launcher activity (or
 * the one named by --activity, with --extra key=value, --extra-int key=NUMBER and --data URI),
 * performs the steps given, follows every activity the app starts or the host opens (start:), and
 * after each step prints the toasts shown, the view tree of each shown window of the top activity
 * and writes a PNG of them (into -Dappdriver.out, default target/app-driver).
 *
 * <pre>
 * steps:  click:ID_NAME        click the view with that id (dialogs and pop-ups first)
 *         text:TEXT            click the shown view with that text: its nearest clickable ancestor
 *                              (a RecyclerView item with a listener is one) or its list item
 *         type:ID_NAME=TEXT    put TEXT into that text field
 *         sms:ID_NAME          put the last SMS code the stand-in server logged (target/standin.log)
 *                              into that text field
 *         click:ID_NAME@N      click the Nth (from 0) shown view with that id, dialogs first, as text:
 *                              does (its nearest clickable ancestor or its list item)
 *         item:ID_NAME@N       tap the item at position N (from 0) of the shown list (RecyclerView or
 *                              AdapterView) or pager (or banner) with that id, dialogs and the one
 *                              in the window's bounds first
 *         field:N=TEXT         put TEXT into the Nth (from 0) shown text field, dialogs first
 *         start:.ui.activity.X[?KEY=VALUE&amp;KEY=i:NUMBER]
 *                              the host opens activity X (with those extras) over the current one
 *         back                 press back (a shown dialog takes it first)
 *         wait[:MS]            let MS milliseconds pass (default 1000), network answers included
 * </pre>
 */
public class AppDriver {

    static final String ARGS = "appdriver.args";

    public static void main(String[] args) {
        // The JVM reads the hosts file through an interruptible channel: a lookup on a thread being
        // cancelled fails, and the host must not then refuse that name to every later call for 10 s.
        Security.setProperty("networkaddress.cache.negative.ttl", "0");
        System.setProperty(ARGS, String.join("\u0001", args));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The run itself, inside Robolectric's sandbox.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private File outDir;
        private int shot;
        private int toasts;

        @Test
        public void run() throws Exception {
            String joined = System.getProperty(ARGS, "");
            List<String> args = new ArrayList<>(joined.isEmpty() ? new ArrayList<String>()
                    : Arrays.asList(joined.split("\u0001")));
            outDir = new File(System.getProperty("appdriver.out", "target/app-driver"));
            outDir.mkdirs();
            RuntimeEnvironment.setQualifiers(System.getProperty("appdriver.qualifiers", "w640dp-h360dp-land-mdpi"));

            Application app = RuntimeEnvironment.getApplication();
            Intent intent = null;
            String activity = null;
            List<String> steps = new ArrayList<>();
            for (int i = 0; i < args.size(); i++) {
                String a = args.get(i);
                if (a.equals("--activity")) {
                    activity = args.get(++i);
                } else if (a.equals("--extra")) {
                    String kv = args.get(++i);
                    if (intent == null)
                        intent = new Intent();
                    intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                } else if (a.equals("--extra-int")) {
                    String kv = args.get(++i);
                    if (intent == null)
                        intent = new Intent();
                    intent.putExtra(kv.substring(0, kv.indexOf('=')), Integer.parseInt(kv.substring(kv.indexOf('=') + 1)));
                } else if (a.equals("--data")) {
                    if (intent == null)
                        intent = new Intent();
                    intent.setData(Uri.parse(args.get(++i)));
                } else {
                    steps.add(a);
                }
            }
            if (intent == null)
                intent = new Intent();
            if (activity == null) {
                Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                if (launcher == null)
                    throw new IllegalStateException("the manifest names no launcher activity");
                activity = launcher.getComponent().getClassName();
            } else if (activity.startsWith(".")) {
                activity = app.getPackageName() + activity;
            }
            intent.setComponent(new ComponentName(app, activity));
            start(intent);
            report("start");
            for (String step : steps) {
                perform(step);
                report(step);
            }
        }

        // ---- activities ----

        @SuppressWarnings("unchecked")
        private void start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName(), true, getClass().getClassLoader());
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = top();
                below.pause().stop();
            }
            System.out.println(">> start " + cls.getName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            settle();
        }

        private ActivityController<? extends Activity> top() {
            return stack.get(stack.size() - 1);
        }

        /**
         * Runs what is due on the main thread, starts the activities the app asked for and closes
         * the finished ones, until nothing changes.
         */
        private void settle() throws ClassNotFoundException {
            boolean changed = true;
            while (changed) {
                changed = false;
                shadowOf(Looper.getMainLooper()).idle();
                Intent next;
                do {
                    // the system's permission request is answered by the host, not shown
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                } while (next != null && next.getComponent() == null);
                if (next != null) {
                    start(next);
                    changed = true;
                    continue;
                }
                for (int i = stack.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> c = stack.get(i);
                    if (c.get().isFinishing()) {
                        boolean wasTop = i == stack.size() - 1;
                        System.out.println(">> finish " + c.get().getClass().getName());
                        if (wasTop)
                            c.pause();
                        c.stop().destroy();
                        stack.remove(i);
                        if (wasTop && !stack.isEmpty())
                            top().restart().start().resume();
                        changed = true;
                    }
                }
            }
        }

        // ---- steps ----

        private void perform(String step) throws Exception {
            System.out.println();
            System.out.println("== " + step);
            if (stack.isEmpty()) {
                System.out.println("(no activity left)");
                return;
            }
            if (step.equals("back")) {
                // as the device does: a shown dialog takes the key before its activity
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing())
                    dialog.onBackPressed();
                else
                    top().get().onBackPressed();
            } else if (step.startsWith("click:")) {
                String[] at = step.substring(6).split("@");
                if (at.length == 1)
                    find(at[0]).performClick();
                else
                    clickUp(shown(at[0]).get(Integer.parseInt(at[1])), step.substring(6));
            } else if (step.startsWith("item:")) {
                String[] at = step.substring(5).split("@");
                View list = null;
                for (View v : shown(at[0]))
                    if (list == null && onScreen(v))
                        list = v;
                clickItem(list == null ? find(at[0]) : list, Integer.parseInt(at[1]));
            } else if (step.startsWith("field:")) {
                String rest = step.substring(6);
                int eq = rest.indexOf('=');
                List<View> fields = new ArrayList<>();
                List<View> roots = roots();
                for (int i = roots.size() - 1; i >= 0; i--)
                    collect(roots.get(i), 0, fields);
                View v = fields.get(Integer.parseInt(rest.substring(0, eq)));
                v.requestFocus();
                ((EditText) v).setText(rest.substring(eq + 1));
            } else if (step.startsWith("start:")) {
                String[] parts = step.substring(6).split("\\?", 2);
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                        (parts[0].startsWith(".") ? RuntimeEnvironment.getApplication().getPackageName() : "") + parts[0]));
                for (String kv : parts.length > 1 ? parts[1].split("&") : new String[0]) {
                    String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
                    if (value.startsWith("i:"))
                        intent.putExtra(key, Integer.parseInt(value.substring(2)));
                    else
                        intent.putExtra(key, value);
                }
                start(intent);
            } else if (step.startsWith("text:")) {
                clickText(step.substring(5));
            } else if (step.startsWith("type:")) {
                String rest = step.substring(5);
                int eq = rest.indexOf('=');
                View v = find(rest.substring(0, eq));
                v.requestFocus();
                ((EditText) v).setText(rest.substring(eq + 1));
            } else if (step.startsWith("sms:")) {
                Matcher m = Pattern.compile("SMS to .*: code (\\d+)").matcher(new String(
                        Files.readAllBytes(new File("target/standin.log").toPath()), StandardCharsets.UTF_8));
                String code = null;
                while (m.find())
                    code = m.group(1);
                View v = find(step.substring(4));
                v.requestFocus();
                ((EditText) v).setText(code);
            } else if (step.equals("wait") || step.startsWith("wait:")) {
                long ms = step.equals("wait") ? 1000 : Long.parseLong(step.substring(5));
                for (long t = 0; t < ms; t += 100) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    settle();
                }
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
        }

        /**
         * The shown view with that id, looked for in the top window first (a dialog or pop-up).
         */
        private View find(String idName) {
            List<View> views = shown(idName);
            if (views.isEmpty())
                throw new IllegalArgumentException("no shown view " + idName + " in " + top().get().getClass().getSimpleName());
            return views.get(0);
        }

        /**
         * The shown views with that id, those of the top window (a dialog or pop-up) first.
         */
        private List<View> shown(String idName) {
            Resources res = RuntimeEnvironment.getApplication().getResources();
            int id = res.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
            if (id == 0)
                id = res.getIdentifier(idName, "id", "android");
            if (id == 0)
                throw new IllegalArgumentException("no id named " + idName);
            List<View> views = new ArrayList<>();
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--)
                collect(roots.get(i), id, views);
            return views;
        }

        /**
         * Taps the middle of the item at that position of a RecyclerView or AdapterView, scrolled
         * to it first, or of the page at that position of a pager (or of a banner holding one).
         */
        private void clickItem(View list, int position) {
            View item;
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
                item = holder == null ? null : holder.itemView;
            } else if (list instanceof AdapterView) {
                ((AdapterView<?>) list).setSelection(position);
                shadowOf(Looper.getMainLooper()).idle();
                item = ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
            } else {
                item = list instanceof ViewPager ? list : ((ViewGroup) list).getChildAt(0);
                ((ViewPager) item).setCurrentItem(position, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (item == null)
                throw new IllegalArgumentException("no item " + position + " shown in that list");
            // a list inside a scrolling view (that does not scroll itself): the scrolling view brings it in
            item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            int[] at = new int[2];
            item.getLocationInWindow(at);
            float x = at[0] + item.getWidth() / 2f, y = at[1] + item.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            item.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            item.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }

        /**
         * Clicks the shown view with that text (in its window's bounds, so not on a pager's other
         * pages; dialogs and pop-ups first): its nearest clickable ancestor, or the item of the
         * AdapterView that holds it.
         */
        private void clickText(String text) {
            List<View> roots = roots();
            View v = null;
            for (int i = roots.size() - 1; i >= 0 && v == null; i--)
                v = findText(roots.get(i), text);
            if (v == null)
                throw new IllegalArgumentException("no shown text \"" + text + "\" in " + top().get().getClass().getSimpleName());
            clickUp(v, "\"" + text + "\"");
        }

        /**
         * Clicks v's nearest clickable ancestor (v itself first), or the item of the AdapterView
         * that holds it.
         */
        private static void clickUp(View v, String what) {
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    v.performClick();
                    return;
                } else if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
            throw new IllegalArgumentException("nothing to click holds " + what);
        }

        /**
         * Whether v lies (in part) in its window's bounds, so not on a pager's other pages.
         */
        private static boolean onScreen(View v) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            return new Rect(0, 0, v.getRootView().getWidth(), v.getRootView().getHeight())
                    .intersects(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        }

        private static View findText(View v, String text) {
            if (v.getVisibility() != View.VISIBLE)
                return null;
            if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())) && onScreen(v))
                return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View found = findText(g.getChildAt(i), text);
                    if (found != null)
                        return found;
                }
            }
            return null;
        }

        /**
         * Adds the shown views with that id (0: the text fields) in v, in tree order.
         */
        private static void collect(View v, int id, List<View> out) {
            if (v.getVisibility() != View.VISIBLE)
                return;
            if (id == 0 ? v instanceof EditText : v.getId() == id)
                out.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++)
                    collect(g.getChildAt(i), id, out);
            }
        }

        /**
         * The top activity's window and every shown window of it (dialogs, pop-ups), bottom first.
         */
        private List<View> roots() {
            View decor = top().get().getWindow().getDecorView();
            List<View> out = new ArrayList<>();
            out.add(decor);
            try {
                Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
                Object global = wmg.getMethod("getInstance").invoke(null);
                Field f = wmg.getDeclaredField("mViews");
                f.setAccessible(true);
                List<?> views = new ArrayList<>((List<?>) f.get(global));
                for (Object o : views) {
                    View v = (View) o;
                    Object c = v.getContext();
                    while (c instanceof ContextWrapper && !(c instanceof Activity))
                        c = ((ContextWrapper) c).getBaseContext();
                    if (v != decor && c == top().get() && v.isShown())
                        out.add(v);
                }
            } catch (ReflectiveOperationException e) {
                // only the activity's own window then
            }
            return out;
        }

        // ---- output ----

        private void report(String step) throws Exception {
            if (stack.isEmpty()) {
                System.out.println("(no activity left)");
                return;
            }
            Activity a = top().get();
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toasts < shown.size(); toasts++)
                System.out.println("   [toast] " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
            System.out.println("-- " + a.getClass().getName() + " after '" + step + "'");
            List<View> roots = roots();
            for (int i = 0; i < roots.size(); i++) {
                if (i > 0)
                    System.out.println("   [window over it]");
                print(roots.get(i), "   ");
            }
            writePng(a, roots);
        }

        private static void print(View v, String indent) {
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try {
                    sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (Resources.NotFoundException e) {
                    sb.append(" #").append(Integer.toHexString(v.getId()));
                }
            }
            if (v instanceof TextView) {
                CharSequence text = ((TextView) v).getText();
                if (text != null && text.length() > 0)
                    sb.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
                else if (((TextView) v).getHint() != null)
                    sb.append(" hint=\"").append(((TextView) v).getHint()).append('"');
            }
            if (v.getVisibility() != View.VISIBLE) {
                sb.append(v.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
                System.out.println(sb);
                return;
            }
            System.out.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++)
                    print(g.getChildAt(i), indent + "  ");
            }
        }

        /**
         * The activity's window, with the windows over it drawn centred on it.
         */
        private void writePng(Activity a, List<View> roots) throws Exception {
            View decor = roots.get(0);
            int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            decor.draw(canvas);
            for (int i = 1; i < roots.size(); i++) {
                View over = roots.get(i);
                canvas.drawColor(0x66000000);
                int save = canvas.save();
                canvas.translate((w - over.getWidth()) / 2f, (h - over.getHeight()) / 2f);
                over.draw(canvas);
                canvas.restoreToCount(save);
            }
            File png = new File(outDir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   png: " + png.getPath());
        }
    }
}
