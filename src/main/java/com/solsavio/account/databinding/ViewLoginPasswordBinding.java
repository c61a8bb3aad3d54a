/*
 * Binds the view_login_password layout to a root LinearLayout, a mobile EditText and a
 * PasswordEditText. inflate builds the layout and calls bind, which resolves two ids in order and
 * throws on the first one missing. llPwd needs no lookup and cannot fail.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solsavio.account.widget.PasswordEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

public final class ViewLoginPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as llPwd.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final PasswordEditText etPassword;

  @NonNull
  public final LinearLayout llPwd;

  private ViewLoginPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etMobile,
      @NonNull PasswordEditText etPassword, @NonNull LinearLayout llPwd) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.llPwd = llPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      // Must be a PasswordEditText in the layout, otherwise this assignment throws
      // ClassCastException.
      PasswordEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The root layout itself is the llPwd view.
      LinearLayout llPwd = (LinearLayout) rootView;

      // rootView is passed twice, so getRoot and llPwd return the same instance.
      return new ViewLoginPasswordBinding((LinearLayout) rootView, etMobile, etPassword, llPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
