/*
 * Binds the holder_login_open_permission_dialog layout to typed fields for its two buttons, icon,
 * two linear containers and three text views. inflate builds the view tree and passes the root to
 * bind. bind looks up each child by id in a fixed order and then builds the binding, or throws a
 * NullPointerException that names the first view it could not find.
 */
package com.solsavio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and is reached only after every lookup has succeeded.
 */
public final class HolderLoginOpenPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView ivPermissionIcon;

  @NonNull
  public final LinearLayout llCenterDialog;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final TextView tvCenterDialogMsg;

  @NonNull
  public final TextView tvContentMsg;

  @NonNull
  public final TextView tvTitle;

  private HolderLoginOpenPermissionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull ImageView ivPermissionIcon,
      @NonNull LinearLayout llCenterDialog, @NonNull LinearLayout llTopView,
      @NonNull TextView tvCenterDialogMsg, @NonNull TextView tvContentMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivPermissionIcon = ivPermissionIcon;
    this.llCenterDialog = llCenterDialog;
    this.llTopView = llTopView;
    this.tvCenterDialogMsg = tvCenterDialogMsg;
    this.tvContentMsg = tvContentMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLoginOpenPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLoginOpenPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes this call return the layout's root rather than the parent, which
    // is what bind expects; attaching follows separately.
    View root = inflater.inflate(R.layout.holder_login_open_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLoginOpenPermissionDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The lookups run in the order below, and only the first failure is reported; for example, if
    // both buttons are missing, the message names btn_negative alone.
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.iv_permission_icon;
      ImageView ivPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      id = R.id.ll_center_dialog;
      LinearLayout llCenterDialog = ViewBindings.findChildViewById(rootView, id);
      if (llCenterDialog == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.tv_center_dialog_msg;
      TextView tvCenterDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_content_msg;
      TextView tvContentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new HolderLoginOpenPermissionDialogBinding((FrameLayout) rootView, btnNegative,
          btnPositive, ivPermissionIcon, llCenterDialog, llTopView, tvCenterDialogMsg, tvContentMsg,
          tvTitle);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
