/*
 * Binds the activity_new_tips layout, whose root is a LinearLayout, to eighteen required child
 * views. inflate creates the views without attaching them and hands them to bind. bind looks up
 * the ids one after another in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. Otherwise it passes all eighteen views to the private constructor,
 * so a binding object exists only when the whole layout matched.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solsavio.home.R;

/** Holds the root of activity_new_tips and one reference per child view with an id. */
public final class ActivityNewTipsBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout; the field stays private, so the root is reached only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llCancel;

  /**
   * Four hint containers, ll_hint0 to ll_hint3, are required, but the matching text views start at
   * tv_hint1, so there is no tvHint0 field.
   */
  @NonNull
  public final LinearLayout llHint0;

  @NonNull
  public final LinearLayout llHint1;

  @NonNull
  public final LinearLayout llHint2;

  @NonNull
  public final LinearLayout llHint3;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvContainer;

  @NonNull
  public final TextView tvContainer2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvOperationDesc;

  @NonNull
  public final TextView tvResidualIntegral;

  @NonNull
  public final TextView tvResidualTotalTime;

  @NonNull
  public final TextView tvTipsName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, because only bind calls it, and only after each of the eighteen lookups has returned
   * a non-null view.
   */
  private ActivityNewTipsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull LinearLayout llCancel, @NonNull LinearLayout llHint0, @NonNull LinearLayout llHint1, @NonNull LinearLayout llHint2, @NonNull LinearLayout llHint3, @NonNull RelativeLayout rlTop, @NonNull TextView tvContainer, @NonNull TextView tvContainer2, @NonNull TextView tvCount, @NonNull TextView tvHint1, @NonNull TextView tvHint2, @NonNull TextView tvHint3, @NonNull TextView tvOperationDesc, @NonNull TextView tvResidualIntegral, @NonNull TextView tvResidualTotalTime, @NonNull TextView tvTipsName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llCancel = llCancel;
    this.llHint0 = llHint0;
    this.llHint1 = llHint1;
    this.llHint2 = llHint2;
    this.llHint3 = llHint3;
    this.rlTop = rlTop;
    this.tvContainer = tvContainer;
    this.tvContainer2 = tvContainer2;
    this.tvCount = tvCount;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvOperationDesc = tvOperationDesc;
    this.tvResidualIntegral = tvResidualIntegral;
    this.tvResidualTotalTime = tvResidualTotalTime;
    this.tvTipsName = tvTipsName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because inflating with attach set to true would return
    // parent instead of the layout root, and bind would then search the wrong view. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_new_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTipsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id that was
    // not found.
    int id;
    missingId: {
      // Lookups run in the order listed and only the first missing id is reported. If both
      // tv_hint2 and tv_title are absent, the error names tv_hint2, and tv_title is never looked
      // up.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The other bindings in this package also require the same R.id.ll_cancel value; it is found
      // here only because the search runs under this rootView.
      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_hint0;
      LinearLayout llHint0 = ViewBindings.findChildViewById(rootView, id);
      if (llHint0 == null) {
        break missingId;
      }

      id = R.id.ll_hint1;
      LinearLayout llHint1 = ViewBindings.findChildViewById(rootView, id);
      if (llHint1 == null) {
        break missingId;
      }

      id = R.id.ll_hint2;
      LinearLayout llHint2 = ViewBindings.findChildViewById(rootView, id);
      if (llHint2 == null) {
        break missingId;
      }

      id = R.id.ll_hint3;
      LinearLayout llHint3 = ViewBindings.findChildViewById(rootView, id);
      if (llHint3 == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_container;
      TextView tvContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvContainer == null) {
        break missingId;
      }

      id = R.id.tv_container2;
      TextView tvContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContainer2 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_operation_desc;
      TextView tvOperationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationDesc == null) {
        break missingId;
      }

      id = R.id.tv_residual_integral;
      TextView tvResidualIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvResidualIntegral == null) {
        break missingId;
      }

      id = R.id.tv_residual_total_time;
      TextView tvResidualTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResidualTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_tips_name;
      TextView tvTipsName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects bind to have been given this layout's root; a root of another view type
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityNewTipsBinding((LinearLayout) rootView, btnSubmit, llCancel, llHint0, llHint1, llHint2, llHint3, rlTop, tvContainer, tvContainer2, tvCount, tvHint1, tvHint2, tvHint3, tvOperationDesc, tvResidualIntegral, tvResidualTotalTime, tvTipsName, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, and the
    // method throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
