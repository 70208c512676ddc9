/*
 * Entry screen showing a looping background video, a terms line with two clickable links, and
 * Google sign-in. Google login runs as a chain: requestSignInInfo starts a One Tap request, its
 * pending intent is launched for a result, and onActivityResult hands the returned data to
 * onHandleData. That method turns the Google ID token into a Firebase credential, signs in, and
 * passes the token, uid and email to the presenter's googleLogin. The result then continues in the
 * inherited onLoginResult chain. The isLoading flag, set by the showDialogLoading override and
 * cleared by hideLoading, makes onClick ignore taps while a login step is running.
 */
package com.altarel.base.pages.account.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.altarel.base.R;
import com.altarel.base.analystic.RealAnalystic;
import com.altarel.base.log.RLog;
import com.altarel.base.utils.ShareUtils;

public class EntryActivity extends BaseLoginActivity implements View.OnClickListener {
    private static final String TAG = "EntryActivityLog";
    /**
     * True between showDialogLoading and hideLoading; onClick ignores every tap while it is set.
     */
    private boolean isLoading;
    /**
     * Created on the first tap of the more-options button and reused afterwards.
     */
    private MoreOptionsDialogFragment dialogFragment;
    /**
     * Request code for the One Tap intent; onActivityResult acts only on results carrying it.
     */
    private static final int GOOGLE_SIGN_IN_CODE = 10001;
    // google登录
    private FirebaseAuth mAuth;
    /**
     * Set only by initGoogleClient. It stays null when Play services were missing at onCreate and
     * is then built lazily in requestSignInInfo.
     */
    private SignInClient mSignInClient;
    private BeginSignInRequest mSignInRequest;

    private VideoView videoView;

    private TextView termsTv;
    private static final String TERMS_LABEL = "Terms of Service";
    private static final String PRIVACY_LABEL = "Privacy Policy";

