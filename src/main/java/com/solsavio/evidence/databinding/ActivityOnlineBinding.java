/*
 * Binds the activity_online layout, whose root FrameLayout is itself the only bound view. bind
 * does no child lookup: it casts the given view and stores it both as the root and as flContainer.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Holder of the online evidence page.
 */
public final class ActivityOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; it is not searched for among the children.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ActivityOnlineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if rootView is not a FrameLayout. No id is checked, so
    // any FrameLayout passed in is accepted.
    FrameLayout flContainer = (FrameLayout) rootView;
    return new ActivityOnlineBinding((FrameLayout) rootView, flContainer);
  }

  /**
   * Always throws a NullPointerException whose message names id in package:type/entry form.
   */
  private static ActivityOnlineBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
