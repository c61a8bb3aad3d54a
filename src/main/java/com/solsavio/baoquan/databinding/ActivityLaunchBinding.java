/*
 * Binds the activity_launch layout to typed fields. inflate builds the view tree and passes it to
 * bind, which finds the eight required children by id in a fixed order. bind then either returns a
 * binding holding them with the root, or throws an exception naming the first id it could not
 * find. bind returns only after every lookup succeeds, so callers can use each field without a
 * null check.
 */
package com.solsavio.baoquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.baoquan.R;

/** Holds the views of the activity_launch layout (the consent screen). */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLaunchTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvPlatformProtocol;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * btnSure and btnCancel are TextViews in the layout rather than Button widgets, so only the
   * TextView API is available on them.
   */
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView btnCancel;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityLaunchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLaunchTitle,
      @NonNull TextView tvTips, @NonNull LinearLayout llSelect, @NonNull ImageView ivSelect,
      @NonNull TextView tvPlatformProtocol, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView btnSure, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvLaunchTitle = tvLaunchTitle;
    this.tvTips = tvTips;
    this.llSelect = llSelect;
    this.ivSelect = ivSelect;
    this.tvPlatformProtocol = tvPlatformProtocol;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.btnSure = btnSure;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters the XML sets on the root are not applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies the root's layout parameters, and the addView below attaches the
    // view, so passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it names the child that was missing. For
    // example, if btn_sure is absent, the six earlier lookups have passed and the message ends in
    // ":id/btn_sure".
    missingId: {
      id = R.id.tv_launch_title;
      TextView tvLaunchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchTitle == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }
      id = R.id.tv_platform_protocol;
      TextView tvPlatformProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformProtocol == null) {
        break missingId;
      }
      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      // The root of the layout must itself be a LinearLayout, or this cast throws.
      return new ActivityLaunchBinding((LinearLayout) rootView, tvLaunchTitle, tvTips, llSelect,
          ivSelect, tvPlatformProtocol, tvPrivacyPolicy, btnSure, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, with the text "Missing required view with ID: " followed
    // by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
