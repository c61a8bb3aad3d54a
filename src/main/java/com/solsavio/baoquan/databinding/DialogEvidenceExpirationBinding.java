/*
 * Gives typed access to the dialog_evidence_expiration layout, a ConstraintLayout holding two
 * ImageViews, one Button, one Space, three TextViews and three LinearLayouts. Either inflate
 * overload creates the tree and hands its root to bind. bind resolves all ten children by ID
 * before it constructs the binding, so a caller that receives an instance can use every field
 * without null checks. A layout that lacks any of these IDs makes bind throw NullPointerException
 * instead of returning a partial binding.
 */
package com.solsavio.baoquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsavio.baoquan.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEvidenceExpirationBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnGoToManage;

  @NonNull
  public final ImageView ivTopWarming;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvThreeMonth;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewThreeMonth;

  @NonNull
  public final LinearLayout viewToday;

  private DialogEvidenceExpirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnGoToManage, @NonNull ImageView ivTopWarming,
      @NonNull Space topSpace, @NonNull TextView tvHelp, @NonNull TextView tvThreeMonth,
      @NonNull TextView tvToday, @NonNull LinearLayout viewContent,
      @NonNull LinearLayout viewThreeMonth, @NonNull LinearLayout viewToday) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoToManage = btnGoToManage;
    this.ivTopWarming = ivTopWarming;
    this.topSpace = topSpace;
    this.tvHelp = tvHelp;
    this.tvThreeMonth = tvThreeMonth;
    this.tvToday = tvToday;
    this.viewContent = viewContent;
    this.viewThreeMonth = viewThreeMonth;
    this.viewToday = viewToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvidenceExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and whoever shows it, such as a dialog,
    // supplies its placement.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvidenceExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than the parent, so bind
    // always receives the view it casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_evidence_expiration, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvidenceExpirationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run down the ten IDs in order and the first null ends the chain. For example, a
      // layout lacking both tv_help and view_today reports only tv_help.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGoToManage;
      Button btnGoToManage = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToManage == null) {
        break missingId;
      }

      id = R.id.iv_top_warming;
      ImageView ivTopWarming = ViewBindings.findChildViewById(rootView, id);
      if (ivTopWarming == null) {
        break missingId;
      }

      id = R.id.top_space;
      // The Space is looked up like any other view, so even this spacer must carry its ID or bind
      // fails.
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_three_month;
      TextView tvThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeMonth == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_three_month;
      LinearLayout viewThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewThreeMonth == null) {
        break missingId;
      }

      id = R.id.view_today;
      LinearLayout viewToday = ViewBindings.findChildViewById(rootView, id);
      if (viewToday == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even after all ten lookups succeed.
      return new DialogEvidenceExpirationBinding((ConstraintLayout) rootView, btnClose,
          btnGoToManage, ivTopWarming, topSpace, tvHelp, tvThreeMonth, tvToday, viewContent,
          viewThreeMonth, viewToday);
    }
    // This is reached only through a break, when id still holds the ID that failed.
    // getResourceName turns it into the full resource name, in package:id/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
