/*
 * Binds the activity_phone_change layout. The get-code row, the other-verify and phone TextViews
 * and the other LinearLayout are found under the LinearLayout root and kept in final fields.
 * inflate creates the tree and always finishes in bind, which returns a complete holder or throws,
 * naming the first view it could not find.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

public final class ActivityPhoneChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGetCode;

  @NonNull
  public final TextView tvOtherVerify;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final LinearLayout viewOther;

  /**
   * Called only from bind, once all four lookups have succeeded.
   */
  private ActivityPhoneChangeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGetCode,
      @NonNull TextView tvOtherVerify, @NonNull TextView tvPhone, @NonNull LinearLayout viewOther) {
    this.rootView = rootView;
    this.llGetCode = llGetCode;
    this.tvOtherVerify = tvOtherVerify;
    this.tvPhone = tvPhone;
    this.viewOther = viewOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind needs. The
    // optional addView below attaches it and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_phone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss. For example, a layout lacking
      // tv_phone fails on the third lookup, and view_other is never searched.
      id = R.id.ll_get_code;
      LinearLayout llGetCode = ViewBindings.findChildViewById(rootView, id);
      if (llGetCode == null) {
        break missingId;
      }

      id = R.id.tv_other_verify;
      TextView tvOtherVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherVerify == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_other;
      LinearLayout viewOther = ViewBindings.findChildViewById(rootView, id);
      if (viewOther == null) {
        break missingId;
      }

      return new ActivityPhoneChangeBinding((LinearLayout) rootView, llGetCode, tvOtherVerify,
          tvPhone, viewOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
