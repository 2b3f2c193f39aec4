package com.welrinia.nelson.graduateapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.network.ResultCallback;
import com.welrinia.nelson.graduateapp.util.PreferenceHelper;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the phone's part under Robolectric: starts the activities the app asks for, hands results back to
 * the screen that asked, closes the screens the app finishes, and reads what a screen shows. With a log it
 * prints each screen and dialog as it comes up.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents the app sent outside itself (browser, settings), in order. */
    public final List<Intent> outside = new ArrayList<>();
    private final PrintStream log;
    private Object shown;

    /** Drivers made so far in this process; each starts an hour of app time after the last one's taps. */
    private static int drivers;

    public AppDriver(PrintStream log) {
        this.log = log;
        // The app's fast-click guard keeps each key's last tap for the process's life, while each test's
        // clock starts again from zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(++drivers));
    }

    /** Starts the app as the phone's launcher does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts the screen of the intent on top, as an app's startActivity would, and runs it until idle. */
    public Activity start(Intent intent) {
        open(intent, -1);
        run(0);
        return top();
    }

    /** Closes every screen of this run, as when the app's task is removed. */
    public void quit() {
        for (ActivityController<? extends Activity> c : stack) {
            c.get().finish();
        }
        follow();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Turns the phone: Android makes the top screen again from its saved state. */
    public Activity turn() {
        stack.get(stack.size() - 1).recreate();
        run(0);
        return top();
    }

    /** Every open screen, bottom first. */
    public List<Activity> screens() {
        List<Activity> out = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            out.add(c.get());
        }
        return out;
    }

    /** Lets ms of app time pass in steps, waiting on the way for the server's replies, following the app. */
    public void run(long ms) {
        long step = 100;
        for (long t = 0; t <= ms; t += step) {
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                follow();
                pause(10);
            }
            if (t < ms) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            }
            follow();
        }
        report();
    }

    /**
     * Logs a new user in by phone as the login screen does, and keeps the session in the "config"
     * preferences as it does (uid, expires, mobile), so that a later start restores it.
     */
    public static void logIn() {
        final String[] reply = new String[1];
        String phone = String.format("138%08d", System.nanoTime() % 100000000L);
        SMSSDK.getVerificationCode("86", phone);
        ApiRequests.loginWithCode(phone, smsCode(),
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(String data, int count) {
                        reply[0] = data;
                    }

                    @Override
                    public void onFailure(String error) {
                        reply[0] = "";
                    }
                }));
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(10);
        }
        UserDataManager user = UserDataManager.getInstance();
        user.parseUserData(reply[0]);
        PreferenceHelper config = new PreferenceHelper(RuntimeEnvironment.getApplication(), "config");
        config.put("uid", user.getUid());
        config.put("expires", user.getExpires());
        config.put("mobile", user.getMobile());
    }

    /** The SMS code last sent, read from the log line in which the SMS stand-in shows it to the person. */
    public static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String line = logs.get(logs.size() - 1).msg;
        return line.substring(line.length() - 4);
    }

    public String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The dialog showing now, if any. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps the shown view (in the dialog if one shows, else on the top screen) whose text is the given one. */
    public void tap(String text) {
        View v = find(root(), text);
        if (v == null) {
            throw new IllegalStateException("no \"" + text + "\" on " + screen());
        }
        tap(v);
    }

    public void tap(View v) {
        // A person's taps are more than the app's fast-click window (500 ms) apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        if (log != null) {
            log.println("   (tap " + (v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : v.getClass().getSimpleName()) + ")");
        }
        v.performClick();
        run(0);
    }

    /** The texts a screen or dialog shows, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The top screen's name and texts, or the dialog's over it. */
    public String screen() {
        Dialog d = dialog();
        if (d != null) {
            return "dialog over " + top().getClass().getSimpleName() + ": " + String.join(" | ", texts(d.getWindow().getDecorView()));
        }
        Activity a = top();
        return a == null ? "(no screen)" : a.getClass().getSimpleName() + ": " + String.join(" | ", texts(a.getWindow().getDecorView()));
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText();
            if (s.length() == 0) {
                s = ((TextView) v).getHint();
            }
            if (s != null && s.toString().trim().length() > 0) {
                out.add(s.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            outside.add(intent);
            if (log != null) {
                log.println("-> outside the app: " + intent);
            }
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Opens what the screens started and closes what they finished, until nothing changes. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                ShadowActivity.IntentForResult next = shadowOf(c.get()).getNextStartedActivityForResult();
                if (next != null) {
                    open(next.intent, next.requestCode);
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
        }
    }

    private void close(int i) {
        ActivityController<? extends Activity> c = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        boolean wasTop = i == stack.size();
        c.pause().stop().destroy();
        if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
            Activity below = top();
            if (requestCode >= 0) {
                ShadowActivity child = shadowOf(c.get());
                shadowOf(below).callOnActivityResult(requestCode, child.getResultCode(), child.getResultIntent());
            }
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    private void report() {
        if (log == null) {
            return;
        }
        Dialog d = dialog();
        Object now = d != null ? d : top();
        if (now != null && now != shown) {
            shown = now;
            log.println("== " + screen());
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
