package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the views of activity_bind_phone; every field is non-null once built by bind().
 */
public final class ActivityBindPhoneBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final EditText etPhone;

  @l0_2
  public final LinearLayout llConfirm;

  private ActivityBindPhoneBinding(@l0_2 LinearLayout rootView, @l0_2 EditText etPhone,
      @l0_2 LinearLayout llConfirm) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.llConfirm = llConfirm;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityBindPhoneBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityBindPhoneBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so root is the layout itself, not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityBindPhoneBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = d_2.a(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = d_2.a(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((LinearLayout) rootView, etPhone, llConfirm);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
