/*
 * Base screen for the activities that extend it. It sets the window styling and the enter and exit
 * animations, creates the presenter the subclass supplies, and switches a StateView between the
 * loading, no-data and error layouts looked up in stateMapConfig. While the screen is resumed, a
 * non-exported receiver listens for two broadcasts. A token-invalid broadcast logs out of IM,
 * clears app data and shows a kick-off dialog. A love-ring broadcast shows the ring overlay at
 * most once a day per user. On creation in the named process it reads a Firebase dynamic link for
 * an invite handle and reports it, and it also gathers snackbar, clipboard, keyboard, store and
 * permission helpers for subclasses.
 */
package com.altarel.base.pages.base;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.gyf.immersionbar.ImmersionBar;
import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.KickOffDialog;
import com.altarel.base.dialogs.RealProgressDialog;
import com.altarel.base.im.IMMgr;
import com.altarel.base.im.model.LoveRingMessage;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.account.login.EntryActivity;
import com.altarel.base.pages.base.netstateview.DialogLoading;
import com.altarel.base.pages.base.netstateview.Loading;
import com.altarel.base.pages.base.netstateview.NetError;
import com.altarel.base.pages.base.netstateview.NoData;
import com.altarel.base.pages.base.netstateview.ReplaceInterface;
import com.altarel.base.pages.ring.LoveRingView;
import com.altarel.base.utils.CommonReqUtils;
import com.altarel.base.utils.PrefsUtils;
import com.altarel.base.utils.formatutil.DateUtil;
import com.altarel.base.widgets.snackbar.TopSnackBar;
import com.altarel.base.widgets.stateView.StateView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements BaseContractView, ReplaceInterface {
    /**
     * Codes for hideLoading(int) and hideLoading(int, String); the string constants below are the
     * keys under which stateMapConfig maps each state to its layout class.
     */
    public static final int NET_STATE_DISMISS = 1;
    public static final int NET_STATE_NO_DATA = 2;
    public static final int NET_STATE_ERROR = 4;
    public static final int NET_STATE_DIALOG_LOADING = 5;
    public static final String NET_LOADING = "NET_LOADING";
    public static final String NET_NO_DATA = "NET_NO_DATA";
    public static final String NET_ERROR = "NET_ERROR";
    public static final String NET_DIALOG_LOADING = "NET_DIALOG_LOADING";
    /**
     * Invite handle shared by every instance: initHandle sets it from a dynamic link or the stored
     * referrer id and never clears it, so a later activity that finds no link keeps the earlier
     * value.
     */
    public static String handle = "";
    /**
     * Set to the subclass's simple name in onCreate and used as the log tag; it is empty until
     * then.
     */
    protected String TAG = "";
    /**
     * Handed out by getLifeCycleSubject; in this class only DESTROY is pushed, from onDestroy.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected boolean canGlobalLoadingShow = true;//控制全局Loading是否显示
    /**
     * Set to false when the no-data or error layout is shown, so that a plain hideLoading() leaves
     * that layout on screen; showLoading sets it back to true.
     */
    private boolean stateViewCanHide = true;
    /**
     * 是否使用全局的StateView .可以统一提示框，也可以根据具体业务处理
     */
    protected boolean isUserGlobalStateView = false;
    /**
     * StateView 结构
     */
    protected StateView stateView;
    /**
     * StateView 映射配置的对象
     */
    protected HashMap<String, Class<? extends Object>> stateMapConfig = new HashMap<>();
    /**
     * Static, so once the ring has shown in any instance, no instance shows it again in this
     * process until resetShowLoveRing clears the flag.
     */
    private static boolean hasShowLoveRing;
    protected T mPresenter;
    /**
     * Built in onCreate and registered in each onResume, so onCreate must run first.
     */
    private IntentFilter intentFilter;
    /**
     * Pending ring message from the last broadcast; set to null once showLoveRingView consumes it.
     */
    private LoveRingMessage loveMessage;
    /**
     * True from onResume until onStop; the ring only shows while this is true.
     */
    private boolean isStackTop;
    /**
     * Kick-off dialog currently shown, or null; dismissed in onDestroy.
     */
    private KickOffDialog kDialog;

    /**
     * Default state-to-layout mapping; initStateMapConfig runs later in onCreate and can replace
     * or add entries by key.
     */
    public BaseActivity() {
        stateMapConfig.put(NET_LOADING, Loading.class);
        stateMapConfig.put(NET_NO_DATA, NoData.class);
        stateMapConfig.put(NET_ERROR, NetError.class);
        stateMapConfig.put(NET_DIALOG_LOADING, DialogLoading.class);
    }

    /**
     * Called only for activities that use a persistable bundle; the usual onCreate(Bundle) below
     * also injects the ARouter fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        ARouter.getInstance().inject(this);
    }

    /**
     * Handles the two actions added to intentFilter. A token-invalid intent waits 300 ms on a
     * Handler, then logs out of IM, clears app data and shows the kick-off dialog. A love-ring
     * intent stores the serialized message and tries to show it at once.
     */
    private BroadcastReceiver baseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("xyz.nbrlabs.riel.ACTION_TOKEN_INVALID")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IMMgr.getInstance().logout();
                        AppMgr.getInstance().clearData();
                        onUserKickedOff();
                    }
                }, 300);
            } else if (action.equals("xyz.nbrlabs.riel.ACTION_LOVE_RING")) {
                loveMessage = (LoveRingMessage) intent.getSerializableExtra("msg");
                showLoveRingView();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        isStackTop = true;
        // Registered only while resumed and removed in onPause, so broadcasts sent while this
        // screen is paused are not received here.
        ContextCompat.registerReceiver(this, baseReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Retries a pending message, e.g. one that arrived while hasShowLoveRing was still set and
        // that flag has since been reset.
        showLoveRingView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered would throw IllegalArgumentException.
        unregisterReceiver(baseReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish() so that it replaces the default close transition.
        overridePendingTransition(R.anim.anim_bottom_silent,R.anim.anim_right_out);
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
    }

    /**
     * Empty hook called in onCreate right after the default enter animation, so a subclass can
     * override it to set its own transition.
     */
    protected void overridePendingTransition() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate; the no-argument hook right after lets
        // subclasses replace it.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_bottom_silent);
        overridePendingTransition();
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Runs after the constructor filled in the defaults, so subclass entries replace them by
        // key.
        initStateMapConfig(stateMapConfig);
        TAG = this.getClass().getSimpleName();
        // On API 28 and later the window extends into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
        // ImmersionBar gives a status bar with light (non-dark) icons, and the navigation bar is
        // painted in the primary color.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        getWindow().setNavigationBarColor(getColor(R.color.colorPrimary));

        // Created here, so a subclass that calls setContentView after super.onCreate already has
        // mPresenter.
        mPresenter = createPresenter();
        intentFilter = new IntentFilter();
        intentFilter.addAction("xyz.nbrlabs.riel.ACTION_TOKEN_INVALID");
        // isLimitShowLoveRing is read only once, here. A subclass returning true never receives
        // love-ring broadcasts, and the override must not depend on state set after
        // super.onCreate.
        if (!isLimitShowLoveRing()) {
            intentFilter.addAction("xyz.nbrlabs.riel.ACTION_LOVE_RING");
        }
        initHandle();
    }

    /**
     * Runs only in the process whose name equals the fixed string; getProcessName returns null
     * when it cannot tell, and then nothing happens. Exceptions while starting the lookup are
     * swallowed, and the failure listener is empty.
     */
    private void initHandle() {
        try {
            String processName = getProcessName(this);
            if (!TextUtils.isEmpty(processName) &&
                    processName.equals("xyz.nbrlabs.riel")) {
                FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(getIntent())
                        .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                Uri deepLink = null;
                                if (pendingDynamicLinkData != null) {
                                    deepLink = pendingDynamicLinkData.getLink();
                                }
                                if (deepLink != null) {
                                    String link = deepLink.toString();
                                    // Everything after the first "handle=" is taken, up to any
                                    // second one or the next '&'. For ".../?handle=ab12" the handle
                                    // is "ab12"; for "?handle=ab&x=1" it is "ab".
                                    String[] split = link.split("handle=");
                                    if (split.length > 1) {
                                        String value = split[1];
                                        int end = value.indexOf('&');
                                        handle = end >= 0 ? value.substring(0, end) : value;
                                    }
                                }
                                // With no handle in the link, or no link at all, the referrer id
                                // stored earlier is used instead.
                                if (TextUtils.isEmpty(handle)) {
                                    handle = PrefsUtils.getAFReferrerId();
                                }
                                if (!TextUtils.isEmpty(handle)) {
                                    // Saved and reported only for a logged-in user and a handle
                                    // shorter than 12 characters: "ab12" (4) is saved and sent,
                                    // while a 12-character value stays in handle but is neither
                                    // saved nor sent. The report is made on each successful
                                    // lookup, that is, each time an activity is created in this
                                    // process.
                                    if (AppMgr.getInstance().isLogin()) {
                                        if (handle.length() < 12) {
                                            PrefsUtils.saveAFReferrerId(handle);
                                            CommonReqUtils.reportAFInvite(handle);
                                        }
                                    }
                                }
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Finds this process in the running-process list by pid; returns null if the list is null or
     * no entry matches.
     */
    private String getProcessName(Context context) {
        android.app.ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfo = manager.getRunningAppProcesses();
        if (processInfo == null) return null;
        for (ActivityManager.RunningAppProcessInfo info : processInfo) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                return info.processName;
            }
        }
        return null;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewCreated();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewCreated();
    }

    /**
     * Runs after every setContentView: it first looks for a view with id state_view in the layout,
     * then lets getStateView() replace it when that returns non-null.
     */
    protected void onViewCreated() {
        stateView = findViewById(R.id.state_view);
        if (getStateView() != null) {
            stateView = getStateView();
        }
    }

    protected void setStateView(StateView stateView) {
        this.stateView = stateView;
    }

    protected void initStateMapConfig(HashMap<String, Class<? extends Object>> stateMapConfig) {

    }

    /**
     * Returns null here, so the layout lookup in onViewCreated is used; override it to supply a
     * StateView from elsewhere.
     */
    protected StateView getStateView() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStackTop = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes an open kick-off dialog as the activity goes away.
        if (kDialog != null) {
            kDialog.dismiss();
        }
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The progress helpers post to the UI thread, so they may be called from any thread; the
     * dialog is driven by RealProgressDialog's static methods.
     */
    public void showProgressDialog(String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RealProgressDialog.showDialog(BaseActivity.this, false, text);
            }
        });
    }

    public void updateProgress(String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RealProgressDialog.updateMessage(text);
            }
        });
    }

    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RealProgressDialog.dismissDialog();
            }
        });
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 显示Loading界面
     */
    @Override
    public void showLoading() {
        // With a StateView it shows the loading layout. With none and isUserGlobalStateView set,
        // the helper creates a global one, and the returned view is kept so later calls reuse it.
        // When canGlobalLoadingShow is false, neither path runs.
        if (stateView != null && canGlobalLoadingShow) {
            stateViewCanHide = true;
            stateView.setVisibility(View.VISIBLE);
            stateView.setData(NET_LOADING, stateMapConfig);
        } else if (stateView == null && canGlobalLoadingShow && isUserGlobalStateView) {
            stateViewCanHide = true;
            stateView = ActivityDialogHelperKt.showGlobalLoading(this, NET_LOADING);
        }
    }

    /**
     * 隐藏Loading界面
     */
    @Override
    public void hideLoading() {
        // Does nothing after a no-data or error state until showLoading runs again, because those
        // states set stateViewCanHide to false.
        if (stateView != null && stateViewCanHide) {
            stateView.setVisibility(View.GONE);
        }
    }

    /**
     * @param state 隐藏或者显示
     */
    public void hideLoading(int state) {
        // The view is made visible first, so a code other than the three handled (e.g.
        // NET_STATE_DIALOG_LOADING, 5) leaves it visible with whatever layout it had. The error
        // case passes this activity, a ReplaceInterface, as the third argument.
        if (stateView != null && canGlobalLoadingShow) {
            stateView.setVisibility(View.VISIBLE);
            switch (state) {
                case NET_STATE_DISMISS:
                    stateView.setVisibility(View.GONE);
                    break;
                case NET_STATE_NO_DATA:
                    stateViewCanHide = false;
                    stateView.setData(NET_NO_DATA, stateMapConfig);
                    break;
                case NET_STATE_ERROR:
                    stateViewCanHide = false;
                    stateView.setData(NET_ERROR, stateMapConfig, this);
                    break;
            }
        }
    }

    /**
     * 状态切换特殊处理，可以传递出去message,在网络请求是的情况下可以设置透传
     *
     * @param state
     * @param message
     */
    public void hideLoading(int state, String message) {
        // Works like hideLoading(int), except the message is passed to the no-data layout; the
        // error case does not use it.
        if (stateView != null && canGlobalLoadingShow) {
            stateView.setVisibility(View.VISIBLE);
            switch (state) {
                case NET_STATE_DISMISS:
                    stateView.setVisibility(View.GONE);
                    break;
                case NET_STATE_NO_DATA:
                    stateViewCanHide = false;
                    stateView.setData(NET_NO_DATA, stateMapConfig, message);
                    break;
                case NET_STATE_ERROR:
                    stateViewCanHide = false;
                    stateView.setData(NET_ERROR, stateMapConfig, this);
                    break;
            }
        }
    }

    /**
     * 显示网络访问出错
     */
    protected void showNetError() {
        // Unlike the NET_STATE_ERROR path, it ignores canGlobalLoadingShow and leaves
        // stateViewCanHide as it was, so a later hideLoading() still hides the error.
        if (stateView != null) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setData(NET_ERROR, stateMapConfig, this);
        }
    }

    /**
     * When no view has focus, getCurrentFocus() is null and the resulting exception is swallowed,
     * so the call does nothing.
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignore) {
        }
    }

    public void showSoftKeyboard(EditText edittext) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(edittext, 0);
        } catch (Exception e) {
            RLog.d(TAG, "showSoftKeyboard exception: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void showMsg(String msg) {
        showGreenSnack(msg);
    }

    /**
     * Final, so every view hands out the same subject that onDestroy feeds.
     */
    @Override
    public final BehaviorSubject getLifeCycleSubject() {
        return lifecycleSubject;
    }

    /*************常用组件提取******************/
    public void showGreySnack(String text) {
        showSnackbar(text, R.drawable.shape_toast_bg_grey);
    }

    public void showYellowSnack(String text) {
        showSnackbar(text, R.drawable.shape_toast_bg_yellow);
    }

    public void showGreenSnack(String text) {
        showSnackbar(text, R.drawable.shape_toast_bg_green);
    }

    public void showRedSnack(String text) {
        showSnackbar(text, R.drawable.shape_toast_bg_red);
    }

    /**
     * Null or empty text is shown as "Unknown error"; the given drawable and white text are
     * applied to the snackbar's view with id snackbar_text.
     */
    public void showSnackbar(String text, int resId) {
        TopSnackBar snackbar = TopSnackBar.make(getWindow().getDecorView(), TextUtils.isEmpty(text) ? "Unknown error" : text, -1);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setBackgroundResource(resId);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * 复制文本
     */
    public boolean copyToClipboard(final String value) {
        // Always returns true.
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(ClipDescription.MIMETYPE_TEXT_PLAIN, value);
        clip.setPrimaryClip(clipData);
        return true;
    }

    /**
     * 获取系统粘贴板文本
     */
    public String getClipText() {
        // Returns "" when the clipboard is empty or reading fails, e.g. when the first item has no
        // text and getText() is null.
        String clip = "";
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                clip = clipData.getItemAt(0).getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clip;
    }

    /**
     * 切换到系统权限设置界面。
     */
    public void switchToSysPermissionSettings() {
        Intent appDetailsIntent = new Intent();
        appDetailsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appDetailsIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(appDetailsIntent);
    }

    public void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the store app's market: scheme first; if no app handles it, falls back to the store's
     * web page, and any error there is only printed.
     */
    public void reviewInPlayStore() {
        String market = "market://details?id=" + getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market));
            startActivity(intent);
        } catch (ActivityNotFoundException noMarket) {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * 是否拥有指定权限
     *
     * @param permission
     */
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否拥有指定权限
     *
     * @param permissions
     */
    public boolean hasPermissions(String[] permissions) {
        // An empty array yields true, since no permission fails the check.
        boolean hasPermission = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }

    /**
     * 指定权限被禁用
     *
     * @param permissions
     */
    public boolean hasPermissionsDenied(String[] permissions) {
        // Stops at the first denied permission; an empty array yields false.
        boolean hasDenied = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                hasDenied = true;
                break;
            }
        }
        return hasDenied;
    }

    /**
     * 申请权限
     *
     * @param permissions
     */
    public void requestPermission(String[] permissions) {
        // Uses a fixed request code; BaseDBActivity overrides only the two-argument form, so this
        // one always goes straight to the system request.
        ActivityCompat.requestPermissions(this, permissions, 4097);
    }

    /**
     * 申请权限
     *
     * @param permissions
     */
    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void onUserKickedOff() {
        // Ignores repeated kicks while the dialog is showing, e.g. several token-invalid
        // broadcasts in a row.
        if (kDialog != null && kDialog.isShowing()) return;

        showKickedOffDialog();
    }

    private synchronized void showKickedOffDialog() {
        RLog.d(TAG, "showKickedOffDialog ");
        // Synchronized and checked again here; it returns early only if a dialog is showing and
        // the user is not logged in. Otherwise a new dialog replaces the field, and confirming
        // opens the entry screen and sets the field to null.
        if (kDialog != null && kDialog.isShowing() && !AppMgr.getInstance().isLogin()) return;

        kDialog = new KickOffDialog();
        kDialog.showDialog(this, new KickOffDialog.OnConfirmCallback() {
            @Override
            public void onConfirmed() {
                EntryActivity.start(BaseActivity.this);
                if (kDialog != null) {
                    kDialog.dismiss();
                }
                kDialog = null;
            }
        });
    }

    /**
     * Override to return true to keep this screen out of love-ring broadcasts.
     */
    public boolean isLimitShowLoveRing() {
        return false;
    }

    public void showLoveRingView() {
        if (isFinishing()) return;
        // The user must be logged in. The ring shows once per user per day: the stored day is
        // compared with the current day, and the current day is saved after showing.
        if (!hasShowLoveRing && loveMessage != null && isStackTop) {
            if (AppMgr.getInstance().getUser().user == null) {
                return;
            }
            String userId = AppMgr.getInstance().getUser().user.userId;
            String showTime = PrefsUtils.getLoveRingTime(userId);
            String currentYMD = DateUtil.getCurrentYMD(System.currentTimeMillis());
            // E.g. if the day saved for this user equals today's value, nothing is shown and the
            // message stays pending.
            if (currentYMD != null && currentYMD.equals(showTime)) {
                return;
            }
            if (loveMessage != null) {
                View decorView = getWindow().getDecorView();
                // The message is cleared and the static flag set even when the decor view is not a
                // ViewGroup; then nothing is shown, saved or acknowledged.
                if (decorView instanceof ViewGroup) {
                    LoveRingView loveRingView = new LoveRingView(this, loveMessage);
                    loveRingView.show((ViewGroup) decorView);
                    PrefsUtils.saveLoveRingTime(DateUtil.getCurrentYMD(System.currentTimeMillis()), userId);
                    IMMgr.getInstance().ackLoveRingMessages(loveMessage);
                }
                loveMessage = null;
                hasShowLoveRing = true;
            }
        }
    }

    /**
     * Lets the next pending or incoming ring message show in any instance, since the flag is
     * static.
     */
    public void resetShowLoveRing() {
        hasShowLoveRing = false;
        Log.i(TAG, "hasShowLoveRing 00 ");
    }

    protected void setCanGlobalLoadingShow(boolean canGlobalLoadingShow) {
        this.canGlobalLoadingShow = canGlobalLoadingShow;
    }


    /**
     * 显示DialogLoading
     */
    protected void showDialogLoading() {
        // Shows the dialog-style loading layout; unlike showLoading it ignores
        // canGlobalLoadingShow and does not touch stateViewCanHide.
        if (stateView != null) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setData(NET_DIALOG_LOADING, stateMapConfig);
        } else if (stateView == null && isUserGlobalStateView) {
            stateView = ActivityDialogHelperKt.showGlobalLoading(this, NET_DIALOG_LOADING);
        }
    }

    /**
     * 隐藏DialogLoading
     */
    protected void hindDialogLoading() {
        // Hides the view whatever it shows, including a no-data or error layout.
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void replace() {

    }

    /**
     * Called once in onCreate; the result is stored in mPresenter.
     */
    public abstract T createPresenter();
}
