/*
 * Binds nine child views of item_evidence_complete, image and text views plus a nested
 * LinearLayout, under a LinearLayout root. inflate builds the layout and forwards the root to
 * bind, or a caller passes an existing row view to bind. bind looks up the ids in a fixed order
 * and throws at the first one missing. A returned binding therefore holds every view.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/** View binding of R.layout.item_evidence_complete. */
public final class ItemEvidenceCompleteBinding implements ViewBinding {
  /**
   * Row root, private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to build a binding, and it calls this only after all nine
   * lookups succeeded.
   */
  private ItemEvidenceCompleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus, @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvDate, @NonNull TextView tvAddress, @NonNull TextView tvLabel, @NonNull LinearLayout llType, @NonNull ImageView ivType, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvDate = tvDate;
    this.tvAddress = tvAddress;
    this.tvLabel = tvLabel;
    this.llType = llType;
    this.ivType = ivType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The explicit addView attaches the row, so bind
    // always receives the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_evidence_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids from iv_status through tv_type in field order. The first one with no matching
   * view ends the call with a NullPointerException.
   */
  @NonNull
  public static ItemEvidenceCompleteBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that failed. The labeled
    // block lets every failure share one error path.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }
      // Reached only when no lookup broke out. The root cast throws ClassCastException if the row
      // root is not a LinearLayout.
      return new ItemEvidenceCompleteBinding((LinearLayout) rootView, ivStatus, tvCount, tvName, tvDate, tvAddress, tvLabel, llType, ivType, tvType);
    }
    // The message names the failed id in package:type/entry form, for example ending in id/ll_type
    // when the nested layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
