/*
 * Binds activity_invitation, a LinearLayout root holding an XRecyclerView. Both inflate overloads
 * inflate the layout and pass its root to bind, which only wraps it; the constructor itself casts
 * the root and looks up the list with findViewById.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solsavio.account.R;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

/** 邀请记录: the people invited. */
public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xrvInvitation;

  private ActivityInvitationBinding(@NonNull View rootView) {
    // The cast throws ClassCastException when the root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // No check follows this lookup, so the field holds whatever findViewById returns for
    // xrv_invitation.
    this.xrvInvitation = rootView.findViewById(R.id.xrv_invitation);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    // Never throws for a missing xrv_invitation; only the cast in the constructor can fail.
    return new ActivityInvitationBinding(rootView);
  }
}
