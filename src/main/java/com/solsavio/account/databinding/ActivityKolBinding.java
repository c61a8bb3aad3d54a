/*
 * Gives the activity_kol layout's views as fields: the title row, two text views, an
 * IndicatorLayout and a ViewPager2. Both inflate overloads end in bind, which only calls the
 * private constructor, and the constructor does every lookup with findViewById on the root, so
 * none of the found views is checked along the way.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.solsavio.account.R;
import com.solsavio.common.widget.indicator.IndicatorLayout;

/** KOL: the tabs 邀请码 and 佣金记录. */
public final class ActivityKolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView llCancel;

  @NonNull
  public final TextView llTips;

  @NonNull
  public final IndicatorLayout ilTitle;

  @NonNull
  public final ViewPager2 kolContent;

  /**
   * The root cast runs first, so a root that is not a LinearLayout throws ClassCastException
   * before any lookup.
   */
  private ActivityKolBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.rlTitle = rootView.findViewById(R.id.rl_title);
    this.llCancel = rootView.findViewById(R.id.ll_cancel);
    this.llTips = rootView.findViewById(R.id.ll_tips);
    this.ilTitle = rootView.findViewById(R.id.il_title);
    this.kolContent = rootView.findViewById(R.id.kol_content);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; adding it to the
    // parent happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_kol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKolBinding bind(@NonNull View rootView) {
    return new ActivityKolBinding(rootView);
  }
}
