/*
 * Binds the activity_scale layout, a FrameLayout root holding one ViewPager with id svp_container.
 * Both inflate overloads build the root and hand it to bind, or callers pass an existing root to
 * bind directly. bind returns the holder only when the pager is found, and throws otherwise.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.solsavio.home.R;

/** Holds the root of activity_scale and one reference per child view with an id. */
public final class ActivityScaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager svpContainer;

  private ActivityScaleBinding(@NonNull FrameLayout rootView, @NonNull ViewPager svpContainer) {
    this.rootView = rootView;
    this.svpContainer = svpContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the view passed to bind
    // is the layout root and not the parent. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svp_container;
      ViewPager svpContainer = ViewBindings.findChildViewById(rootView, id);
      if (svpContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException.
      return new ActivityScaleBinding((FrameLayout) rootView, svpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
