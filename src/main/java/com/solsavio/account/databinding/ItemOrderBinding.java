/*
 * Holds references to the order id, amount, status and time texts of one order row. bind passes
 * the row root to the constructor, which casts it to LinearLayout and fills the four fields with
 * findViewById; the lookups are not checked.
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

/** One order. */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemOrderBinding(@NonNull View rootView) {
    // Fails with ClassCastException if the row root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.tvOrderId = rootView.findViewById(R.id.tv_order_id);
    this.tvMoney = rootView.findViewById(R.id.tv_money);
    this.tvStatus = rootView.findViewById(R.id.tv_status);
    this.tvTime = rootView.findViewById(R.id.tv_time);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // For a RecyclerView row, pass the list as parent and false so the row gets its layout params
    // while the list adds it itself.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Delegates to the constructor.
    return new ItemOrderBinding(rootView);
  }
}
