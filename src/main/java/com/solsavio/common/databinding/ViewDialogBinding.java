/*
 * Binds the view_dialog layout to typed fields for a check box, a hint container, cancel and
 * confirm text views, message and tip text views, and a divider view. inflate creates the view
 * tree and passes its root to bind. bind looks up each child by id in a fixed order and exposes
 * the root LinearLayout itself as llDialogContainer. The first child not found causes a
 * NullPointerException that names its resource.
 */
package com.solsavio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout hintMark;

  /**
   * Refers to the same object as the private rootView, exposed under its own public name.
   */
  @NonNull
  public final LinearLayout llDialogContainer;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogContainer;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvDialogTip;

  /**
   * Typed as a plain View because only its presence is checked, not any widget type.
   */
  @NonNull
  public final View viewLine;

  private ViewDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout hintMark, @NonNull LinearLayout llDialogContainer,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogContainer,
      @NonNull TextView tvDialogSure, @NonNull TextView tvDialogTip, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cb = cb;
    this.hintMark = hintMark;
    this.llDialogContainer = llDialogContainer;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogContainer = tvDialogContainer;
    this.tvDialogSure = tvDialogSure;
    this.tvDialogTip = tvDialogTip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are left unresolved until the
    // dialog view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root instead of the parent, which bind needs
    // for its casts.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Lookups run in this order, and only the first failure is reported; for example, if cb and
    // view_line are both missing, only cb is named.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.hintMark;
      LinearLayout hintMark = ViewBindings.findChildViewById(rootView, id);
      if (hintMark == null) {
        break missingId;
      }

      // The dialog container is the root itself, so it needs no lookup, cannot be missing, and
      // does not change id.
      LinearLayout llDialogContainer = (LinearLayout) rootView;

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_container;
      TextView tvDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContainer == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip;
      TextView tvDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException; it fills both
      // rootView and llDialogContainer.
      return new ViewDialogBinding((LinearLayout) rootView, cb, hintMark, llDialogContainer,
          tvDialogCancel, tvDialogContainer, tvDialogSure, tvDialogTip, viewLine);
    }
    // id holds the last id tried, which is the one that failed, and getResourceName turns it into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
