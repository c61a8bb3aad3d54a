/*
 * Gives typed access to the fifteen child views of the activity_new_take_picture layout that bind
 * requires. Both inflate overloads inflate the layout without attaching it and then call bind, so
 * every instance goes through the same lookup. bind resolves each id in turn and then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find. A returned binding therefore holds fifteen non-null views.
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

/** Holds the root of activity_new_take_picture and one reference per child view with an id. */
public final class ActivityNewTakePictureBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A CameraView from the camera package; it is found in the layout like any other child and is
   * not created here.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView ivCurrentImage;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLatlng;

  /**
   * Private so that bind is the only way to construct a binding, and bind has already checked
   * every argument for null.
   */
  private ActivityNewTakePictureBinding(@NonNull FrameLayout rootView, @NonNull CameraView camera, @NonNull ImageView ivCurrentImage, @NonNull ImageView ivFlash, @NonNull ImageView ivLocation, @NonNull ImageView ivSwitch, @NonNull ImageView ivTake, @NonNull LinearLayout llCancel, @NonNull LinearLayout llMenu, @NonNull RelativeLayout rlNext, @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress, @NonNull TextView tvCount, @NonNull TextView tvCountDown, @NonNull TextView tvDate, @NonNull TextView tvLatlng) {
    this.rootView = rootView;
    this.camera = camera;
    this.ivCurrentImage = ivCurrentImage;
    this.ivFlash = ivFlash;
    this.ivLocation = ivLocation;
    this.ivSwitch = ivSwitch;
    this.ivTake = ivTake;
    this.llCancel = llCancel;
    this.llMenu = llMenu;
    this.rlNext = rlNext;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvCount = tvCount;
    this.tvCountDown = tvCountDown;
    this.tvDate = tvDate;
    this.tvLatlng = tvLatlng;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container to resolve its layout_ attributes
    // against; use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params, but the view is attached by hand afterwards, so
    // bind always receives the layout's own root and not the parent. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTakePictureBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each break leaves this labeled block, skips the constructor call and lands on the throw
    // below.
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_current_image;
      ImageView ivCurrentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentImage == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_take;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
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

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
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

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a FrameLayout, for example when bind is given the root of another layout.
      return new ActivityNewTakePictureBinding((FrameLayout) rootView, camera, ivCurrentImage, ivFlash, ivLocation, ivSwitch, ivTake, llCancel, llMenu, rlNext, rlTop, tvAddress, tvCount, tvCountDown, tvDate, tvLatlng);
    }
    // Example: a layout without tv_latlng passes the fourteen earlier checks, id is left at
    // R.id.tv_latlng, and the message ends with that id's resource name in the form
    // package:id/tv_latlng.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
