/*
 * Binds the activity_company layout: eight text views, six image views and one LinearLayout
 * container, all under a LinearLayout root. inflate creates the tree and passes it to bind, which
 * resolves the fifteen children in declaration order (texts first, then images, then the
 * container) and throws on the first one absent. A built instance therefore has every field set,
 * and getRoot returns the same root bind received.
 */
package com.solsavio.account.databinding;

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

import com.solsavio.account.R;

/** The enterprise certificate of activity_company. */
public final class ActivityCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCreditCode;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardReverse;

  /**
   * iv_id_card is its own ID, separate from iv_id_card_front and iv_id_card_reverse; all three
   * must exist.
   */
  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivAttorney;

  @NonNull
  public final ImageView ivLeagleLicense;

  /**
   * Its ID is ll_leagle, as it stands; activity_company_submit uses ll_legal, which is a different
   * ID.
   */
  @NonNull
  public final LinearLayout llLeagle;

  /**
   * Arguments arrive in the same order bind looks them up.
   */
  private ActivityCompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvSex, @NonNull TextView tvOccupation, @NonNull TextView tvIdCard, @NonNull TextView tvCompanyName, @NonNull TextView tvCreditCode, @NonNull TextView tvCompanyAddress, @NonNull TextView tvIndustry, @NonNull ImageView ivIdCardFront, @NonNull ImageView ivIdCardReverse, @NonNull ImageView ivIdCard, @NonNull ImageView ivBusinessLicense, @NonNull ImageView ivAttorney, @NonNull ImageView ivLeagleLicense, @NonNull LinearLayout llLeagle) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvOccupation = tvOccupation;
    this.tvIdCard = tvIdCard;
    this.tvCompanyName = tvCompanyName;
    this.tvCreditCode = tvCreditCode;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvIndustry = tvIndustry;
    this.ivIdCardFront = ivIdCardFront;
    this.ivIdCardReverse = ivIdCardReverse;
    this.ivIdCard = ivIdCard;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivAttorney = ivAttorney;
    this.ivLeagleLicense = ivLeagleLicense;
    this.llLeagle = llLeagle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_company, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so leaving the block early keeps that ID for the message.
    missingId: {
      // First in the order: if the layout lacks every view, tv_name is the one reported.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }
      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }
      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }
      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }
      id = R.id.tv_credit_code;
      TextView tvCreditCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCode == null) {
        break missingId;
      }
      id = R.id.tv_company_address;
      TextView tvCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAddress == null) {
        break missingId;
      }
      id = R.id.tv_industry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }
      // The image lookups begin only after all eight texts are found.
      id = R.id.iv_id_card_front;
      ImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }
      id = R.id.iv_id_card_reverse;
      ImageView ivIdCardReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardReverse == null) {
        break missingId;
      }
      id = R.id.iv_id_card;
      ImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }
      id = R.id.iv_business_license;
      ImageView ivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicense == null) {
        break missingId;
      }
      // iv_attorney is also the ID name used in activity_attorney; the search is limited to this
      // tree, so the other layout's view is never matched.
      id = R.id.iv_attorney;
      ImageView ivAttorney = ViewBindings.findChildViewById(rootView, id);
      if (ivAttorney == null) {
        break missingId;
      }
      id = R.id.iv_leagle_license;
      ImageView ivLeagleLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLeagleLicense == null) {
        break missingId;
      }
      // Last lookup; a missing ll_leagle is reported only when the fourteen before it exist.
      id = R.id.ll_leagle;
      LinearLayout llLeagle = ViewBindings.findChildViewById(rootView, id);
      if (llLeagle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, matching the type getRoot declares.
      return new ActivityCompanyBinding((LinearLayout) rootView, tvName, tvSex, tvOccupation, tvIdCard, tvCompanyName, tvCreditCode, tvCompanyAddress, tvIndustry, ivIdCardFront, ivIdCardReverse, ivIdCard, ivBusinessLicense, ivAttorney, ivLeagleLicense, llLeagle);
    }
    // Throws NullPointerException rather than returning null, so callers never get a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
