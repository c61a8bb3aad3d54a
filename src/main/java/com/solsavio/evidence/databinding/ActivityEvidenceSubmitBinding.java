/*
 * Wraps the views of the activity_evidence_submit layout so callers reach them through typed
 * fields instead of repeated id lookups. An instance comes from inflate, which builds the layout
 * and hands its root to bind, or from bind called directly on a view tree that already exists.
 * bind looks up nineteen child ids in a fixed order. It either passes every view to the private
 * constructor or throws as soon as one id has no match, so a returned binding never holds a
 * missing view.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/** View binding of R.layout.activity_evidence_submit. */
public final class ActivityEvidenceSubmitBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot. Each child view below has
   * its own public final field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ImageView ivHideTips;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvGetTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final ImageView ivFirstFrame;

  @NonNull
  public final RelativeLayout rlAddPic;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final ImageView ivFirstSrc;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Private, so instances come only from bind, after all of its lookups succeeded. The fields are
   * final, so a binding keeps pointing at the same views for its whole lifetime.
   */
  private ActivityEvidenceSubmitBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTop, @NonNull LinearLayout llTips, @NonNull ImageView ivHideTips, @NonNull LinearLayout llCancel, @NonNull TextView tvName, @NonNull TextView tvGetTime, @NonNull TextView tvLabel, @NonNull ImageView ivEdit, @NonNull TextView tvSize, @NonNull TextView tvAddress, @NonNull LinearLayout llPlay, @NonNull FrameLayout flPlay, @NonNull LinearLayout llShow, @NonNull ImageView ivFirstFrame, @NonNull RelativeLayout rlAddPic, @NonNull FrameLayout flPreview, @NonNull ImageView ivFirstSrc, @NonNull TextView tvCount, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.llTips = llTips;
    this.ivHideTips = ivHideTips;
    this.llCancel = llCancel;
    this.tvName = tvName;
    this.tvGetTime = tvGetTime;
    this.tvLabel = tvLabel;
    this.ivEdit = ivEdit;
    this.tvSize = tvSize;
    this.tvAddress = tvAddress;
    this.llPlay = llPlay;
    this.flPlay = flPlay;
    this.llShow = llShow;
    this.ivFirstFrame = ivFirstFrame;
    this.rlAddPic = rlAddPic;
    this.flPreview = flPreview;
    this.ivFirstSrc = ivFirstSrc;
    this.tvCount = tvCount;
    this.btnSubmit = btnSubmit;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the root
   * as one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no layout params from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEvidenceSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from it, while the attach happens in the explicit addView below. This way bind always
    // receives the layout root rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_evidence_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast. The first id, in the order below, that has no matching view under rootView aborts
   * the whole bind with a NullPointerException naming that id, and the views found before it are
   * dropped.
   */
  @NonNull
  public static ActivityEvidenceSubmitBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names exactly the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error code after it. Only
    // a pass in which all nineteen lookups succeed reaches the return inside.
    missingId: {
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }
      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }
      id = R.id.iv_hide_tips;
      ImageView ivHideTips = ViewBindings.findChildViewById(rootView, id);
      if (ivHideTips == null) {
        break missingId;
      }
      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_get_time;
      TextView tvGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTime == null) {
        break missingId;
      }
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }
      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }
      id = R.id.fl_play;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }
      id = R.id.ll_show;
      LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }
      id = R.id.iv_first_frame;
      ImageView ivFirstFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFrame == null) {
        break missingId;
      }
      id = R.id.rl_add_pic;
      RelativeLayout rlAddPic = ViewBindings.findChildViewById(rootView, id);
      if (rlAddPic == null) {
        break missingId;
      }
      id = R.id.fl_preview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }
      id = R.id.iv_first_src;
      ImageView ivFirstSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstSrc == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here even when every child id was found.
      return new ActivityEvidenceSubmitBinding((LinearLayout) rootView, rlTop, llTips, ivHideTips, llCancel, tvName, tvGetTime, tvLabel, ivEdit, tvSize, tvAddress, llPlay, flPlay, llShow, ivFirstFrame, rlAddPic, flPreview, ivFirstSrc, tvCount, btnSubmit);
    }
    // getResourceName gives the package:type/entry form, for example ending in id/rl_top when the
    // first lookup fails. This points the message at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
