/*
 * Holds typed references to the five child views of R.layout.activity_add_pic_preview under a
 * LinearLayout root. inflate produces the root and passes it to bind. bind finds each view by id
 * inside a labelled block; success returns a new binding from within the block, and any miss falls
 * out to throw a NullPointerException naming the missing id.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/** View binding of R.layout.activity_add_pic_preview. */
public final class ActivityAddPicPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvConfirm;

  private ActivityAddPicPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull TextView tvTitle, @NonNull RecyclerView rvPic, @NonNull TextView tvAdd, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.tvTitle = tvTitle;
    this.rvPic = rvPic;
    this.tvAdd = tvAdd;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPicPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root rather than the parent;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_add_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPicPreviewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        // break missingId leaves the block past the return and goes straight to the throw below,
        // skipping later lookups.
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // Reached only when all five views exist; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityAddPicPreviewBinding((LinearLayout) rootView, llBack, tvTitle, rvPic, tvAdd, tvConfirm);
    }
    // Example: a layout without tv_confirm breaks at the last check, so id is R.id.tv_confirm and
    // the message ends with id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
