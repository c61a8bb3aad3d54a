/*
 * Holds references to the amount text, the four bank detail fields and the submit button of the
 * withdrawal submit layout. bind passes the root to the constructor, which casts it to
 * LinearLayout and fills each field with findViewById in declaration order. None of the lookups is
 * checked and no missing id is reported.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solsavio.account.R;

/** 佣金提现: the amount and the bank details. */
public final class ActivityWithdrawalSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBankCode;

  @NonNull
  public final EditText etBankExtras;

  @NonNull
  public final TextView btnSubmit;

  private ActivityWithdrawalSubmitBinding(@NonNull View rootView) {
    // The cast fails with ClassCastException when the layout root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // Each field is found by its own id, so any two of these views must have different ids in the
    // layout.
    this.tvMoney = rootView.findViewById(R.id.tv_money);
    this.etBankName = rootView.findViewById(R.id.et_bank_name);
    this.etBank = rootView.findViewById(R.id.et_bank);
    this.etBankCode = rootView.findViewById(R.id.et_bank_code);
    this.etBankExtras = rootView.findViewById(R.id.et_bank_extras);
    this.btnSubmit = rootView.findViewById(R.id.btn_submit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes to bind because attachToRoot is false; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalSubmitBinding bind(@NonNull View rootView) {
    // Builds the holder directly; the constructor performs every lookup.
    return new ActivityWithdrawalSubmitBinding(rootView);
  }
}
