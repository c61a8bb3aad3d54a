/*
 * Holds a reference to the order list of the recharge layout, whose root is a FrameLayout. bind
 * gives the root to the constructor, which casts it and fills xrvOrder with one findViewById
 * lookup that is not checked.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solsavio.account.R;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

/** 待支付 orders. */
public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike most roots in this package, because the layout's root is one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvOrder;

  private FragmentRechargeBinding(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a FrameLayout.
    this.rootView = (FrameLayout) rootView;
    this.xrvOrder = rootView.findViewById(R.id.xrv_order);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Delegates to the constructor.
    return new FragmentRechargeBinding(rootView);
  }
}
