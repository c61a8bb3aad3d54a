/*
 * Binds the eight child views of activity_new_evidence_submit, including a RecyclerView, under a
 * LinearLayout root. Callers get an instance from inflate, which builds the layout and hands the
 * root to bind, or from bind on an existing tree. bind checks each id in turn and stops at the
 * first one missing, throwing with that id's resource name. A returned binding therefore has every
 * field set.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/** View binding of R.layout.activity_new_evidence_submit. */
public final class ActivityNewEvidenceSubmitBinding implements ViewBinding {
  /**
   * Layout root, private and reached through getRoot; the public fields below are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvGetTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Private, so the only way in is bind, which calls it after all eight lookups succeeded. Every
   * field is final and set once here.
   */
  private ActivityNewEvidenceSubmitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCancel, @NonNull TextView tvCount, @NonNull RecyclerView rvPic, @NonNull TextView tvLabel, @NonNull ImageView ivEdit, @NonNull TextView tvGetTime, @NonNull TextView tvAddress, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.tvCount = tvCount;
    this.rvPic = rvPic;
    this.tvLabel = tvLabel;
    this.ivEdit = ivEdit;
    this.tvGetTime = tvGetTime;
    this.tvAddress = tvAddress;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewEvidenceSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewEvidenceSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. addView below attaches it, so
    // the returned tree starts at the layout root.
    View root = inflater.inflate(R.layout.activity_new_evidence_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in the order of the fields. The first null stops the method, so a layout
   * missing both ll_cancel and btn_submit reports ll_cancel.
   */
  @NonNull
  public static ActivityNewEvidenceSubmitBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }
      id = R.id.tv_get_time;
      TextView tvGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTime == null) {
        break missingId;
      }
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      // Reached only when no lookup broke out of the block. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityNewEvidenceSubmitBinding((LinearLayout) rootView, llCancel, tvCount, rvPic, tvLabel, ivEdit, tvGetTime, tvAddress, btnSubmit);
    }
    // The name comes out as package:type/entry, for example ending in id/tv_count if that was the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
