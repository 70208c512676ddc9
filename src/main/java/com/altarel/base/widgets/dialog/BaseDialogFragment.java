package com.altarel.base.widgets.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog built from the data-bound layout getLayoutId(): initView() then init() run once the view
 * exists. Size, gravity, animation and cancel settings may be set any time before the dialog
 * starts (also from the constructor) and are applied to the window in onStart.
 */
public abstract class BaseDialogFragment<DB extends ViewDataBinding> extends DialogFragment {
    protected DB mBinding;
    /**
     * Applied to the Dialog itself in onStart, besides DialogFragment's own cancelable flag.
     */
    protected boolean mCancelable = true;
    private double widthRatio;
    private double heightRatio;
    private int width;
    private int height;
    private int gravity = Gravity.CENTER;
    private int windowAnimations;
    private boolean canceledOnTouchOutside = true;

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void init();

    /**
     * Whether the screen behind is dimmed.
     */
    protected boolean isShowBackground() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        dialog.setCancelable(mCancelable && isCancelable());
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        if (isShowBackground()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width > 0 ? width : size(widthRatio, dm.widthPixels);
        lp.height = height > 0 ? height : size(heightRatio, dm.heightPixels);
        lp.gravity = gravity;
        if (windowAnimations != 0) {
            lp.windowAnimations = windowAnimations;
        }
        window.setAttributes(lp);
    }

    /**
     * A ratio above 0 is a share of the screen; 0 is WRAP_CONTENT; a negative value is a
     * LayoutParams constant such as WRAP_CONTENT (-2) or MATCH_PARENT (-1).
     */
    private static int size(double ratio, int screen) {
        if (ratio > 0) {
            return (int) (screen * ratio);
        }
        return ratio == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) ratio;
    }

    public void setDialogSizeRatio(double widthRatio, double heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public void setDialogWidthSizeRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    /**
     * Fixed size in pixels; it wins over the ratios.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void settWindowAnimations(int styleRes) {
        this.windowAnimations = styleRes;
    }

    public BaseDialogFragment<DB> setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * Does nothing when the activity is gone, its state is saved, or this dialog is already added.
     */
    public void showDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || isAdded()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (!manager.isStateSaved()) {
            show(manager, getClass().getSimpleName());
        }
    }

    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
