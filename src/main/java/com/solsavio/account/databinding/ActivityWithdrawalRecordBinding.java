/*
 * Holds a reference to the record list of the withdrawal record layout. bind hands the root to the
 * constructor, which casts it to LinearLayout and fills xrvRecord with a single findViewById
 * lookup that is not checked.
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

/** 提现记录. */
public final class ActivityWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xrvRecord;

  private ActivityWithdrawalRecordBinding(@NonNull View rootView) {
    // Fails with ClassCastException if the root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.xrvRecord = rootView.findViewById(R.id.xrv_record);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding bind(@NonNull View rootView) {
    // Does no work of its own; the constructor does the cast and the lookup.
    return new ActivityWithdrawalRecordBinding(rootView);
  }
}
