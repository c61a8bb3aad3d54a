/*
 * Binds the activity_certificate layout to seven typed references: a FrameLayout root plus six
 * child views found by id. A caller can go through either inflate method, which both end in bind,
 * or pass an already inflated root straight to bind. bind looks up every required id in turn and
 * throws at the first one that is absent. A returned object therefore always holds all six
 * children, and it keeps no state beyond those final references.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * The certificate picture, full screen.
 */
public final class ActivityCertificateBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot, whose FrameLayout return type lets callers use the
   * root without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final View vStatus;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llFinger;

  @NonNull
  public final TextView tvDownload;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already passed a null check.
   */
  private ActivityCertificateBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nsvContainer, @NonNull ImageView ivBg, @NonNull View vStatus, @NonNull LinearLayout llCancel, @NonNull LinearLayout llFinger, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.nsvContainer = nsvContainer;
    this.ivBg = ivBg;
    this.vStatus = vStatus;
    this.llCancel = llCancel;
    this.llFinger = llFinger;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attachToParent is true: the inflater still uses parent to
    // build layout params, and the explicit addView below does the attaching. A true flag with a
    // null parent therefore fails on that call.
    View root = inflater.inflate(R.layout.activity_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateBinding bind(@NonNull View rootView) {
    NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, R.id.nsv_container);
    if (nsvContainer == null) return missing(rootView, R.id.nsv_container);
    ImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
    if (ivBg == null) return missing(rootView, R.id.iv_bg);
    View vStatus = ViewBindings.findChildViewById(rootView, R.id.v_status);
    if (vStatus == null) return missing(rootView, R.id.v_status);
    LinearLayout llCancel = ViewBindings.findChildViewById(rootView, R.id.ll_cancel);
    if (llCancel == null) return missing(rootView, R.id.ll_cancel);
    LinearLayout llFinger = ViewBindings.findChildViewById(rootView, R.id.ll_finger);
    if (llFinger == null) return missing(rootView, R.id.ll_finger);
    TextView tvDownload = ViewBindings.findChildViewById(rootView, R.id.tv_download);
    if (tvDownload == null) return missing(rootView, R.id.tv_download);
    // The cast assumes the layout's root is a FrameLayout. A root of another type fails here with
    // a ClassCastException, and only after all six lookups have succeeded.
    return new ActivityCertificateBinding((FrameLayout) rootView, nsvContainer, ivBg, vStatus, llCancel, llFinger, tvDownload);
  }

  private static ActivityCertificateBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
