package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the next button of activity_phone_change_success; the field is non-null once built by
 * bind().
 */
public final class ActivityPhoneChangeSuccessBinding implements c_2 {
  @l0_2
  private final RelativeLayout rootView;

  @l0_2
  public final LinearLayout llNext;

  private ActivityPhoneChangeSuccessBinding(@l0_2 RelativeLayout rootView,
      @l0_2 LinearLayout llNext) {
    this.rootView = rootView;
    this.llNext = llNext;
  }

  @Override
  @l0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityPhoneChangeSuccessBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityPhoneChangeSuccessBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is false here so root is the layout itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_change_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityPhoneChangeSuccessBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.ll_next;
      LinearLayout llNext = d_2.a(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      // This layout's root must be a RelativeLayout, unlike the LinearLayout roots of the other
      // bindings.
      return new ActivityPhoneChangeSuccessBinding((RelativeLayout) rootView, llNext);
    }
    // id still holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
