/*
 * Holds typed references to the two text views and the list of the switch layout. The inflate
 * overloads build the layout and pass its root to bind. bind finds each child by id in the order
 * tv_content, tv_title, xrv_user, and throws on the first one that is absent.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solsavio.account.R;

/** Binds the identity switch layout. */
public final class ActivitySwitchBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout must have one at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView xrvUser;

  /**
   * Private, so instances come only from bind once all three children are found.
   */
  private ActivitySwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull RecyclerView xrvUser) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.xrvUser = xrvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflated root, not the parent, goes to bind;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the child that failed.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xrv_user;
      RecyclerView xrvUser = ViewBindings.findChildViewById(rootView, id);
      if (xrvUser == null) {
        break missingId;
      }

      return new ActivitySwitchBinding((LinearLayout) rootView, tvContent, tvTitle, xrvUser);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
