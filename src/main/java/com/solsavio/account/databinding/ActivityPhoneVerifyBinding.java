/*
 * Binds the views of the activity_phone_verify layout to typed final fields, so callers reach them
 * without further lookups. An instance comes either from inflate, which builds the layout and then
 * calls bind, or from bind on a tree that is already inflated. bind resolves six ids in a fixed
 * order and builds the object only if all of them are found.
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

public final class ActivityPhoneVerifyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvOtherVerify;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final LinearLayout viewOther;

  private ActivityPhoneVerifyBinding(@NonNull LinearLayout rootView, @NonNull EditText etVerifyCode,
      @NonNull LinearLayout llConfirm, @NonNull TextView tvCountdown,
      @NonNull TextView tvOtherVerify, @NonNull TextView tvPhoneHint,
      @NonNull LinearLayout viewOther) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.llConfirm = llConfirm;
    this.tvCountdown = tvCountdown;
    this.tvOtherVerify = tvOtherVerify;
    this.tvPhoneHint = tvPhoneHint;
    this.viewOther = viewOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the layout without parent layout parameters and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the call returns the layout root rather
    // than parent and parent only supplies layout parameters; attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves this block,
    // id still holds the missing view's id.
    missingId: {
      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_other_verify;
      TextView tvOtherVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherVerify == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.view_other;
      LinearLayout viewOther = ViewBindings.findChildViewById(rootView, id);
      if (viewOther == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPhoneVerifyBinding((LinearLayout) rootView, etVerifyCode, llConfirm,
          tvCountdown, tvOtherVerify, tvPhoneHint, viewOther);
    }
    // Example: if tv_countdown is absent, the message ends with the full resource name of
    // tv_countdown, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
