/*
 * Holds a typed reference to the single list of the identity choice layout. The inflate overloads
 * build the layout and pass its root to bind, which finds xrv_user by id and throws, naming that
 * id, if it is absent.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solsavio.account.R;

/** Binds the identity choice after sign-in. */
public final class ActivityUserIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView xrvUser;

  private ActivityUserIdentityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView xrvUser) {
    this.rootView = rootView;
    this.xrvUser = xrvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserIdentityBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so a break here always means xrv_user was not found.
    missingId: {
      id = R.id.xrv_user;
      RecyclerView xrvUser = ViewBindings.findChildViewById(rootView, id);
      if (xrvUser == null) {
        break missingId;
      }

      return new ActivityUserIdentityBinding((LinearLayout) rootView, xrvUser);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
