/*
 * Binds the activity_picture layout, a FrameLayout root with four required children, so an
 * activity can reach those children as fields. inflate creates the views and calls bind, which
 * checks the ids in the order iv_bg, ll_cancel, rl_top, tv_share and throws on the first one it
 * cannot find. A returned binding therefore always holds four non-null views.
 */
package com.solsavio.home.databinding;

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
import com.solsavio.home.R;

/** Holds the root of activity_picture and one reference per child view with an id. */
public final class ActivityPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvShare;

  private ActivityPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull LinearLayout llCancel, @NonNull RelativeLayout rlTop, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llCancel = llCancel;
    this.rlTop = rlTop;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root and not the parent. It is
    // attached afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // If rootView is not a FrameLayout, this cast throws ClassCastException even though all four
      // views were found.
      return new ActivityPictureBinding((FrameLayout) rootView, ivBg, llCancel, rlTop, tvShare);
    }
    // Example: if the layout has no tv_share, the first three checks pass, id stays R.id.tv_share,
    // and the message names that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
