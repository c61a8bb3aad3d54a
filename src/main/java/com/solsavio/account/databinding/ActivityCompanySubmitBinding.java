/*
 * Binds the activity_company_submit layout under a LinearLayout root: four EditText inputs, three
 * image views, a LinearLayout container and a TextView with ID btn_submit. inflate builds the tree
 * and calls bind, which resolves the nine children in a fixed order and throws with the resource
 * name of the first absent one; only when all are present does it call the private constructor.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

/** The form of activity_company_submit: enterprise certification. */
public final class ActivityCompanySubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etCreditCode;

  @NonNull
  public final EditText etCompanyAddress;

  @NonNull
  public final EditText etIndustry;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivAttorney;

  /**
   * This is ll_legal; activity_company uses ll_leagle, which is a separate ID.
   */
  @NonNull
  public final LinearLayout llLegal;

  @NonNull
  public final ImageView ivLegalLicense;

  /**
   * Typed as TextView, so any TextView subclass, such as a Button, fits under btn_submit.
   */
  @NonNull
  public final TextView btnSubmit;

  private ActivityCompanySubmitBinding(@NonNull LinearLayout rootView, @NonNull EditText etCompanyName, @NonNull EditText etCreditCode, @NonNull EditText etCompanyAddress, @NonNull EditText etIndustry, @NonNull ImageView ivBusinessLicense, @NonNull ImageView ivAttorney, @NonNull LinearLayout llLegal, @NonNull ImageView ivLegalLicense, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etCompanyName = etCompanyName;
    this.etCreditCode = etCreditCode;
    this.etCompanyAddress = etCompanyAddress;
    this.etIndustry = etIndustry;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivAttorney = ivAttorney;
    this.llLegal = llLegal;
    this.ivLegalLicense = ivLegalLicense;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when requested, is done by the next step.
    View root = inflater.inflate(R.layout.activity_company_submit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanySubmitBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control jumps past the return with id holding the missing ID.
    missingId: {
      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }
      id = R.id.et_credit_code;
      EditText etCreditCode = ViewBindings.findChildViewById(rootView, id);
      if (etCreditCode == null) {
        break missingId;
      }
      id = R.id.et_company_address;
      EditText etCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyAddress == null) {
        break missingId;
      }
      id = R.id.et_industry;
      EditText etIndustry = ViewBindings.findChildViewById(rootView, id);
      if (etIndustry == null) {
        break missingId;
      }
      id = R.id.iv_business_license;
      ImageView ivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicense == null) {
        break missingId;
      }
      // iv_attorney shares its ID name with activity_attorney and activity_company; only this tree
      // is searched.
      id = R.id.iv_attorney;
      ImageView ivAttorney = ViewBindings.findChildViewById(rootView, id);
      if (ivAttorney == null) {
        break missingId;
      }
      id = R.id.ll_legal;
      LinearLayout llLegal = ViewBindings.findChildViewById(rootView, id);
      if (llLegal == null) {
        break missingId;
      }
      id = R.id.iv_legal_license;
      ImageView ivLegalLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLegalLicense == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      // The generic result is cast to TextView on assignment, so a view of another type under
      // btn_submit throws ClassCastException.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // All nine are found; the root cast needs a LinearLayout.
      return new ActivityCompanySubmitBinding((LinearLayout) rootView, etCompanyName, etCreditCode, etCompanyAddress, etIndustry, ivBusinessLicense, ivAttorney, llLegal, ivLegalLicense, btnSubmit);
    }
    // Only the first missing view in lookup order is named, e.g. et_company_name ahead of
    // btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
