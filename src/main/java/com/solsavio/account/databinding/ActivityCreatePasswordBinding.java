package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the views of activity_create_password; every field is non-null once built by bind().
 */
public final class ActivityCreatePasswordBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final EditText etPassword;

  @l0_2
  public final ImageView ivEye;

  @l0_2
  public final LinearLayout llNext;

  private ActivityCreatePasswordBinding(@l0_2 LinearLayout rootView, @l0_2 EditText etPassword,
      @l0_2 ImageView ivEye, @l0_2 LinearLayout llNext) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivEye = ivEye;
    this.llNext = llNext;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityCreatePasswordBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityCreatePasswordBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so root is the layout itself, not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityCreatePasswordBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.et_password;
      EditText etPassword = d_2.a(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = d_2.a(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = d_2.a(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityCreatePasswordBinding((LinearLayout) rootView, etPassword, ivEye, llNext);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
