/*
 * Gives typed access to the activity_recognition layout, a LinearLayout root with six required
 * children: a TextView under btn_submit, two EditTexts, an ImageView, a nested LinearLayout and
 * another TextView. inflate builds the tree and passes its root to bind, which resolves the six
 * IDs in order and fails fast on the first absent one. The caller then shows getRoot and reads or
 * listens to the public fields.
 */
package com.solsavio.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.certification.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.activity_recognition. Every field is set only by bind after
 * its lookup succeeded, so none is null.
 */
public final class ActivityRecognitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView although its ID reads like a button, so only TextView members are
   * reachable without a cast.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvOccupation;

  private ActivityRecognitionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etIdCard, @NonNull EditText etName, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llSelect, @NonNull TextView tvOccupation) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.tvOccupation = tvOccupation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller must put getRoot into its window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root instead of the parent, which bind
    // needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.activity_recognition, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null here, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognitionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The order of checks decides which ID an error reports: btn_submit is tried first and
      // tv_occupation last, so a layout missing both names btn_submit.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new ActivityRecognitionBinding((LinearLayout) rootView, btnSubmit, etIdCard, etName,
          ivSelect, llSelect, tvOccupation);
    }
    // The id variable holds the failed lookup, so the message ends with its full resource name, in
    // package:id/tv_occupation form when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
