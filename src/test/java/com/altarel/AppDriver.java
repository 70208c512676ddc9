package com.altarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.altarel.base.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.common.BaseResponse;
import com.altarel.base.net.requests.ReqBodyGenerator;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity to start another and returns that one. */
    public static Activity awaitNext(Activity from) {
        Activity[] next = new Activity[1];
        await(() -> (next[0] = next(from)) != null);
        return next[0];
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

    private static final Set<String> usedCodes = new HashSet<>();

    /** The login code the backend stand-in logged for this address last (it sends no mail); a code once read is waited past. */
    public static String serverCode(String email) {
        Pattern line = Pattern.compile("email code for " + Pattern.quote(email) + ": (\\d+)");
        String[] code = new String[1];
        await(() -> {
            try {
                List<String> lines = Files.readAllLines(Paths.get(System.getProperty("altarel.server.log")));
                for (int i = lines.size() - 1; i >= 0; i--) {
                    Matcher m = line.matcher(lines.get(i));
                    if (m.find()) return usedCodes.add(email + (code[0] = m.group(1)));
                }
            } catch (java.io.IOException ignored) {
            }
            return false;
        });
        return code[0];
    }

    /** From the launcher to the email login screen: entry screen, "More options", "Email". */
    public static Activity openEmailLogin() {
        Activity entry = LaunchApp.start();
        click(entry, R.id.more_logo);
        click(latestDialog().findViewById(R.id.email_login));
        return awaitNext(entry);
    }

    /** Signs in by email with the code from the server's log; returns the login screen once it has routed on. */
    public static Activity login(String email) {
        Activity login = openEmailLogin();
        type(login, R.id.email_edit, email);
        click(login, R.id.get_code);
        type(login, R.id.code_edit, serverCode(email));
        click(login, R.id.login_btn);
        await(login::isFinishing);
        return login;
    }

    /** The soul test's submit as the profile part sends it (that part is not built yet). */
    interface TestReqs {
        @POST("user/v2/test")
        Observable<BaseResponse<Object>> test(@Body RequestBody body);
    }

    /**
     * Makes the account's profile, soul test and SBT mint complete on the server through the app's own requests,
     * then signs in from the launcher; returns the main screen that login routes to.
     */
    public static Activity loginToMain(String email) {
        RequestManager.getInstance().getVerifyCode(ReqBodyGenerator.genGetCodeReq(email)).blockingFirst();
        AppMgr.getInstance().setAccessToken(RequestManager.getInstance().signIn(ReqBodyGenerator.genSignInReq(email, serverCode(email))).blockingFirst().data.token.accessToken);
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateGenderBody(1)).blockingFirst();
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateBirthdayBody("2000-01-01")).blockingFirst();
        RequestManager.getInstance().soulBoundToken(ReqBodyGenerator.genSoulBoundToken("", 0)).blockingFirst();
        RequestManager.getRetrofit().create(TestReqs.class).test(RequestBody.create(MediaType.parse("application/json"), "{\"data\":{}}")).blockingFirst();
        AppMgr.getInstance().setAccessToken("");
        return awaitNext(login(email));
    }

    /** Hands a finished activity's result back to the one that started it for a result. */
    public static void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
