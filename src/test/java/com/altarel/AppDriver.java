package com.altarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.RuntimeEnvironment;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.resp.LoginResult;
import com.altarel.profile.requests.ProfileRequestManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Drives the app as a user does, from its launcher, for the job tests. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Runs the main looper until the condition holds: requests finish on background threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity the given one (or the app, through the router) started last, created and shown; null if none. */
    public static Activity next(Activity from) {
        TestApp.routerSettled();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        // The screen left behind pauses, as on a device (its receivers, e.g. the kick-off one, go quiet).
        if (from instanceof ComponentActivity && ((ComponentActivity) from).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back on a screen once the one it started has finished: it resumes, its fragments too, as on a device. */
    public static void resume(Activity a) {
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The wallet part's router interceptor drops a navigation to the path it went to last within 900 ms (of the wall
     * clock), as a double tap: waits that out before the same path is asked for again.
     */
    public static void pastRepeatGuard() {
        try {
            Thread.sleep(com.altarel.wallet.router.DoubleInterceptor.MIN_CLICK_DELAY_TIME);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device turned: the activity is made again, with the fragments it held, and the new one is returned. */
    public static Activity recreate(Activity a) {
        a.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity r : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (r != a && r.getClass() == a.getClass()) return r;
        throw new AssertionError("not made again");
    }

    /** Waits for the activity to start another and returns that one. */
    public static Activity awaitNext(Activity from) {
        Activity[] next = new Activity[1];
        await(() -> (next[0] = next(from)) != null);
        return next[0];
    }

    /** Hands the result the finished activity set back to the one that started it for a result. */
    public static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A device provider holding rows (column -> value) under the uri, as every context's resolver reads it. */
    @SafeVarargs
    public static void provide(Uri at, Map<String, Object>... rows) {
        ShadowContentResolver.registerProviderInternal(at.getAuthority(), new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(columns);
                for (Map<String, Object> row : rows) if (uri.equals(at)) c.addRow(Arrays.stream(columns).map(row::get).toArray());
                return c;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** A photo in the device's media store, as the album screens read it (with the storage permission granted). */
    public static String devicePhoto(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        provide(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Map.of("_data", f.getPath(), "bucket_display_name", "Camera", "mime_type", "image/png", "_size", f.length()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return f.getPath();
    }

    /** The text of the view with the id in each row a list shows, top to bottom. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Taps the first item of an album grid once the album has been read. */
    public static void pickFirst(Activity album) {
        RecyclerView grid = album.findViewById(R.id.album_recycle);
        await(() -> grid.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(grid.getChildAt(0));
    }

    /** Taps the screen's "get code" and returns the new code the server logged for the address. */
    public static String tapForCode(Activity a, String email) {
        int before = serverCodes(email).size();
        click(a, R.id.get_code);
        await(() -> serverCodes(email).size() > before);
        return serverCode(email);
    }

    /** The newest line of the backend stand-in's log that holds the text (waits for one). */
    public static String serverLine(String text) {
        String[] found = new String[1];
        await(() -> {
            try {
                List<String> lines = Files.readAllLines(Paths.get(System.getProperty("altarel.server.log")));
                for (int i = lines.size() - 1; i >= 0; i--) if (lines.get(i).contains(text)) return (found[0] = lines.get(i)) != null;
            } catch (IOException ignored) {
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the screen's snack bar and returns its text; then lets it time out, so the next one can show. */
    public static String awaitSnack(Activity a) {
        await(() -> snack(a) != null);
        String text = snack(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return text;
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog on screen whose title (R.id.title, as the app's dialogs have) reads so; null if none. */
    public static Dialog dialogTitled(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View t = d.isShowing() ? d.findViewById(R.id.title) : null;
            if (t instanceof TextView && title.contentEquals(((TextView) t).getText())) return d;
        }
        return null;
    }

    /** The login codes the backend stand-in logged for this address (it sends no mail), oldest first. */
    public static List<String> serverCodes(String email) {
        Pattern line = Pattern.compile("email code for " + Pattern.quote(email) + ": (\\d+)");
        List<String> codes = new ArrayList<>();
        try {
            for (String l : Files.readAllLines(Paths.get(System.getProperty("altarel.server.log")))) {
                Matcher m = line.matcher(l);
                if (m.find()) codes.add(m.group(1));
            }
        } catch (java.io.IOException ignored) {
        }
        return codes;
    }

    /** The latest login code the backend stand-in logged for this address. */
    public static String serverCode(String email) {
        await(() -> !serverCodes(email).isEmpty());
        List<String> codes = serverCodes(email);
        return codes.get(codes.size() - 1);
    }

    /** Taps "get code" on the login screen and returns the new code the server logged for the address typed. */
    public static String requestCode(Activity login, String email) {
        int before = serverCodes(email).size();
        type(login, R.id.email_edit, email);
        click(login, R.id.get_code);
        await(() -> serverCodes(email).size() > before);
        return serverCode(email);
    }

    /** From the launcher to the email login screen: entry screen, "More options", "Email". */
    public static Activity openEmailLogin() {
        return openEmailLogin(LaunchApp.start());
    }

    public static Activity openEmailLogin(Activity entry) {
        click(entry, R.id.more_logo);
        click(latestDialog().findViewById(R.id.email_login));
        return awaitNext(entry);
    }

    /** Signs in by email with the code from the server's log; returns the login screen once it has routed on. */
    public static Activity login(String email) {
        return login(openEmailLogin(), email);
    }

    public static Activity login(Activity login, String email) {
        type(login, R.id.code_edit, requestCode(login, email));
        click(login, R.id.login_btn);
        await(login::isFinishing);
        return login;
    }

    /** The text of the last snack bar the screen shows (BaseActivity.showSnackbar), or null. */
    public static String snack(Activity a) {
        String text = null;
        for (TextView tv : textViews(a.getWindow().getDecorView(), new ArrayList<>()))
            if (tv.getId() == R.id.snackbar_text) text = tv.getText().toString();
        return text;
    }

    private static List<TextView> textViews(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * The paths the app asked the router for that no built part serves (ARouter warns of each: LaunchApp turns
     * its log on), oldest first.
     */
    public static List<String> lostRoutes() {
        Pattern lost = Pattern.compile("no route match the path \\[([^\\]]*)\\]");
        List<String> paths = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            Matcher m = lost.matcher(String.valueOf(item.msg));
            if (m.find()) paths.add(m.group(1));
        }
        return paths;
    }

    /** From the main screen to settings: the profile tab, then its settings button. */
    public static Activity openSettings(Activity main) {
        click(main, R.id.radio_profile);
        click(main, R.id.profile_settings);
        return awaitNext(main);
    }

    /** Signs up or in through the app's requests alone, with the code from the server's log; the app holds the token. */
    public static LoginResult signInByRequests(String email) {
        RequestManager.getInstance().getVerifyCode(ReqBodyGenerator.genGetCodeReq(email)).blockingFirst();
        LoginResult login = RequestManager.getInstance().signIn(ReqBodyGenerator.genSignInReq(email, serverCode(email))).blockingFirst().data;
        AppMgr.getInstance().setAccessToken(login.token.accessToken);
        return login;
    }

    /**
     * Makes an account through the app's requests and finishes its onboarding on the server: gender and birthday
     * (profile update), the soul test, the SBT. The app is left signed out; returns the account's sign-in.
     */
    public static LoginResult finishedAccount(String email) {
        return testedAccount(email, true);
    }

    /** Makes an account as finishedAccount does, with its SBT minted or not. The app is left signed out. */
    public static LoginResult testedAccount(String email, boolean minted) {
        LoginResult login = signInByRequests(email);
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateGenderBody(1)).blockingFirst();
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateBirthdayBody("2000-01-01")).blockingFirst();
        ProfileRequestManager.getInstance().test(com.altarel.profile.requests.ReqBodyGenerator.genTestBody(1, null)).blockingFirst();
        if (minted) RequestManager.getInstance().soulBoundToken(ReqBodyGenerator.genSoulBoundToken("", 0)).blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        return login;
    }

    /** A finished account signed in through the UI: returns the main screen the login routed to. */
    public static Activity loginToMain(String email) {
        finishedAccount(email);
        return next(login(email));
    }
}
