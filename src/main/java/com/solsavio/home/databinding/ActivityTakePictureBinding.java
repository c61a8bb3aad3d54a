/*
 * Binds the activity_take_picture layout: a FrameLayout root, a CameraView and twelve more views
 * with ids (images, LinearLayout rows, a RelativeLayout and three TextViews). inflate builds the
 * root and passes it to bind. bind looks the thirteen views up in a fixed order and builds the
 * holder only when every one is found. When one is absent, the first missing id ends the lookups
 * and becomes the message of a NullPointerException.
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
import camera.CameraView;
import com.solsavio.home.R;

/** Holds the root of activity_take_picture and one reference per child view with an id. */
public final class ActivityTakePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llFlash;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLatlng;

  /**
   * Private: instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityTakePictureBinding(@NonNull FrameLayout rootView, @NonNull CameraView camera, @NonNull ImageView ivFlash, @NonNull ImageView ivTake, @NonNull ImageView ivThumb, @NonNull LinearLayout llCancel, @NonNull LinearLayout llFlash, @NonNull LinearLayout llLocation, @NonNull LinearLayout llMenu, @NonNull LinearLayout llSwitch, @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvLatlng) {
    this.rootView = rootView;
    this.camera = camera;
    this.ivFlash = ivFlash;
    this.ivTake = ivTake;
    this.ivThumb = ivThumb;
    this.llCancel = llCancel;
    this.llFlash = llFlash;
    this.llLocation = llLocation;
    this.llMenu = llMenu;
    this.llSwitch = llSwitch;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvLatlng = tvLatlng;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand afterwards, so bind always receives the layout
    // root. Inflating with attach true would return the parent instead. With attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePictureBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on the first null. The code after the block
    // runs only when a view is missing; a complete layout returns from inside the block.
    missingId: {
      id = R.id.camera;
      // findChildViewById searches the root's subtree, and the result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_take;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_flash;
      LinearLayout llFlash = ViewBindings.findChildViewById(rootView, id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_latlng;
      TextView tvLatlng = ViewBindings.findChildViewById(rootView, id);
      if (tvLatlng == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast fails for any root that is
      // not a FrameLayout.
      return new ActivityTakePictureBinding((FrameLayout) rootView, camera, ivFlash, ivTake, ivThumb, llCancel, llFlash, llLocation, llMenu, llSwitch, rlTop, tvAddress, tvDate, tvLatlng);
    }
    // getResourceName gives the package:type/name form, so a missing tv_date reports a name ending
    // in ":id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
