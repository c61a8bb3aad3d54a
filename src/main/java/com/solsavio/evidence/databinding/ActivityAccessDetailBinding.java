/*
 * Holds typed references to the views of R.layout.activity_access_detail, whose root is a
 * ScrollView. inflate creates the layout and hands its root to bind. bind looks up each of the 25
 * child views by id, in field order, and calls the private constructor only when all are found, so
 * every public field is non-null once an instance exists. The first missing id stops the lookup,
 * and missing throws a NullPointerException naming that id. A root that is not a ScrollView fails
 * the cast instead.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Detail of a chain or online attestation.
 */
public final class ActivityAccessDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field here is filled by bind from the view with the matching id, for example ivPdf
   * from R.id.iv_pdf, and stays the same object for the binding's life.
   */
  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final TextView tvEvidenceTypeName;

  @NonNull
  public final TextView tvEvidenceType;

  @NonNull
  public final TextView tvBaoquan;

  @NonNull
  public final ImageView ivCopyBaoquan;

  @NonNull
  public final TextView tvBaoquanTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llUrl;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final LinearLayout llFileSize;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSha256;

  @NonNull
  public final ImageView ivCopySha256;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final ImageView ivCopySign;

  @NonNull
  public final TextView tvStorageStatus;

  @NonNull
  public final TextView tvStorageExpire;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llRenew;

  /**
   * llRecover is the last view looked up, so a layout lacking it fails only after the other 24
   * lookups succeed.
   */
  @NonNull
  public final LinearLayout llRecover;

  /**
   * Private, so bind is the only way to build one. Its parameters follow the same order as the
   * lookups in bind, and swapping two views of the same type would still compile.
   */
  private ActivityAccessDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView ivPdf, @NonNull TextView tvEvidenceTypeName, @NonNull TextView tvEvidenceType, @NonNull TextView tvBaoquan, @NonNull ImageView ivCopyBaoquan, @NonNull TextView tvBaoquanTime, @NonNull TextView tvCreateTime, @NonNull TextView tvName, @NonNull TextView tvLabel, @NonNull ImageView ivEdit, @NonNull LinearLayout llUrl, @NonNull TextView tvUrl, @NonNull LinearLayout llFileSize, @NonNull TextView tvSize, @NonNull TextView tvSha256, @NonNull ImageView ivCopySha256, @NonNull TextView tvSign, @NonNull ImageView ivCopySign, @NonNull TextView tvStorageStatus, @NonNull TextView tvStorageExpire, @NonNull LinearLayout llShare, @NonNull LinearLayout llLoad, @NonNull LinearLayout llDownload, @NonNull LinearLayout llRenew, @NonNull LinearLayout llRecover) {
    this.rootView = rootView;
    this.ivPdf = ivPdf;
    this.tvEvidenceTypeName = tvEvidenceTypeName;
    this.tvEvidenceType = tvEvidenceType;
    this.tvBaoquan = tvBaoquan;
    this.ivCopyBaoquan = ivCopyBaoquan;
    this.tvBaoquanTime = tvBaoquanTime;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvLabel = tvLabel;
    this.ivEdit = ivEdit;
    this.llUrl = llUrl;
    this.tvUrl = tvUrl;
    this.llFileSize = llFileSize;
    this.tvSize = tvSize;
    this.tvSha256 = tvSha256;
    this.ivCopySha256 = ivCopySha256;
    this.tvSign = tvSign;
    this.ivCopySign = ivCopySign;
    this.tvStorageStatus = tvStorageStatus;
    this.tvStorageExpire = tvStorageExpire;
    this.llShare = llShare;
    this.llLoad = llLoad;
    this.llDownload = llDownload;
    this.llRenew = llRenew;
    this.llRecover = llRecover;
  }

  /**
   * Returns the ScrollView type rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityAccessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityAccessDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent while bind needs the layout's own root; the parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.activity_access_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a ScrollView containing all 25 ids.
   */
  @NonNull
  public static ActivityAccessDetailBinding bind(@NonNull View rootView) {
    // findChildViewById searches only the root's descendants, so the root's own id is never
    // matched.
    ImageView ivPdf = ViewBindings.findChildViewById(rootView, R.id.iv_pdf);
    // Returning the result of missing only satisfies the compiler; missing always throws, so
    // nothing is returned here.
    if (ivPdf == null) return missing(rootView, R.id.iv_pdf);
    TextView tvEvidenceTypeName = ViewBindings.findChildViewById(rootView, R.id.tv_evidence_type_name);
    if (tvEvidenceTypeName == null) return missing(rootView, R.id.tv_evidence_type_name);
    TextView tvEvidenceType = ViewBindings.findChildViewById(rootView, R.id.tv_evidence_type);
    if (tvEvidenceType == null) return missing(rootView, R.id.tv_evidence_type);
    TextView tvBaoquan = ViewBindings.findChildViewById(rootView, R.id.tv_baoquan);
    if (tvBaoquan == null) return missing(rootView, R.id.tv_baoquan);
    ImageView ivCopyBaoquan = ViewBindings.findChildViewById(rootView, R.id.iv_copy_baoquan);
    if (ivCopyBaoquan == null) return missing(rootView, R.id.iv_copy_baoquan);
    TextView tvBaoquanTime = ViewBindings.findChildViewById(rootView, R.id.tv_baoquan_time);
    if (tvBaoquanTime == null) return missing(rootView, R.id.tv_baoquan_time);
    TextView tvCreateTime = ViewBindings.findChildViewById(rootView, R.id.tv_create_time);
    if (tvCreateTime == null) return missing(rootView, R.id.tv_create_time);
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvName == null) return missing(rootView, R.id.tv_name);
    TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
    if (tvLabel == null) return missing(rootView, R.id.tv_label);
    ImageView ivEdit = ViewBindings.findChildViewById(rootView, R.id.iv_edit);
    if (ivEdit == null) return missing(rootView, R.id.iv_edit);
    LinearLayout llUrl = ViewBindings.findChildViewById(rootView, R.id.ll_url);
    if (llUrl == null) return missing(rootView, R.id.ll_url);
    TextView tvUrl = ViewBindings.findChildViewById(rootView, R.id.tv_url);
    if (tvUrl == null) return missing(rootView, R.id.tv_url);
    LinearLayout llFileSize = ViewBindings.findChildViewById(rootView, R.id.ll_file_size);
    if (llFileSize == null) return missing(rootView, R.id.ll_file_size);
    TextView tvSize = ViewBindings.findChildViewById(rootView, R.id.tv_size);
    if (tvSize == null) return missing(rootView, R.id.tv_size);
    TextView tvSha256 = ViewBindings.findChildViewById(rootView, R.id.tv_sha256);
    if (tvSha256 == null) return missing(rootView, R.id.tv_sha256);
    ImageView ivCopySha256 = ViewBindings.findChildViewById(rootView, R.id.iv_copy_sha256);
    if (ivCopySha256 == null) return missing(rootView, R.id.iv_copy_sha256);
    TextView tvSign = ViewBindings.findChildViewById(rootView, R.id.tv_sign);
    if (tvSign == null) return missing(rootView, R.id.tv_sign);
    ImageView ivCopySign = ViewBindings.findChildViewById(rootView, R.id.iv_copy_sign);
    if (ivCopySign == null) return missing(rootView, R.id.iv_copy_sign);
    TextView tvStorageStatus = ViewBindings.findChildViewById(rootView, R.id.tv_storage_status);
    if (tvStorageStatus == null) return missing(rootView, R.id.tv_storage_status);
    TextView tvStorageExpire = ViewBindings.findChildViewById(rootView, R.id.tv_storage_expire);
    if (tvStorageExpire == null) return missing(rootView, R.id.tv_storage_expire);
    LinearLayout llShare = ViewBindings.findChildViewById(rootView, R.id.ll_share);
    if (llShare == null) return missing(rootView, R.id.ll_share);
    LinearLayout llLoad = ViewBindings.findChildViewById(rootView, R.id.ll_load);
    if (llLoad == null) return missing(rootView, R.id.ll_load);
    LinearLayout llDownload = ViewBindings.findChildViewById(rootView, R.id.ll_download);
    if (llDownload == null) return missing(rootView, R.id.ll_download);
    LinearLayout llRenew = ViewBindings.findChildViewById(rootView, R.id.ll_renew);
    if (llRenew == null) return missing(rootView, R.id.ll_renew);
    LinearLayout llRecover = ViewBindings.findChildViewById(rootView, R.id.ll_recover);
    // Getting past this check means all 25 views exist.
    if (llRecover == null) return missing(rootView, R.id.ll_recover);
    // The cast assumes the layout root is a ScrollView; any other root type throws
    // ClassCastException here, after all lookups have passed.
    return new ActivityAccessDetailBinding((ScrollView) rootView, ivPdf, tvEvidenceTypeName, tvEvidenceType, tvBaoquan, ivCopyBaoquan, tvBaoquanTime, tvCreateTime, tvName, tvLabel, ivEdit, llUrl, tvUrl, llFileSize, tvSize, tvSha256, ivCopySha256, tvSign, ivCopySign, tvStorageStatus, tvStorageExpire, llShare, llLoad, llDownload, llRenew, llRecover);
  }

  /**
   * Declared to return the binding type so that each check can be written as return missing(...);
   * it never returns.
   */
  private static ActivityAccessDetailBinding missing(View rootView, int id) {
    // getResourceName gives the full name, in the form package:id/iv_pdf, so the message points to
    // the exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
