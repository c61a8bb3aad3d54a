/*
 * Binds activity_register, binding the include_layout view through ViewServiceSelectBinding, and
 * throws if any of the twelve required views is missing. bind looks up each id in a fixed order
 * inside a labelled block, recording the id before each lookup; the first absent view breaks out
 * to the exception that names it. Only a complete set of views reaches the private constructor,
 * which just stores it.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solsavio.account.R;
import com.solsavio.account.widget.PasswordEditText;
import com.solsavio.common.widget.textview.TimeTextView;

/** Binds the register layout. */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  /**
   * Typed as PasswordEditText, so the view under et_password must be that class or a subclass of
   * it.
   */
  @NonNull
  public final PasswordEditText etPassword;

  /**
   * Binding made by ViewServiceSelectBinding.bind from the view under include_layout; the view
   * itself is not kept as a field.
   */
  @NonNull
  public final ViewServiceSelectBinding includeLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TimeTextView tvCode;

  @NonNull
  public final TextView tvPlatformProtocol;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegisterWelcom;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRegister, @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull PasswordEditText etPassword, @NonNull ViewServiceSelectBinding includeLayout, @NonNull ImageView ivSelect, @NonNull LinearLayout llContainer, @NonNull LinearLayout llSelect, @NonNull TimeTextView tvCode, @NonNull TextView tvPlatformProtocol, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRegisterWelcom) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.includeLayout = includeLayout;
    this.ivSelect = ivSelect;
    this.llContainer = llContainer;
    this.llSelect = llSelect;
    this.tvCode = tvCode;
    this.tvPlatformProtocol = tvPlatformProtocol;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterWelcom = tvRegisterWelcom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; passing parent still lets
    // its layout_ attributes resolve. A true attachToParent with a null parent throws
    // NullPointerException below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_register;
      // The search covers the root's descendants, not the root itself, and returns null when
      // nothing matches.
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      // The generic result takes its type from this variable, so a plain EditText under
      // et_password throws ClassCastException here instead of breaking out.
      PasswordEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutView == null) {
        break missingId;
      }
      // Called only once the include root is known to exist; from here on the child binding stands
      // in for the raw view.
      ViewServiceSelectBinding includeLayout = ViewServiceSelectBinding.bind(includeLayoutView);

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TimeTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_platform_protocol;
      TextView tvPlatformProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformProtocol == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register_welcom;
      TextView tvRegisterWelcom = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterWelcom == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups, so a non-LinearLayout root with every view
      // present throws ClassCastException, not the missing-view error.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, etCode, etMobile, etPassword, includeLayout, ivSelect, llContainer, llSelect, tvCode, tvPlatformProtocol, tvPrivacyPolicy, tvRegisterWelcom);
    }
    // The name has the form package:id/entry. For example, a missing tv_privacy_policy yields
    // Missing required view with ID: followed by a name ending in id/tv_privacy_policy. If several
    // views are missing, only the earliest in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
