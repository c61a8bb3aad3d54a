/*
 * Binds the view_dialog_loading layout, whose root is a LinearLayout, to its single message text
 * view. inflate creates the view tree and passes the root to bind. bind finds tv_msg by id, or
 * throws a NullPointerException that names the missing resource.
 */
package com.solsavio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  private ViewDialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the view is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that it returns the layout's own root, which bind casts;
    // attaching is done separately when asked for.
    View root = inflater.inflate(R.layout.view_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogLoadingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // With a single lookup, any break out of this block means tv_msg was not found.
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewDialogLoadingBinding((LinearLayout) rootView, tvMsg);
    }
    // Converts the missing view's numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
