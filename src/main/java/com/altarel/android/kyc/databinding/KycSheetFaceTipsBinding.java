package com.altarel.android.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.kyc.R;

/**
 * Typed holder for the kyc_sheet_face_tips layout; fields: kycFaceTipsButton.
 */
public abstract class KycSheetFaceTipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView kycFaceTipsButton;

    protected KycSheetFaceTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView kycFaceTipsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kycFaceTipsButton = kycFaceTipsButton;
    }
    @NonNull
    public static KycSheetFaceTipsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycSheetFaceTipsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_sheet_face_tips, root, attachToRoot, component);
    }
    @NonNull
    public static KycSheetFaceTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycSheetFaceTipsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_sheet_face_tips, null, false, component);
    }
    @NonNull
    public static KycSheetFaceTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycSheetFaceTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (KycSheetFaceTipsBinding)bind(component, view, R.layout.kyc_sheet_face_tips);
    }
}
