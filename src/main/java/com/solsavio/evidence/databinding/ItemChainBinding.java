/*
 * Binds the date, status image and four text views of item_chain under a LinearLayout root. An
 * instance comes from inflate, which builds the row and calls bind, or from bind on a row view
 * that already exists. bind looks up each id in turn and throws at the first one missing. A
 * returned binding therefore has all six views set.
 */
package com.solsavio.evidence.databinding;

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

import com.solsavio.evidence.R;

/**
 * One row of the chain attestation list.
 */
public final class ItemChainBinding implements ViewBinding {
  /**
   * Row root, kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvStorageStatus;

  @NonNull
  public final TextView tvExpireTime;

  /**
   * Private, so instances come only from bind, and only after all six views were found.
   */
  private ItemChainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull ImageView ivStatus, @NonNull TextView tvName, @NonNull TextView tvLabel, @NonNull TextView tvStorageStatus, @NonNull TextView tvExpireTime) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.ivStatus = ivStatus;
    this.tvName = tvName;
    this.tvLabel = tvLabel;
    this.tvStorageStatus = tvStorageStatus;
    this.tvExpireTime = tvExpireTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done by addView, so the
    // tree handed to bind starts at the row's own root.
    View root = inflater.inflate(R.layout.item_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first missing id, in field order, ends the call with a NullPointerException,
   * and earlier finds are discarded.
   */
  @NonNull
  public static ItemChainBinding bind(@NonNull View rootView) {
    // Order decides which id is reported. For example, a row lacking tv_label and tv_expire_time
    // reports tv_label, the fourth check.
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
    if (tvDate == null) return missing(rootView, R.id.tv_date);
    ImageView ivStatus = ViewBindings.findChildViewById(rootView, R.id.iv_status);
    if (ivStatus == null) return missing(rootView, R.id.iv_status);
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvName == null) return missing(rootView, R.id.tv_name);
    TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
    if (tvLabel == null) return missing(rootView, R.id.tv_label);
    TextView tvStorageStatus = ViewBindings.findChildViewById(rootView, R.id.tv_storage_status);
    if (tvStorageStatus == null) return missing(rootView, R.id.tv_storage_status);
    TextView tvExpireTime = ViewBindings.findChildViewById(rootView, R.id.tv_expire_time);
    if (tvExpireTime == null) return missing(rootView, R.id.tv_expire_time);
    // Reached only when all lookups passed. The root cast throws ClassCastException if the row
    // root is not a LinearLayout.
    return new ItemChainBinding((LinearLayout) rootView, tvDate, ivStatus, tvName, tvLabel, tvStorageStatus, tvExpireTime);
  }

  /**
   * Always throws, with the id in package:type/entry form. Its return type lets bind return its
   * result.
   */
  private static ItemChainBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
