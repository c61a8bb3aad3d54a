/*
 * Holds the activity_recharge root with an amount field, two radio buttons and a submit text view.
 * bind just calls the private constructor, which fills every field by findViewById without
 * checking the results.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solsavio.account.R;

/** 充值: the amount and the pay channel. */
public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final TextView btnSubmit;

  /**
   * findViewById searches the root and all its descendants. Each field's declared type is enforced
   * at its assignment, so a view of a mismatched class throws ClassCastException.
   */
  private ActivityRechargeBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.etAmount = rootView.findViewById(R.id.et_amount);
    // The two radio buttons are looked up separately; nothing in this class links their checked
    // states.
    this.rbAlipay = rootView.findViewById(R.id.rb_alipay);
    this.rbWechat = rootView.findViewById(R.id.rb_wechat);
    this.btnSubmit = rootView.findViewById(R.id.btn_submit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's layout_ attributes against the
    // parent but still returns the layout root.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    return new ActivityRechargeBinding(rootView);
  }
}
