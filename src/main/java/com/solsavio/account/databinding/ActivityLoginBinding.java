/*
 * Binds the views of activity_login, including two included layouts that get their own bindings,
 * and refuses to build if any required view is missing. The inflate overloads funnel into bind,
 * which looks up each id in a fixed order inside one labelled block; the first missing view breaks
 * out, and the value left in id then names it in the thrown exception. The private constructor
 * runs only when all ten lookups succeed, and it just stores what bind found.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solsavio.account.R;
import com.solsavio.common.widget.textview.TimeTextView;

/** Binds the sign-in layout. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etCode;

  /**
   * Binding of the included layout under include_layout, made by ViewServiceSelectBinding.bind
   * from the view found there.
   */
  @NonNull
  public final ViewServiceSelectBinding includeLayout;

  /**
   * Likewise for include_password, bound through ViewLoginPasswordBinding.bind.
   */
  @NonNull
  public final ViewLoginPasswordBinding includePassword;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TimeTextView tvCode;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSwitch;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin, @NonNull EditText etCode, @NonNull ViewServiceSelectBinding includeLayout, @NonNull ViewLoginPasswordBinding includePassword, @NonNull LinearLayout llCode, @NonNull LinearLayout llContainer, @NonNull TimeTextView tvCode, @NonNull TextView tvForget, @NonNull TextView tvRegister, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.includeLayout = includeLayout;
    this.includePassword = includePassword;
    this.llCode = llCode;
    this.llContainer = llContainer;
    this.tvCode = tvCode;
    this.tvForget = tvForget;
    this.tvRegister = tvRegister;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself. Its result type comes from the local variable, so a view of another class under
      // this id throws ClassCastException here instead of returning null.
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutView == null) {
        break missingId;
      }
      // The include's root view is handed on whole; this binding keeps only the child binding, not
      // the view itself.
      ViewServiceSelectBinding includeLayout = ViewServiceSelectBinding.bind(includeLayoutView);

      id = R.id.include_password;
      View includePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (includePasswordView == null) {
        break missingId;
      }
      ViewLoginPasswordBinding includePassword = ViewLoginPasswordBinding.bind(includePasswordView);

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TimeTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-LinearLayout root with every view
      // present fails with ClassCastException instead of the missing-view error.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, etCode, includeLayout, includePassword, llCode, llContainer, tvCode, tvForget, tvRegister, tvSwitch);
    }
    // Reached only through a break. getResourceName gives the name as package:id/entry, so a
    // missing tv_code yields a message ending in id/tv_code. If several views are missing, only
    // the first in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
