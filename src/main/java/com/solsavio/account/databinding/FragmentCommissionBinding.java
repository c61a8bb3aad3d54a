/*
 * Holds references to the commission screen's two totals with their amounts, two tip icons, the
 * withdrawal action, the record heading, the record list and an EmptyLayout. bind passes the root
 * to the constructor, which casts it to LinearLayout and fills all ten fields with findViewById.
 * The lookups are not checked, and no id is reported when one is missing.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solsavio.account.R;
import com.solsavio.common.widget.empty.EmptyLayout;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

/** 佣金记录: totals, tips and the list. */
public final class FragmentCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView even though its name starts with ll; callers get a TextView.
   */
  @NonNull
  public final TextView llBalance;

  @NonNull
  public final TextView tvWithdrawalMoney;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final TextView ivWithdrawal;

  @NonNull
  public final TextView llTotal;

  @NonNull
  public final TextView tvRecordMoney;

  /**
   * Found under its own id iv_toast2, separate from ivToast.
   */
  @NonNull
  public final ImageView ivToast2;

  @NonNull
  public final TextView llRecord;

  @NonNull
  public final XRecyclerView xrvRecord;

  /**
   * EmptyLayout from the common widget package, found under the id empty.
   */
  @NonNull
  public final EmptyLayout empty;

  private FragmentCommissionBinding(@NonNull View rootView) {
    // Fails with ClassCastException if the fragment layout root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.llBalance = rootView.findViewById(R.id.ll_balance);
    this.tvWithdrawalMoney = rootView.findViewById(R.id.tv_withdrawal_money);
    this.ivToast = rootView.findViewById(R.id.iv_toast);
    this.ivWithdrawal = rootView.findViewById(R.id.iv_withdrawal);
    this.llTotal = rootView.findViewById(R.id.ll_total);
    this.tvRecordMoney = rootView.findViewById(R.id.tv_record_money);
    this.ivToast2 = rootView.findViewById(R.id.iv_toast2);
    this.llRecord = rootView.findViewById(R.id.ll_record);
    this.xrvRecord = rootView.findViewById(R.id.xrv_record);
    this.empty = rootView.findViewById(R.id.empty);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommissionBinding bind(@NonNull View rootView) {
    // Delegates the whole of the work to the constructor.
    return new FragmentCommissionBinding(rootView);
  }
}
