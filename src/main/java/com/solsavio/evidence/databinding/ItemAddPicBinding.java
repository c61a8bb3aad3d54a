/*
 * Binds the two image views of item_add_pic under a FrameLayout root. inflate builds the layout
 * and hands the root to bind. bind finds iv_pic and then iv_delete, and throws naming the first
 * one missing.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/** View binding of R.layout.item_add_pic. */
public final class ItemAddPicBinding implements ViewBinding {
  /**
   * The FrameLayout root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivDelete;

  private ItemAddPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without the inflater attaching it; addView
    // attaches it when asked. bind therefore always works on the item's own root.
    View root = inflater.inflate(R.layout.item_add_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: if iv_pic is absent, iv_delete is never looked up and the error names iv_pic.
   */
  @NonNull
  public static ItemAddPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the item layout's root is not a FrameLayout.
      return new ItemAddPicBinding((FrameLayout) rootView, ivPic, ivDelete);
    }
    // Resolves the id that failed, held in id, to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
