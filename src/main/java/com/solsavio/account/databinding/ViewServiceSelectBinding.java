/*
 * Binds the view_service_select layout to typed fields. inflate builds the view tree and hands it
 * to bind. bind looks up each required child by id and then either returns a binding that holds
 * those children and the root, or throws an exception naming the first id it could not find.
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

/** The notary-office row shared by sign-in, register and reset. */
public final class ViewServiceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final TextView tvSerivceTitle;

  /**
   * Only bind calls this, after every child has been found, so no field is ever null.
   */
  private ViewServiceSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowRight, @NonNull LinearLayout llService, @NonNull TextView tvSerivceTitle) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.llService = llService;
    this.tvSerivceTitle = tvSerivceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the addView below does the attaching,
    // so passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_service_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the child that failed. The
    // checks run in the order ivArrowRight, llService, tvSerivceTitle.
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.tv_serivce_title;
      TextView tvSerivceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSerivceTitle == null) {
        break missingId;
      }

      // The root of the layout must itself be a LinearLayout, or this cast throws.
      return new ViewServiceSelectBinding((LinearLayout) rootView, ivArrowRight, llService, tvSerivceTitle);
    }
    // getResourceName gives the full "package:id/name" form, so a missing title yields a message
    // ending in ":id/tv_serivce_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
