/*
 * Base fragment for the presenter pattern. Each instance keeps its own map from state keys to
 * state view classes. In onActivityCreated it creates the presenter, lets a subclass adjust the
 * map, fetches the StateView, and then calls initData. The loading and no-data/error methods show
 * or hide that StateView. The stateViewCanHide flag keeps a no-data or error screen up through a
 * plain hideLoading until the next showLoading. Snackbar, keyboard and progress helpers pass
 * through to the host when it is a BaseActivity.
 */
package com.altarel.base.pages.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.netstateview.DialogLoading;
import com.altarel.base.pages.base.netstateview.Loading;
import com.altarel.base.pages.base.netstateview.NetError;
import com.altarel.base.pages.base.netstateview.NoData;
import com.altarel.base.pages.base.netstateview.ReplaceInterface;
import com.altarel.base.widgets.stateView.StateView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements BaseContractView,ReplaceInterface{
    protected T mPresenter;
    /**
     * Codes for hideLoading(int). Any other value matches no case, so the StateView is made
     * visible and keeps its previous content.
     */
    public static final int NET_STATE_DISMISS = 1;
    public static final int NET_STATE_NO_DATA = 2;
    public static final int NET_STATE_ERROR = 4;
    /**
     * Static, so a single value is shared by every instance, and each onCreate overwrites it with
     * its own class name.
     */
    protected static String TAG;
    /**
     * Gates showLoading and both hideLoading(int...) overloads. It does not gate hideLoading(),
     * showNetError or the dialog loading pair.
     */
    protected boolean canGlobalLoadingShow = true;//全局网络状态展示控制
    /**
     * Set false whenever a no-data or error screen is shown, so hideLoading() leaves that screen
     * in place. Only showLoading sets it back to true.
     */
    private boolean stateViewCanHide = true;
    /**
     * Returned by getLifeCycleSubject. In this class it only ever emits DESTROY.
     */
    protected BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public abstract T createPresenter();

    /**
     * Only read and written through isLoaded/setLoaded. Nothing in this class sets it.
     */
    private boolean loaded = false;  //是否已经加载页面内容

    /**
     * Per-instance map handed to every StateView.setData call. Changes made in initStateMapConfig
     * affect only this fragment.
     */
    public HashMap<String, Class<? extends Object>> stateMapConfig;
    private boolean isSelected = false; //fragment 是否被选中
    private StateView stateView;

    /**
     * Fills the same four default entries as StateViewConfig, but into a separate map owned by
     * this instance.
     */
    public BaseFragment() {
        stateMapConfig = new HashMap<>();
        stateMapConfig.put(StateViewConfig.NET_LOADING, Loading.class);
        stateMapConfig.put(StateViewConfig.NET_NO_DATA, NoData.class);
        stateMapConfig.put(StateViewConfig.NET_ERROR, NetError.class);
        stateMapConfig.put(StateViewConfig.NET_DIALOG_LOADING, DialogLoading.class);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "BASEFG-" + this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. The presenter is created first so initData can use it. The map is
        // customised before the StateView is fetched, and the StateView is assigned before
        // initData so loading calls made there reach it.
        mPresenter = createPresenter();
        initStateMapConfig(stateMapConfig);
        // getStateView returns null by default, and every state method then does nothing.
        stateView = getStateView();
        initData();
    }

    /**
     * @describe use this method to config custom stateView show
     */
    protected void initStateMapConfig(HashMap<String, Class<? extends Object>> stateMapConfig) {

    }

    protected StateView getStateView() {
        return null;
    }

    /**
     * A StateView set before onActivityCreated is overwritten there by whatever getStateView
     * returns, so call this afterwards.
     */
    protected void setStateView(StateView stateView) {
        this.stateView = stateView;
    }


    /**
     * @describe use this method init data
     */
    protected void initData() {

    }

    @Override
    public void onResume() {
        // The tag is built from this instance's class, not from the shared TAG.
        RLog.d("BASEFG-" + this.getClass().getSimpleName(), "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        RLog.d("BASEFG-" + this.getClass().getSimpleName(), "onPause");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emitted after super.onDestroy, for subscribers of lifecycleSubject.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {
        // Resets stateViewCanHide so a later hideLoading() can clear this loading screen.
        if (null != stateView&& canGlobalLoadingShow) {
            stateViewCanHide = true;
            stateView.setVisibility(View.VISIBLE);
            stateView.setData(StateViewConfig.NET_LOADING, stateMapConfig);
        }
    }

    @Override
    public void hideLoading() {
        // Skipped after a no-data or error screen. Example: hideLoading(NET_STATE_ERROR) followed
        // by hideLoading() keeps the error visible.
        if (null != stateView&& stateViewCanHide) {
            stateView.setVisibility(View.GONE);
        }
    }

    public void hideLoading(int netState) {
        if (null != stateView&& canGlobalLoadingShow) {
            // Made visible first so the no-data and error branches show. The dismiss branch hides
            // it again straight away.
            stateView.setVisibility(View.VISIBLE);
            switch (netState) {
                case NET_STATE_DISMISS:
                    stateView.setVisibility(View.GONE);
                    break;
                case NET_STATE_NO_DATA:
                    stateViewCanHide = false;
                    stateView.setData(StateViewConfig.NET_NO_DATA, stateMapConfig);
                    break;
                case NET_STATE_ERROR:
                    stateViewCanHide = false;
                    // Passes this fragment as the ReplaceInterface, so the error view can call
                    // replace().
                    stateView.setData(StateViewConfig.NET_ERROR, stateMapConfig, this);
                    break;
            }
        }
    }

    /**
     * Same as hideLoading(int), except msg is passed to the no-data screen. The error branch does
     * not use msg.
     */
    public void hideLoading(int netState, String msg) {
        if (null != stateView && canGlobalLoadingShow) {
            stateView.setVisibility(View.VISIBLE);
            switch (netState) {
                case NET_STATE_DISMISS:
                    stateView.setVisibility(View.GONE);
                    break;
                case NET_STATE_NO_DATA:
                    stateViewCanHide = false;
                    stateView.setData(StateViewConfig.NET_NO_DATA, stateMapConfig, msg);
                    break;
                case NET_STATE_ERROR:
                    stateViewCanHide = false;
                    stateView.setData(StateViewConfig.NET_ERROR, stateMapConfig, this);
                    break;
            }
        }
    }

    /**
     * Ignores canGlobalLoadingShow and leaves stateViewCanHide unchanged, so a later hideLoading()
     * can hide this error.
     */
    protected void showNetError() {
        if (null != stateView) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setData(StateViewConfig.NET_ERROR, stateMapConfig, this);
        }
    }

    /**
     * Callback handed to the error state view. It is empty here, so subclasses override it to
     * react.
     */
    @Override
    public void replace() {

    }

    public void showSnackBar(String message) {
        // Returns early when the fragment is detached or the host is finishing. Otherwise it
        // forwards only when the host is a BaseActivity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showGreenSnack(message);
        }
    }

    public void showAlertSnackBar(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showRedSnack(message);
        }
    }

    public void hideKeyboard() {
        // There is no finishing check here. A null activity fails instanceof, so the call does
        // nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideSoftKeyboard();
        }
    }

    public void showProgress(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(message);
        }
    }

    public void dismissProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        }
    }

    /**
     * Final, so subclasses cannot swap the subject that onDestroy emits into.
     */
    @Override
    public final BehaviorSubject getLifeCycleSubject() {
        return lifecycleSubject;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * @describe 设置全局状态是否会展示
     */
    protected void setCanGlobalLoadingShow(boolean canGlobalLoadingShow) {
        this.canGlobalLoadingShow = canGlobalLoadingShow;
    }

    /**
     * Ignores both canGlobalLoadingShow and stateViewCanHide.
     */
    public void showDialogLoading() {
        if (null != stateView) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setData(StateViewConfig.NET_DIALOG_LOADING, stateMapConfig);
        }
    }

    /**
     * Hides the StateView whatever stateViewCanHide says, including a no-data or error screen.
     */
    public void hindDialogLoading() {
        if (null != stateView) {
            stateView.setVisibility(View.GONE);
        }
    }

    /**
     * Only stored. Nothing in this class reads it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
