/*
 * Holds the activity_order root with its IndicatorLayout and ViewPager; bind only calls the
 * private constructor, which finds both by findViewById.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.solsavio.account.R;
import com.solsavio.common.widget.indicator.IndicatorLayout;

/** 我的订单: the tabs and their pages. */
public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLayout ilTitle;

  @NonNull
  public final ViewPager vpContent;

  /**
   * findViewById searches the root and its whole subtree; the root cast throws ClassCastException
   * for a root that is not a LinearLayout.
   */
  private ActivityOrderBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.ilTitle = rootView.findViewById(R.id.il_title);
    this.vpContent = rootView.findViewById(R.id.vp_content);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root's layout_ attributes are dropped at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    // The root is added only when attachToParent is true; a null parent then throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    return new ActivityOrderBinding(rootView);
  }
}
