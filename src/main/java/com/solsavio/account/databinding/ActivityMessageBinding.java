/*
 * Binds activity_message, whose one required view is an XRecyclerView. bind checks for it before
 * building, so every returned binding has it; otherwise bind throws NullPointerException naming
 * the id.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

/** The message centre: one paged list. */
public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xrvMessage;

  /**
   * Only bind calls this, after the lookup has succeeded.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView xrvMessage) {
    this.rootView = rootView;
    this.xrvMessage = xrvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; attaching is left to the addView below so
    // that bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xrv_message;
      // The search covers the root's descendants, not the root itself, so a root that itself
      // carries xrv_message does not count.
      XRecyclerView xrvMessage = ViewBindings.findChildViewById(rootView, id);
      if (xrvMessage == null) {
        break missingId;
      }

      return new ActivityMessageBinding((LinearLayout) rootView, xrvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
