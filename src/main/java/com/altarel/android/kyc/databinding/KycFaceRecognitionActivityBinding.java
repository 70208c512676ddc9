package com.altarel.android.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.kyc.R;
import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.stateView.StateView;

/**
 * Typed holder for the kyc_face_recognition_activity layout; fields: previewView, stateView, title.
 */
public abstract class KycFaceRecognitionActivityBinding extends ViewDataBinding {
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final ViewTitleBinding title;

    protected KycFaceRecognitionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PreviewView previewView, StateView stateView, ViewTitleBinding title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewView = previewView;
        this.stateView = stateView;
        this.title = title;
    }
    @NonNull
    public static KycFaceRecognitionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycFaceRecognitionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_face_recognition_activity, root, attachToRoot, component);
    }
    @NonNull
    public static KycFaceRecognitionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycFaceRecognitionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.kyc_face_recognition_activity, null, false, component);
    }
    @NonNull
    public static KycFaceRecognitionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static KycFaceRecognitionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (KycFaceRecognitionActivityBinding)bind(component, view, R.layout.kyc_face_recognition_activity);
    }
}
