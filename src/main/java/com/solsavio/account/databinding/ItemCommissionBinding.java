/*
 * Holds references to the name, amount and time texts of one commission row. bind passes the row
 * root to the constructor, which casts it to LinearLayout and fills the three fields with
 * unchecked findViewById lookups.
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

/** One commission. */
public final class ItemCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  private ItemCommissionBinding(@NonNull View rootView) {
    // Fails with ClassCastException if the row root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.tvName = rootView.findViewById(R.id.tv_name);
    this.tvMoney = rootView.findViewById(R.id.tv_money);
    this.tvTime = rootView.findViewById(R.id.tv_time);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // For a RecyclerView row, pass the list as parent with attachToParent false, so the row gets
    // the list's layout params while the list adds the row itself.
    View root = inflater.inflate(R.layout.item_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommissionBinding bind(@NonNull View rootView) {
    // Delegates to the constructor.
    return new ItemCommissionBinding(rootView);
  }
}
