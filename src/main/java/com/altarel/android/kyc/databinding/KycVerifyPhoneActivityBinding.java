package com.altarel.android.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altarel.android.kyc.R;
import com.altarel.base.databinding.ViewTitleBinding;
import com.altarel.base.widgets.stateView.StateView;

/**
 * Holds typed references to the views of kyc_verify_phone_activity. Every field is set once in the
 * constructor and is never null.
 */
public abstract class KycVerifyPhoneActivityBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final EditText kycCodeEdit;

  @NonNull
  public final ImageView kycCodeEditArrow;

  @NonNull
  public final TextView kycCountryCode;

  @NonNull
  public final TextView kycGetCode;

  @NonNull
  public final EditText kycPhoneEdit;

  @NonNull
  public final TextView kycVerify;

  @NonNull
  public final TextView kycVerifyVoice;

  @NonNull
  public final StateView stateView;

  /**
   * This is the binding of the included title layout, not a view. Its root view sits inside this
   * layout.
   */
  @NonNull
  public final ViewTitleBinding title;

  /**
   * _localFieldCount is how many observable fields this binding tracks. The implementation passes
   * 1, for title.
   */
  protected KycVerifyPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText kycCodeEdit, ImageView kycCodeEditArrow, TextView kycCountryCode,
      TextView kycGetCode, EditText kycPhoneEdit, TextView kycVerify, TextView kycVerifyVoice,
      StateView stateView, ViewTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kycCodeEdit = kycCodeEdit;
    this.kycCodeEditArrow = kycCodeEditArrow;
    this.kycCountryCode = kycCountryCode;
    this.kycGetCode = kycGetCode;
    this.kycPhoneEdit = kycPhoneEdit;
    this.kycVerify = kycVerify;
    this.kycVerifyVoice = kycVerifyVoice;
    this.stateView = stateView;
    this.title = title;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. A non-null root also supplies
   * layout parameters even when not attaching.
   */
  @NonNull
  public static KycVerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if this
   * component is used in another module that is reusing Data Binding 1.0. Do not use
   * this variant unless you know for sure that you need it.
   */
  @NonNull
  @Deprecated
  public static KycVerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KycVerifyPhoneActivityBinding>inflateInternal(inflater, R.layout.kyc_verify_phone_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static KycVerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if this
   * component is used in another module that is reusing Data Binding 1.0. Do not use
   * this variant unless you know for sure that you need it.
   */
  @NonNull
  @Deprecated
  public static KycVerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KycVerifyPhoneActivityBinding>inflateInternal(inflater, R.layout.kyc_verify_phone_activity, null, false, component);
  }

  /**
   * The view must be the root of a kyc_verify_phone_activity inflation that still carries its
   * layout tag, because the tag decides which binding is created.
   */
  public static KycVerifyPhoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if this
   * component is used in another module that is reusing Data Binding 1.0. Do not use
   * this variant unless you know for sure that you need it.
   */
  @Deprecated
  public static KycVerifyPhoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (KycVerifyPhoneActivityBinding)bind(component, view, R.layout.kyc_verify_phone_activity);
  }
}
