/*
 * Holds references to the name, phone and time texts of one invitation row. bind hands the row
 * root to the constructor, which casts it to LinearLayout and finds each text with findViewById;
 * none of the lookups is checked.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solsavio.account.R;

/** One person invited. */
public final class ItemInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  private ItemInvitationBinding(@NonNull View rootView) {
    // The cast throws ClassCastException if the row root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.tvName = rootView.findViewById(R.id.tv_name);
    this.tvPhone = rootView.findViewById(R.id.tv_phone);
    this.tvTime = rootView.findViewById(R.id.tv_time);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // For a RecyclerView row, pass the list as parent and false, so layout params come from the
    // list while the list adds the row itself.
    View root = inflater.inflate(R.layout.item_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationBinding bind(@NonNull View rootView) {
    // Builds the holder; the constructor does the lookups.
    return new ItemInvitationBinding(rootView);
  }
}
