/*
 * Binds a grid cell whose root is a FrameLayout holding a single ImageView, ivPic; the inflate
 * overloads end in bind, which finds the image or throws.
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

/**
 * One cell of the evidence picture grid.
 */
public final class ItemEvidencePicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * Private: only bind builds it.
   */
  private ItemEvidencePicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidencePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidencePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the cell's root, not the parent, comes back; attaching happens
    // separately.
    View root = inflater.inflate(R.layout.item_evidence_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidencePicBinding bind(@NonNull View rootView) {
    ImageView ivPic = ViewBindings.findChildViewById(rootView, R.id.iv_pic);
    // missing never returns normally because it always throws; the return only lets the expression
    // type-check.
    if (ivPic == null) return missing(rootView, R.id.iv_pic);
    return new ItemEvidencePicBinding((FrameLayout) rootView, ivPic);
  }

  private static ItemEvidencePicBinding missing(View rootView, int id) {
    // The message carries the id's resource name so a layout without iv_pic is easy to spot.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