    /**
     * updateDrawState replaces the default link styling without calling super, so neither the link
     * colour nor the underline is applied here. initTermsView adds a white ForegroundColorSpan and
     * an UnderlineSpan over the same range instead.
     */
    private ClickableSpan termsSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            ShareUtils.openUrl(EntryActivity.this, "https://www.app.example/terms");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    private ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            ShareUtils.openUrl(EntryActivity.this, "https://www.app.example/privacy");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);

        resetShowLoveRing();
        initVideo();
        initTermsView();
        findViewById(R.id.more_logo).setOnClickListener(this);
        findViewById(R.id.google_login).setOnClickListener(this);

        if (googleServicesAvailable()) {
            initGoogleClient();
        }


    }

    /**
     * The layout text must contain both labels exactly. indexOf returns -1 for a missing label,
     * and setSpan rejects a negative start. Each span ends at start plus label length; for
     * example, the terms label starting at 31 is covered from 31 to 47, since "Terms of Service"
     * has 16 characters.
     */
    private void initTermsView() {
        termsTv = findViewById(R.id.terms_tv);
        String termsText = termsTv.getText().toString();
        int termsStart = termsText.indexOf(TERMS_LABEL);
        int privacyStart = termsText.indexOf(PRIVACY_LABEL);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(termsText);
        spannableStringBuilder.setSpan(termsSpan, termsStart, termsStart + TERMS_LABEL.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.white)), termsStart,
                termsStart + TERMS_LABEL.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), termsStart,
                termsStart + TERMS_LABEL.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(privacySpan, privacyStart,
                privacyStart + PRIVACY_LABEL.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.white)), privacyStart,
                privacyStart + PRIVACY_LABEL.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), privacyStart,
                privacyStart + PRIVACY_LABEL.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        termsTv.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, so
        // neither link would open.
        termsTv.setMovementMethod(LinkMovementMethod.getInstance());

        if (termsTv != null) {
            // Posting defers the analytics event until the view has been laid out and the message
            // queue reaches it.
            termsTv.post(() -> RealAnalystic.onLoginExpEvent(EntryActivity.this));
        }
    }

    private void initVideo() {
        RLog.d(TAG, "initVideo ");
        videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_login));
        // Restarting from the completion callback makes the video loop; onResume and onPause start
        // and pause playback.
        videoView.setOnCompletionListener(mp -> mp.start());
    }


    @Override
    public void onClick(View v) {
        if (isLoading) return;
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.more_logo) {
            // The existing comment on the callback covers what each option type does.
            if (dialogFragment == null) {
                // Built once and reused on later taps. Type EMAIL opens email login, and any other
                // type starts Google sign-in.
                dialogFragment = new MoreOptionsDialogFragment(this, R.style.sheetDialogTheme, type -> {
                    if(type == MoreOptionsDialogFragment.EMAIL){
                        LoginActivity.start(this);
                        RealAnalystic.onEmailLoginClickEvent(this);
                    }else{
                        requestSignInInfo();
                    }
                });
            }
            dialogFragment.show();
        } else if (id == R.id.google_login) {
            requestSignInInfo();
        }
    }

    private boolean googleServicesAvailable() {
        return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS);
    }

    public static void start(Context context) {
        Intent i = new Intent(context, EntryActivity.class);
        // Clearing the task leaves this activity as the only screen in a new task, so Back cannot
        // return to earlier screens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    private void initGoogleClient() {
        mAuth = FirebaseAuth.getInstance();
        mSignInClient = Identity.getSignInClient(this);

        // With filterByAuthorizedAccounts false, every Google account on the device is offered,
        // not only ones that already authorised the app. The ID token is requested for the given
        // server client ID.
        BeginSignInRequest.GoogleIdTokenRequestOptions requestOptions = new BeginSignInRequest.GoogleIdTokenRequestOptions.Builder()
                .setSupported(true)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setFilterByAuthorizedAccounts(false)
                .build();

        mSignInRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(requestOptions)
                .build();
    }

    @Override
    protected void showDialogLoading() {
        super.showDialogLoading();
        isLoading = true;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        isLoading = false;
    }

    private void requestSignInInfo() {
        if (!googleServicesAvailable()) {
            // Code 0 goes through showErrorDialog's rules: online it gets the title "Error";
            // offline the message is replaced by the network hint.
            showErrorDialog(0, "Google services are not available,please try email login");
            return;
        }
        showLoading();
        // Also covers the case where Play services became available only after onCreate skipped
        // initGoogleClient.
        if (mSignInClient == null) {
            initGoogleClient();
        }
        mSignInClient.beginSignIn(mSignInRequest)
                .addOnSuccessListener(new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        RLog.d(TAG, "beginSignIn onSuccess");
                        // Loading is hidden before the account picker opens. The outcome then
                        // arrives in onActivityResult under GOOGLE_SIGN_IN_CODE.
                        hideLoading();
                        try {
                            startIntentSenderForResult(result.getPendingIntent().getIntentSender(),
                                    GOOGLE_SIGN_IN_CODE, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            RLog.d(TAG, "beginSignIn SendIntentException =" + e.getMessage());
                            runOnUiThread(() -> showRedSnack("login fail"));
                            e.printStackTrace();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        RLog.d(TAG, "beginSignIn onFailure =" + e.getMessage());
                        // Status 16 opens the system add-account screen for the account type in
                        // the extra. Any other ApiException only hides loading with no message,
                        // and any other exception shows "login fail".
                        runOnUiThread(() -> {
                            hideLoading();
                            if (e instanceof ApiException) {
                                if (((ApiException) e).getStatusCode() == 16) {
                                    // 进入googleL设置界面
                                    try {
                                        Intent intent =
                                                new Intent(Settings.ACTION_ADD_ACCOUNT);
                                        intent.putExtra("account_types", new String[]{"com.google"});
                                        startActivity(intent);
                                    } catch (Exception ex) {
                                        // 跳转到google login失败
                                        showRedSnack("login fail");
                                    }
                                }
                            } else {
                                showRedSnack("login fail");
                            }
                        });
                        e.printStackTrace();
                    }
                });
        // Recorded as soon as the request is sent, whatever its outcome.
        RealAnalystic.onLoginAndroidClickEvent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RLog.d(TAG, "beginSignIn onActivityResult resultCode = " + resultCode);
        if (requestCode == GOOGLE_SIGN_IN_CODE) {
            // Any result other than RESULT_OK, such as the user closing the picker, is ignored.
            // Loading was already hidden before the picker opened.
            if (resultCode == RESULT_OK)
                onHandleData(data);
        }
    }

    private void onHandleData(@Nullable Intent data) {
        // Uses showDialogLoading, so isLoading blocks taps until some later step calls
        // hideLoading.
        showDialogLoading();
        try {
            // Throws ApiException when the intent holds no usable credential, which leads to the
            // catch below.
            SignInCredential credential = mSignInClient.getSignInCredentialFromIntent(data);
            String idToken = credential.getGoogleIdToken();
            RLog.d(TAG, "idToken received");
            AuthCredential firebaseCredential =
                    GoogleAuthProvider.getCredential(idToken, null);
            mAuth.signInWithCredential(firebaseCredential)
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            RLog.d(TAG, "signInWithCredential onComplete =");
                            // On success loading stays visible. It is hidden later by the
                            // inherited callbacks, for example a failed login, a failed key
                            // upload, or the profile result.
                            if (task.isSuccessful()) {
                                FirebaseUser currentUser = mAuth.getCurrentUser();
                                RLog.d(TAG, "signInWithCredential id =" + currentUser.getUid());
                                login(idToken, currentUser.getUid(), currentUser.getEmail());
                            } else {
                                RLog.d(TAG, "signInWithCredential onComplete fail");
                                runOnUiThread(() -> {
                                    hideLoading();
                                    showRedSnack("login fail");
                                });
                            }
                        }
                    }).addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            RLog.d(TAG, "signInWithCredential onCanceled =");
                            runOnUiThread(() -> {
                                hideLoading();
                                showRedSnack("login fail");
                            });
                        }
                    });
        } catch (ApiException e) {
            runOnUiThread(() -> {
                hideLoading();
                showRedSnack("login fail");
            });
            e.printStackTrace();
        }
    }

    /**
     * The fourth argument is always the empty string. Nothing happens when the presenter is null.
     */
    private void login(String idToken, String userId, String email) {
        RLog.d(TAG, "login email =" + email);
        if (mPresenter != null) {
            mPresenter.googleLogin(idToken, userId, email, "");
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Any exception from starting the video is swallowed, so a playback problem cannot break
        // onResume.
        try {
            if(videoView != null) {
                videoView.start();
            }
        }catch (Exception e){

        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Pausing here pairs with the start in onResume; exceptions are swallowed for the same
        // reason.
        try {
            if(videoView != null) {
                videoView.pause();
            }
        }catch (Exception e){

        }
    }
}
