package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the views of activity_phone_change; every field is non-null once built by bind().
 */
public final class ActivityPhoneChangeBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final LinearLayout llGetCode;

  @l0_2
  public final TextView tvOtherVerify;

  @l0_2
  public final TextView tvPhone;

  @l0_2
  public final LinearLayout viewOther;

  private ActivityPhoneChangeBinding(@l0_2 LinearLayout rootView, @l0_2 LinearLayout llGetCode,
      @l0_2 TextView tvOtherVerify, @l0_2 TextView tvPhone, @l0_2 LinearLayout viewOther) {
    this.rootView = rootView;
    this.llGetCode = llGetCode;
    this.tvOtherVerify = tvOtherVerify;
    this.tvPhone = tvPhone;
    this.viewOther = viewOther;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityPhoneChangeBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityPhoneChangeBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so root is the layout itself, not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityPhoneChangeBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.ll_get_code;
      LinearLayout llGetCode = d_2.a(rootView, id);
      if (llGetCode == null) {
        break missingId;
      }

      id = R.id.tv_other_verify;
      TextView tvOtherVerify = d_2.a(rootView, id);
      if (tvOtherVerify == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = d_2.a(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_other;
      LinearLayout viewOther = d_2.a(rootView, id);
      if (viewOther == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityPhoneChangeBinding((LinearLayout) rootView, llGetCode, tvOtherVerify,
          tvPhone, viewOther);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
