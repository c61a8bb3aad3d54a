/*
 * Binds activity_evidence_show: a FrameLayout root holding an llBack group, an ImageView and a
 * VideoView, all three required. bind checks them in that order inside a labelled block. The id
 * variable carries the one that failed to the single throw at the end.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/** View binding of R.layout.activity_evidence_show. */
public final class ActivityEvidenceShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final VideoView vvShow;

  private ActivityEvidenceShowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBack, @NonNull ImageView ivShow, @NonNull VideoView vvShow) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.ivShow = ivShow;
    this.vvShow = vvShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.activity_evidence_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id naming the view that
      // was absent.
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }
      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }
      // Checked last, so a layout lacking both iv_show and vv_show reports iv_show.
      id = R.id.vv_show;
      VideoView vvShow = ViewBindings.findChildViewById(rootView, id);
      if (vvShow == null) {
        break missingId;
      }
      // Reached only when no break ran; the FrameLayout cast is the last check and throws
      // ClassCastException for any other root type.
      return new ActivityEvidenceShowBinding((FrameLayout) rootView, llBack, ivShow, vvShow);
    }
    // Reached only through a break, with id naming the first absent view, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
