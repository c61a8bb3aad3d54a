/*
 * Gives typed, null-checked access to nine named child views of the activity_storage_retrieval
 * layout. Either inflate overload builds the view tree from that layout and passes its root to
 * bind. bind finds each child by id, and only when every one exists does it call the private
 * constructor, which stores them in final fields. Callers keep the returned object and use getRoot
 * as the view to display.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStorageRetrievalBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; typed as LinearLayout because bind casts the
   * root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvEvidenceName;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvPreservationNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind, which has already checked each view for null.
   */
  private ActivityStorageRetrievalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText etEmail, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvEvidenceName,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvPreservationNo,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.llBack = llBack;
    this.rlTitle = rlTitle;
    this.tvEvidenceName = tvEvidenceName;
    this.tvExpiryDate = tvExpiryDate;
    this.tvPreservationNo = tvPreservationNo;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageRetrievalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent, and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageRetrievalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is the layout's own root, not the
    // parent; a given parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_storage_retrieval, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageRetrievalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup. For example, if btn_submit is found but et_email
    // is not, id ends as R.id.et_email and the other seven lookups are skipped.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the descendants of rootView, so the root's own id never
      // matches.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_evidence_name;
      TextView tvEvidenceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEvidenceName == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_preservation_no;
      TextView tvPreservationNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPreservationNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityStorageRetrievalBinding((LinearLayout) rootView, btnSubmit, etEmail,
          llBack, rlTitle, tvEvidenceName, tvExpiryDate, tvPreservationNo, tvPrice, tvTitle);
    }
    // Converts the numeric id into its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
