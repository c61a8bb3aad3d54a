/*
 * Binds activity_evidence_detail: a ScrollView root with thirty-two required child views. They
 * range from ivPdf and the tvBaoquan and time texts, through name, label, size, address, storage,
 * SHA-256, signature and device texts, to five action rows. Callers get an instance from inflate
 * or bind. bind performs thirty-two lookups in field order and throws on the first missing id, so
 * a returned binding never holds a null view. Every reference is final and set once, and nothing
 * else is stored.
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
 * Detail of one scene evidence.
 */
public final class ActivityEvidenceDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ScrollView so callers can use scrolling
   * methods on it directly.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * First id looked up in bind, so a layout lacking iv_pdf fails before any other child is
   * checked.
   */
  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final LinearLayout llEvidenceType;

  @NonNull
  public final TextView tvBaoquan;

  /**
   * ivCopyBaoquan, ivCopySha256 and ivCopySign follow tvBaoquan, tvSha256 and tvSign in field and
   * lookup order. Each of them is required on its own, as the text views are.
   */
  @NonNull
  public final ImageView ivCopyBaoquan;

  @NonNull
  public final TextView tvBaoquanTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout llEvidenceTag;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvAddress;

  /**
   * llCountTime and llTime are bound as references separate from tvCountTime and tvTime, so the
   * LinearLayout and the TextView can be handled independently. Each of the four ids is checked on
   * its own, and any one missing stops the bind.
   */
  @NonNull
  public final LinearLayout llCountTime;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvStorageStatus;

  @NonNull
  public final TextView tvStorageExpire;

  @NonNull
  public final TextView tvSha256;

  @NonNull
  public final ImageView ivCopySha256;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final ImageView ivCopySign;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileType;

  @NonNull
  public final TextView tvSystemVersion;

  @NonNull
  public final TextView tvCpu;

  @NonNull
  public final TextView tvCore;

  /**
   * The five rows llShare, llLoad, llDownload, llRenew and llRecover are the last lookups, so
   * their absence is reported only after all twenty-seven earlier ids resolve.
   */
  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llRenew;

  @NonNull
  public final LinearLayout llRecover;

  /**
   * The parameter order must match the argument order in bind exactly. Most parameters share the
   * TextView, ImageView or LinearLayout type, so a swapped pair would still compile and store the
   * wrong view in a field.
   */
  private ActivityEvidenceDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView ivPdf, @NonNull LinearLayout llEvidenceType, @NonNull TextView tvBaoquan, @NonNull ImageView ivCopyBaoquan, @NonNull TextView tvBaoquanTime, @NonNull TextView tvCreateTime, @NonNull TextView tvName, @NonNull LinearLayout llEvidenceTag, @NonNull TextView tvLabel, @NonNull ImageView ivEdit, @NonNull TextView tvSize, @NonNull TextView tvAddress, @NonNull LinearLayout llCountTime, @NonNull TextView tvCountTime, @NonNull LinearLayout llTime, @NonNull TextView tvTime, @NonNull TextView tvStorageStatus, @NonNull TextView tvStorageExpire, @NonNull TextView tvSha256, @NonNull ImageView ivCopySha256, @NonNull TextView tvSign, @NonNull ImageView ivCopySign, @NonNull TextView tvMobile, @NonNull TextView tvMobileType, @NonNull TextView tvSystemVersion, @NonNull TextView tvCpu, @NonNull TextView tvCore, @NonNull LinearLayout llShare, @NonNull LinearLayout llLoad, @NonNull LinearLayout llDownload, @NonNull LinearLayout llRenew, @NonNull LinearLayout llRecover) {
    this.rootView = rootView;
    this.ivPdf = ivPdf;
    this.llEvidenceType = llEvidenceType;
    this.tvBaoquan = tvBaoquan;
    this.ivCopyBaoquan = ivCopyBaoquan;
    this.tvBaoquanTime = tvBaoquanTime;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.llEvidenceTag = llEvidenceTag;
    this.tvLabel = tvLabel;
    this.ivEdit = ivEdit;
    this.tvSize = tvSize;
    this.tvAddress = tvAddress;
    this.llCountTime = llCountTime;
    this.tvCountTime = tvCountTime;
    this.llTime = llTime;
    this.tvTime = tvTime;
    this.tvStorageStatus = tvStorageStatus;
    this.tvStorageExpire = tvStorageExpire;
    this.tvSha256 = tvSha256;
    this.ivCopySha256 = ivCopySha256;
    this.tvSign = tvSign;
    this.ivCopySign = ivCopySign;
    this.tvMobile = tvMobile;
    this.tvMobileType = tvMobileType;
    this.tvSystemVersion = tvSystemVersion;
    this.tvCpu = tvCpu;
    this.tvCore = tvCore;
    this.llShare = llShare;
    this.llLoad = llLoad;
    this.llDownload = llDownload;
    this.llRenew = llRenew;
    this.llRecover = llRecover;
  }

  /**
   * Returns the same ScrollView instance on every call; the binding never replaces it after
   * construction.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches. The addView below is the
    // single attach step, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_evidence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceDetailBinding bind(@NonNull View rootView) {
    // Each lookup has its own null check, so one failure reports exactly one id. With tv_sha256
    // and tv_core both absent, the exception names tv_sha256, checked nineteenth, and never
    // tv_core, checked twenty-seventh.
    ImageView ivPdf = ViewBindings.findChildViewById(rootView, R.id.iv_pdf);
    if (ivPdf == null) return missing(rootView, R.id.iv_pdf);
    LinearLayout llEvidenceType = ViewBindings.findChildViewById(rootView, R.id.ll_evidence_type);
    if (llEvidenceType == null) return missing(rootView, R.id.ll_evidence_type);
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
    LinearLayout llEvidenceTag = ViewBindings.findChildViewById(rootView, R.id.ll_evidence_tag);
    if (llEvidenceTag == null) return missing(rootView, R.id.ll_evidence_tag);
    TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
    if (tvLabel == null) return missing(rootView, R.id.tv_label);
    ImageView ivEdit = ViewBindings.findChildViewById(rootView, R.id.iv_edit);
    if (ivEdit == null) return missing(rootView, R.id.iv_edit);
    TextView tvSize = ViewBindings.findChildViewById(rootView, R.id.tv_size);
    if (tvSize == null) return missing(rootView, R.id.tv_size);
    TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
    if (tvAddress == null) return missing(rootView, R.id.tv_address);
    LinearLayout llCountTime = ViewBindings.findChildViewById(rootView, R.id.ll_count_time);
    if (llCountTime == null) return missing(rootView, R.id.ll_count_time);
    TextView tvCountTime = ViewBindings.findChildViewById(rootView, R.id.tv_count_time);
    if (tvCountTime == null) return missing(rootView, R.id.tv_count_time);
    LinearLayout llTime = ViewBindings.findChildViewById(rootView, R.id.ll_time);
    if (llTime == null) return missing(rootView, R.id.ll_time);
    TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
    if (tvTime == null) return missing(rootView, R.id.tv_time);
    TextView tvStorageStatus = ViewBindings.findChildViewById(rootView, R.id.tv_storage_status);
    if (tvStorageStatus == null) return missing(rootView, R.id.tv_storage_status);
    TextView tvStorageExpire = ViewBindings.findChildViewById(rootView, R.id.tv_storage_expire);
    if (tvStorageExpire == null) return missing(rootView, R.id.tv_storage_expire);
    TextView tvSha256 = ViewBindings.findChildViewById(rootView, R.id.tv_sha256);
    if (tvSha256 == null) return missing(rootView, R.id.tv_sha256);
    ImageView ivCopySha256 = ViewBindings.findChildViewById(rootView, R.id.iv_copy_sha256);
    if (ivCopySha256 == null) return missing(rootView, R.id.iv_copy_sha256);
    TextView tvSign = ViewBindings.findChildViewById(rootView, R.id.tv_sign);
    if (tvSign == null) return missing(rootView, R.id.tv_sign);
    ImageView ivCopySign = ViewBindings.findChildViewById(rootView, R.id.iv_copy_sign);
    if (ivCopySign == null) return missing(rootView, R.id.iv_copy_sign);
    TextView tvMobile = ViewBindings.findChildViewById(rootView, R.id.tv_mobile);
    if (tvMobile == null) return missing(rootView, R.id.tv_mobile);
    TextView tvMobileType = ViewBindings.findChildViewById(rootView, R.id.tv_mobile_type);
    if (tvMobileType == null) return missing(rootView, R.id.tv_mobile_type);
    TextView tvSystemVersion = ViewBindings.findChildViewById(rootView, R.id.tv_system_version);
    if (tvSystemVersion == null) return missing(rootView, R.id.tv_system_version);
    TextView tvCpu = ViewBindings.findChildViewById(rootView, R.id.tv_cpu);
    if (tvCpu == null) return missing(rootView, R.id.tv_cpu);
    TextView tvCore = ViewBindings.findChildViewById(rootView, R.id.tv_core);
    if (tvCore == null) return missing(rootView, R.id.tv_core);
    LinearLayout llShare = ViewBindings.findChildViewById(rootView, R.id.ll_share);
    if (llShare == null) return missing(rootView, R.id.ll_share);
    LinearLayout llLoad = ViewBindings.findChildViewById(rootView, R.id.ll_load);
    if (llLoad == null) return missing(rootView, R.id.ll_load);
    LinearLayout llDownload = ViewBindings.findChildViewById(rootView, R.id.ll_download);
    if (llDownload == null) return missing(rootView, R.id.ll_download);
    LinearLayout llRenew = ViewBindings.findChildViewById(rootView, R.id.ll_renew);
    if (llRenew == null) return missing(rootView, R.id.ll_renew);
    LinearLayout llRecover = ViewBindings.findChildViewById(rootView, R.id.ll_recover);
    if (llRecover == null) return missing(rootView, R.id.ll_recover);
    // The root cast happens only after all thirty-two lookups succeed, so a root that is not a
    // ScrollView throws ClassCastException even when every child is present.
    return new ActivityEvidenceDetailBinding((ScrollView) rootView, ivPdf, llEvidenceType, tvBaoquan, ivCopyBaoquan, tvBaoquanTime, tvCreateTime, tvName, llEvidenceTag, tvLabel, ivEdit, tvSize, tvAddress, llCountTime, tvCountTime, llTime, tvTime, tvStorageStatus, tvStorageExpire, tvSha256, ivCopySha256, tvSign, ivCopySign, tvMobile, tvMobileType, tvSystemVersion, tvCpu, tvCore, llShare, llLoad, llDownload, llRenew, llRecover);
  }

  /**
   * Its binding return type lets each check in bind be a return statement, yet it always throws a
   * NullPointerException. The message carries the resource name from getResourceName, not the raw
   * integer id.
   */
  private static ActivityEvidenceDetailBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
