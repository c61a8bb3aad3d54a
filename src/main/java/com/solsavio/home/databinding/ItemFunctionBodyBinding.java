/*
 * Wraps a view tree from R.layout.item_function_body and exposes one ImageView and one TextView.
 * Inflation goes through bind, which checks both ids and throws, naming the first absent one,
 * instead of building a partial binding.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.home.R;

public final class ItemFunctionBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvNotice;

  private ItemFunctionBodyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivContent,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the item's own root. addView follows only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_function_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionBodyBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block; its id is then reported.
    int id;
    // iv_content is looked up first. If both ids are absent, only iv_content appears in the
    // exception.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or a ClassCastException results.
      return new ItemFunctionBodyBinding((ConstraintLayout) rootView, ivContent, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
