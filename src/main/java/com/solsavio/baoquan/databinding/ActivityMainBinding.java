/*
 * Gives typed access to the activity_main layout. Either inflate overload builds the view tree and
 * passes its root to bind, which finds the BottomNavigationView and the PagerFlipper by ID and
 * creates the binding only when both are present. Callers then hand getRoot to the screen as its
 * content and wire up the two public fields.
 */
package com.solsavio.baoquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solsavio.baoquan.R;
import com.solsavio.common.widget.PagerFlipper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMenu;

  @NonNull
  public final PagerFlipper pfContent;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bnvMenu, @NonNull PagerFlipper pfContent) {
    this.rootView = rootView;
    this.bnvMenu = bnvMenu;
    this.pfContent = pfContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back unattached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so inflate returns the layout's own root rather than
    // the parent. The parent here only supplies layout params, and attaching is left to the
    // explicit addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // IDs are tried in a fixed order, so if both views are absent the exception names bnv_menu,
    // not pf_content.
    missingId: {
      id = R.id.bnv_menu;
      BottomNavigationView bnvMenu = ViewBindings.findChildViewById(rootView, id);
      if (bnvMenu == null) {
        break missingId;
      }

      id = R.id.pf_content;
      PagerFlipper pfContent = ViewBindings.findChildViewById(rootView, id);
      if (pfContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout, even after
      // both lookups succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, bnvMenu, pfContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
