/*
 * Holds references to the amount text, the invoice text and the next button of the withdrawal
 * layout. bind passes the root straight to the constructor, which fills each field with a
 * findViewById call; no step checks the lookups or reports a missing id.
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

/** 提现: the amount and the invoice pictures. */
public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvInvoice;

  @NonNull
  public final TextView btnNext;

  private ActivityWithdrawalBinding(@NonNull View rootView) {
    // The cast throws ClassCastException when the root of the layout is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.tvMoney = rootView.findViewById(R.id.tv_money);
    this.tvInvoice = rootView.findViewById(R.id.tv_invoice);
    this.btnNext = rootView.findViewById(R.id.btn_next);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, goes to bind because attachToRoot is false; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Does no lookup itself; all of the work happens in the constructor.
    return new ActivityWithdrawalBinding(rootView);
  }
}
