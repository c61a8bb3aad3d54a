/*
 * Binds the views of the dialog_verify_code layout to typed final fields whose root is a
 * FrameLayout. inflate builds the layout, optionally adds it to a parent, and hands the root to
 * bind. bind looks up five ids in order and throws on the first one it cannot find, so a returned
 * binding always has every field set.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

public final class DialogVerifyCodeBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivVerifyCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogVerifyCodeBinding(@NonNull FrameLayout rootView, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivVerifyCode, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.ivRefresh = ivRefresh;
    this.ivVerifyCode = ivVerifyCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither gives parent layout parameters nor attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true it is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break out of this block leaves id naming the view
    // that was missing.
    missingId: {
      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_verify_code;
      ImageView ivVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; a root that is not a FrameLayout fails the
      // cast with ClassCastException.
      return new DialogVerifyCodeBinding((FrameLayout) rootView, etVerifyCode, ivRefresh,
          ivVerifyCode, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing iv_refresh is
    // reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
