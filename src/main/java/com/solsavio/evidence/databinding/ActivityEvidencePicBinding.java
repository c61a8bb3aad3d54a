/*
 * Binds activity_evidence_pic: a FrameLayout root with twelve required children. They are
 * nsvContainer, ivBg, the llData group, the tvDate, tvLatlng and tvAddress texts, ivQrcode,
 * vStatus, llCancel, and the tvDownload, tvShare and tvCopy texts. Both inflate methods feed bind,
 * which checks the ids in field order and throws at the first absent one. Several id names match
 * those of the certificate binding, but the lookups search this layout's own tree, so the two
 * classes never hold the same view objects.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * One evidence picture, to open or to share with its watermark data and QR code.
 */
public final class ActivityEvidencePicBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLatlng;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Typed as plain View, so bind accepts any view class under v_status, and callers get no subtype
   * methods without a cast.
   */
  @NonNull
  public final View vStatus;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvCopy;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private ActivityEvidencePicBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nsvContainer, @NonNull ImageView ivBg, @NonNull LinearLayout llData, @NonNull TextView tvDate, @NonNull TextView tvLatlng, @NonNull TextView tvAddress, @NonNull ImageView ivQrcode, @NonNull View vStatus, @NonNull LinearLayout llCancel, @NonNull TextView tvDownload, @NonNull TextView tvShare, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.nsvContainer = nsvContainer;
    this.ivBg = ivBg;
    this.llData = llData;
    this.tvDate = tvDate;
    this.tvLatlng = tvLatlng;
    this.tvAddress = tvAddress;
    this.ivQrcode = ivQrcode;
    this.vStatus = vStatus;
    this.llCancel = llCancel;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidencePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidencePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attaching to the addView below; parent is still used for layout
    // params. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_evidence_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidencePicBinding bind(@NonNull View rootView) {
    // Lookups run in field order. If tv_latlng and tv_copy are both absent, the message names
    // tv_latlng, checked fifth, not tv_copy, checked twelfth.
    NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, R.id.nsv_container);
    if (nsvContainer == null) return missing(rootView, R.id.nsv_container);
    ImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
    if (ivBg == null) return missing(rootView, R.id.iv_bg);
    LinearLayout llData = ViewBindings.findChildViewById(rootView, R.id.ll_data);
    if (llData == null) return missing(rootView, R.id.ll_data);
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
    if (tvDate == null) return missing(rootView, R.id.tv_date);
    TextView tvLatlng = ViewBindings.findChildViewById(rootView, R.id.tv_latlng);
    if (tvLatlng == null) return missing(rootView, R.id.tv_latlng);
    TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
    if (tvAddress == null) return missing(rootView, R.id.tv_address);
    ImageView ivQrcode = ViewBindings.findChildViewById(rootView, R.id.iv_qrcode);
    if (ivQrcode == null) return missing(rootView, R.id.iv_qrcode);
    View vStatus = ViewBindings.findChildViewById(rootView, R.id.v_status);
    if (vStatus == null) return missing(rootView, R.id.v_status);
    LinearLayout llCancel = ViewBindings.findChildViewById(rootView, R.id.ll_cancel);
    if (llCancel == null) return missing(rootView, R.id.ll_cancel);
    TextView tvDownload = ViewBindings.findChildViewById(rootView, R.id.tv_download);
    if (tvDownload == null) return missing(rootView, R.id.tv_download);
    TextView tvShare = ViewBindings.findChildViewById(rootView, R.id.tv_share);
    if (tvShare == null) return missing(rootView, R.id.tv_share);
    TextView tvCopy = ViewBindings.findChildViewById(rootView, R.id.tv_copy);
    if (tvCopy == null) return missing(rootView, R.id.tv_copy);
    // The FrameLayout cast comes last, so a root of another type throws ClassCastException only
    // after all twelve children resolve.
    return new ActivityEvidencePicBinding((FrameLayout) rootView, nsvContainer, ivBg, llData, tvDate, tvLatlng, tvAddress, ivQrcode, vStatus, llCancel, tvDownload, tvShare, tvCopy);
  }

  /**
   * Always throws; its return type only lets bind write each failure as a return. The id is turned
   * into its resource name for the message.
   */
  private static ActivityEvidencePicBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
