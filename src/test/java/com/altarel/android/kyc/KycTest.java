package com.altarel.android.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.android.kyc.pages.face.KycFaceRecognitionActivity;
import com.altarel.android.kyc.pages.result.KycResultActivity;
import com.altarel.android.kyc.pages.verify.KycVerifyPhoneActivity;
import com.altarel.base.net.RequestManager;
import com.altarel.customtitleview.CustomTitleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The identity check (KYC): tips, phone verification by SMS code, face recognition, the server's verdict. The task
 * center opens it for a limited reward (source 3 with the reward's coupon); until that part is built, the test opens
 * the same path with the same extras from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KycTest {
    @After
    public void uncoverCamera() {
        ProcessCameraProvider.setTestScene(null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in to the main screen and opens the identity check as the task center does; returns the tips screen. */
    private static Activity openKyc(String email) {
        Activity main = AppDriver.loginToMain(email);
        ARouter.getInstance().build("/kyc/kycTipsActivity").withInt("source", 3)
                .withString("coupon_id", "coupon-1").withString("coupon_num", "5").navigation();
        return AppDriver.awaitNext(main);
    }

    /** Taps "Get code" and returns the code the server's log shows for the phone ("+44 7700900123"). */
    private static String tapForSms(Activity verify, String phone) {
        AppDriver.type(verify, R.id.kyc_phone_edit, phone);
        AppDriver.click(verify, R.id.kyc_get_code);
        Matcher m = Pattern.compile(": (\\d{6})$").matcher(AppDriver.serverLine("sms code for " + text(verify, R.id.kyc_country_code) + " " + phone));
        assertTrue(m.find());
        return m.group(1);
    }

    private static Activity verifyPhone(Activity verify, String code) {
        AppDriver.type(verify, R.id.kyc_code_edit, code);
        AppDriver.click(verify, R.id.kyc_verify);
        return AppDriver.awaitNext(verify);
    }

    /**
     * Allows the camera, and all else it asks for or nothing else, when the face screen asks; starts from its tips sheet;
     * returns the result screen.
     */
    private static Activity recognizeFace(Activity face, boolean allowAll) {
        assertTrue(face instanceof KycFaceRecognitionActivity);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(face).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(face).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean allowed = allowAll || Manifest.permission.CAMERA.equals(asked.requestedPermissions[i]);
            results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        shadowOf(face.getApplication()).grantPermissions(allowAll ? asked.requestedPermissions : new String[]{Manifest.permission.CAMERA});
        face.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AppDriver.click(AppDriver.latestDialog().findViewById(R.id.kyc_face_tips_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return AppDriver.awaitNext(face);
    }

    /** Drags the wheel up with a finger until the next item stands in its middle. */
    private static void dragToNext(NumberPicker wheel) {
        int before = wheel.getValue(), dy = 0;
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        while (wheel.getValue() == before && ++dy < wheel.getHeight())
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void identityCheckedByPhoneAndFace() {
        String email = "kyc" + System.nanoTime() + "@example.com";
        Activity tips = openKyc(email);
        Spanned bottom = (Spanned) ((TextView) tips.findViewById(R.id.kyc_tips_bottom)).getText();
        assertEquals(1, bottom.getSpans(0, bottom.length(), ClickableSpan.class).length);
        AppDriver.click(tips, R.id.auth_tips_btn);
        Activity opened = AppDriver.awaitNext(tips);
        assertTrue(opened instanceof KycVerifyPhoneActivity);
        AppDriver.await(() -> "+1".equals(text(opened, R.id.kyc_country_code)));
        // turned while the countries show: the wheel, its countries and callback gone, closes
        AppDriver.click(opened, R.id.kyc_country_code);
        Activity verify = AppDriver.recreate(opened);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.country_wheel) != null));
        AppDriver.await(() -> "+1".equals(text(verify, R.id.kyc_country_code)));

        AppDriver.click(verify, R.id.kyc_get_code);
        assertEquals("Please input phone.", AppDriver.awaitSnack(verify));
        AppDriver.click(verify, R.id.kyc_country_code);
        Dialog countries = AppDriver.latestDialog();
        dragToNext(countries.findViewById(R.id.country_wheel));
        AppDriver.click(countries.findViewById(R.id.ok));
        assertEquals("+44", text(verify, R.id.kyc_country_code));

        String code = tapForSms(verify, "7700900123");
        AppDriver.await(() -> !verify.findViewById(R.id.kyc_get_code).isEnabled());
        AppDriver.type(verify, R.id.kyc_code_edit, code.equals("000000") ? "111111" : "000000");
        AppDriver.click(verify, R.id.kyc_verify);
        assertEquals("wrong verification code", AppDriver.awaitSnack(verify));

        Activity result = recognizeFace(verifyPhone(verify, code), true);
        assertTrue(result instanceof KycResultActivity);
        assertEquals("Verified", text(result, R.id.kyc_rs_title));
        assertEquals("Done", text(result, R.id.kyc_rs_button));
        assertTrue(AppDriver.serverLine("kyc liveness for " + email).endsWith("3 photos, passed"));
        assertEquals(1, RequestManager.getInstance().getKycStatus().blockingFirst().data.getStatus());
    }

    @Test
    public void coveredCameraFailsAndTriesAgain() {
        String email = "kycdark" + System.nanoTime() + "@example.com";
        Activity tips = openKyc(email);
        AppDriver.click(tips, R.id.auth_tips_btn);
        Activity verify = AppDriver.awaitNext(tips);
        AppDriver.await(() -> "+1".equals(text(verify, R.id.kyc_country_code)));
        Bitmap covered = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        covered.eraseColor(Color.BLACK);
        ProcessCameraProvider.setTestScene(covered);

        Activity result = recognizeFace(verifyPhone(verify, tapForSms(verify, "2025550123")), true);
        assertEquals("Verification failed", text(result, R.id.kyc_rs_title));
        assertEquals(result.getString(R.string.kyc_fail_tips), text(result, R.id.kyc_rs_desc));
        assertTrue(AppDriver.serverLine("kyc liveness for " + email).endsWith("failed"));
        AppDriver.click(result, R.id.kyc_rs_button);
        Activity again = AppDriver.awaitNext(result);
        assertTrue(again instanceof KycFaceRecognitionActivity);
        assertEquals("Face Recognition", ((CustomTitleView) again.findViewById(com.altarel.base.R.id.base_title)).getTitle());
    }

    /** Face photos need only the camera: with the microphone refused the check still runs. */
    @Test
    public void cameraAloneIsEnough() {
        Activity tips = openKyc("kyccam" + System.nanoTime() + "@example.com");
        AppDriver.click(tips, R.id.auth_tips_btn);
        Activity verify = AppDriver.awaitNext(tips);
        AppDriver.await(() -> "+1".equals(text(verify, R.id.kyc_country_code)));
        Activity result = recognizeFace(verifyPhone(verify, tapForSms(verify, "2025550177")), false);
        assertTrue(result instanceof KycResultActivity);
    }
}
