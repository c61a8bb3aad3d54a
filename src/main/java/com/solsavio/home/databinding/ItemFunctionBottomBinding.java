/*
 * Wraps a view tree from R.layout.item_function_bottom and exposes an ImageView and a second view
 * typed only as View. Both inflate overloads end in bind, which requires both ids. On the first
 * absent id it throws with that id's resource name.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.home.R;

public final class ItemFunctionBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Declared as plain View, so any view class under pv_video satisfies the lookup. Callers needing
   * its specific type must cast it themselves.
   */
  @NonNull
  public final View pvVideo;

  private ItemFunctionBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay,
      @NonNull View pvVideo) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.pvVideo = pvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is passed to bind. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_function_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionBottomBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block; its id is then reported.
    int id;
    // iv_play is checked before pv_video, so when both are absent the exception names iv_play.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pv_video;
      View pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      return new ItemFunctionBottomBinding((ConstraintLayout) rootView, ivPlay, pvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
