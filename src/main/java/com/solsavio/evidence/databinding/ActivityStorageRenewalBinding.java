/*
 * Binds five TextViews of activity_storage_renewal under a LinearLayout root. An instance comes
 * from inflate, which builds the layout and calls bind, or from bind on an existing tree. bind
 * fetches each view by id in turn and throws at the first one that cannot be found, so a returned
 * binding has all five fields set.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Renewal of one evidence's storage period.
 */
public final class ActivityStorageRenewalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEvidenceName;

  @NonNull
  public final TextView tvPreservationNo;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Private, so only bind creates instances, and only after every lookup returned a view.
   */
  private ActivityStorageRenewalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEvidenceName, @NonNull TextView tvPreservationNo, @NonNull TextView tvExpiryDate, @NonNull TextView tvPrice, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.tvEvidenceName = tvEvidenceName;
    this.tvPreservationNo = tvPreservationNo;
    this.tvExpiryDate = tvExpiryDate;
    this.tvPrice = tvPrice;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. The explicit addView does the attaching, so
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_storage_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first missing id in the order below ends the call with a NullPointerException,
   * and no partial binding is returned.
   */
  @NonNull
  public static ActivityStorageRenewalBinding bind(@NonNull View rootView) {
    // Lookups run in field order. For example, a layout lacking only tv_price passes the first
    // three checks and throws on the fourth.
    TextView tvEvidenceName = ViewBindings.findChildViewById(rootView, R.id.tv_evidence_name);
    if (tvEvidenceName == null) return missing(rootView, R.id.tv_evidence_name);
    TextView tvPreservationNo = ViewBindings.findChildViewById(rootView, R.id.tv_preservation_no);
    if (tvPreservationNo == null) return missing(rootView, R.id.tv_preservation_no);
    TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, R.id.tv_expiry_date);
    if (tvExpiryDate == null) return missing(rootView, R.id.tv_expiry_date);
    TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
    if (tvPrice == null) return missing(rootView, R.id.tv_price);
    TextView btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
    if (btnSubmit == null) return missing(rootView, R.id.btn_submit);
    // Reached only when all five views exist. The root cast throws ClassCastException if the
    // layout root is not a LinearLayout.
    return new ActivityStorageRenewalBinding((LinearLayout) rootView, tvEvidenceName, tvPreservationNo, tvExpiryDate, tvPrice, btnSubmit);
  }

  /**
   * Always throws, naming the id in package:type/entry form. It is declared to return the binding
   * type so bind can return its result.
   */
  private static ActivityStorageRenewalBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
