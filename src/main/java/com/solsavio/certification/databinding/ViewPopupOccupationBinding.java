/*
 * Gives typed access to the view_popup_occupation layout, a RelativeLayout carrying a cancel
 * TextView and five label TextViews. inflate builds the tree without letting the inflater attach
 * it and hands the root to bind. bind checks the six IDs in a fixed order and either constructs
 * the binding or throws NullPointerException naming the first one that is missing.
 */
package com.solsavio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.certification.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.view_popup_occupation, with the cancel view and five label
 * views, all found under the root before construction.
 */
public final class ViewPopupOccupationBinding implements ViewBinding {
  /**
   * getRoot exposes this root typed as RelativeLayout, so callers can use it as a layout without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  private ViewPopupOccupationBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvLabel, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller is responsible for placing the returned root, for example
    // in a popup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupOccupationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root; attaching, when requested, happens
    // through addView instead.
    View root = inflater.inflate(R.layout.view_popup_occupation, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this line throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupOccupationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups go from tv_cancel through tv_label5. For example, a layout missing only tv_label3
      // passes tv_cancel, tv_label and tv_label2, then breaks with id set to tv_label3.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_label5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      // ClassCastException results here if the layout root is not a RelativeLayout, even when all
      // six labels were found.
      return new ViewPopupOccupationBinding((RelativeLayout) rootView, tvCancel, tvLabel, tvLabel2,
          tvLabel3, tvLabel4, tvLabel5);
    }
    // id still holds the failed lookup, so the message names exactly one missing view, the first
    // in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
