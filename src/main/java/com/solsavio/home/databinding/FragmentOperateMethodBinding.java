/*
 * Wraps a view tree inflated from R.layout.fragment_operate_method and exposes its seven notice
 * TextViews as fields. Either inflate overload inflates the layout and then calls bind. bind looks
 * up each id in order and builds the binding only when all are found. Otherwise it throws with the
 * first absent id's resource name.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.home.R;

public final class FragmentOperateMethodBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven notice fields are final and non-null once built, because bind checks each one before
   * calling the constructor.
   */
  @NonNull
  public final TextView tvOperateNotice1;

  @NonNull
  public final TextView tvOperateNotice2;

  @NonNull
  public final TextView tvOperateNotice3;

  @NonNull
  public final TextView tvOperateNotice4;

  @NonNull
  public final TextView tvOperateNotice5;

  @NonNull
  public final TextView tvOperateNotice6;

  @NonNull
  public final TextView tvOperateNotice7;

  private FragmentOperateMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOperateNotice1, @NonNull TextView tvOperateNotice2,
      @NonNull TextView tvOperateNotice3, @NonNull TextView tvOperateNotice4,
      @NonNull TextView tvOperateNotice5, @NonNull TextView tvOperateNotice6,
      @NonNull TextView tvOperateNotice7) {
    this.rootView = rootView;
    this.tvOperateNotice1 = tvOperateNotice1;
    this.tvOperateNotice2 = tvOperateNotice2;
    this.tvOperateNotice3 = tvOperateNotice3;
    this.tvOperateNotice4 = tvOperateNotice4;
    this.tvOperateNotice5 = tvOperateNotice5;
    this.tvOperateNotice6 = tvOperateNotice6;
    this.tvOperateNotice7 = tvOperateNotice7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperateMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperateMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent. The
    // parent, if given, still supplies LayoutParams, and when attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_operate_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperateMethodBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block; its id is then reported.
    int id;
    // Lookups run from notice1 to notice7. If notice3 is the first absent id, id holds
    // R.id.tv_operate_notice3 at the break, and notices 4 to 7 are never looked up.
    missingId: {
      id = R.id.tv_operate_notice1;
      TextView tvOperateNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice2;
      TextView tvOperateNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice3;
      TextView tvOperateNotice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice3 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice4;
      TextView tvOperateNotice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice4 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice5;
      TextView tvOperateNotice5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice5 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice6;
      TextView tvOperateNotice6 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice6 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice7;
      TextView tvOperateNotice7 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice7 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentOperateMethodBinding((ConstraintLayout) rootView, tvOperateNotice1,
          tvOperateNotice2, tvOperateNotice3, tvOperateNotice4, tvOperateNotice5, tvOperateNotice6,
          tvOperateNotice7);
    }
    // The message carries the full resource name of the absent id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
