/*
 * Holds references to the code text, the QR image and the copy, save, share and invitation texts
 * of the invite layout. bind hands the root to the constructor, which casts it to LinearLayout and
 * fills each of the six fields with findViewById, none of them checked.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solsavio.account.R;

/** 邀请码: the code and its QR picture. */
public final class FragmentInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvInvitation;

  private FragmentInviteBinding(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.tvCode = rootView.findViewById(R.id.tv_code);
    this.ivQr = rootView.findViewById(R.id.iv_qr);
    this.tvCopy = rootView.findViewById(R.id.tv_copy);
    this.tvSave = rootView.findViewById(R.id.tv_save);
    this.tvShare = rootView.findViewById(R.id.tv_share);
    this.tvInvitation = rootView.findViewById(R.id.tv_invitation);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, goes to bind because attachToRoot is false; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // Builds the holder; the constructor does every lookup.
    return new FragmentInviteBinding(rootView);
  }
}
