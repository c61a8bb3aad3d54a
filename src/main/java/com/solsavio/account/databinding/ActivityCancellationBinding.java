/*
 * Binds the activity_cancellation layout, whose root is a RelativeLayout, to ten typed child
 * views: layout containers and a set of text views with their sub-texts. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks the children up in a fixed order,
 * stops at the first one that is absent and throws with its resource name, and otherwise passes
 * all ten to the private constructor, which only stores them.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

/** 账号注销: how to cancel the account, and whom to call. */
public final class ActivityCancellationBinding implements ViewBinding {
  /**
   * The root passed into bind and returned by getRoot; it is never looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final LinearLayout llMainLeft;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final LinearLayout llHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvHint3Sub;

  @NonNull
  public final TextView tvConfirm1;

  @NonNull
  public final TextView tvConfirm1Sub;

  @NonNull
  public final LinearLayout llWorktime;

  /**
   * Parameter order follows bind's lookup order.
   */
  private ActivityCancellationBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlMain, @NonNull LinearLayout llMainLeft, @NonNull TextView tvPhone, @NonNull TextView tvWorkTime, @NonNull LinearLayout llHint2, @NonNull TextView tvHint3, @NonNull TextView tvHint3Sub, @NonNull TextView tvConfirm1, @NonNull TextView tvConfirm1Sub, @NonNull LinearLayout llWorktime) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.llMainLeft = llMainLeft;
    this.tvPhone = tvPhone;
    this.tvWorkTime = tvWorkTime;
    this.llHint2 = llHint2;
    this.tvHint3 = tvHint3;
    this.tvHint3Sub = tvHint3Sub;
    this.tvConfirm1 = tvConfirm1;
    this.tvConfirm1Sub = tvConfirm1Sub;
    this.llWorktime = llWorktime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id naming the absent view.
    missingId: {
      id = R.id.rl_main;
      // findChildViewById searches the children of rootView, so rl_main must be a descendant and
      // cannot be the root itself.
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.ll_main_left;
      LinearLayout llMainLeft = ViewBindings.findChildViewById(rootView, id);
      if (llMainLeft == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      id = R.id.ll_hint2;
      LinearLayout llHint2 = ViewBindings.findChildViewById(rootView, id);
      if (llHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_hint3_sub;
      TextView tvHint3Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3Sub == null) {
        break missingId;
      }

      id = R.id.tv_confirm1;
      TextView tvConfirm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm1 == null) {
        break missingId;
      }

      id = R.id.tv_confirm1_sub;
      TextView tvConfirm1Sub = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm1Sub == null) {
        break missingId;
      }

      // Reached only when the nine views before it were found.
      id = R.id.ll_worktime;
      LinearLayout llWorktime = ViewBindings.findChildViewById(rootView, id);
      if (llWorktime == null) {
        break missingId;
      }

      // All ten exist here; the cast requires the root to be a RelativeLayout.
      return new ActivityCancellationBinding((RelativeLayout) rootView, rlMain, llMainLeft, tvPhone, tvWorkTime, llHint2, tvHint3, tvHint3Sub, tvConfirm1, tvConfirm1Sub, llWorktime);
    }
    // If several views are missing, only the first in lookup order is named, e.g. rl_main before
    // tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
