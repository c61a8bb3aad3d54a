/*
 * Binds the activity_phone_change_success layout, whose root is a RelativeLayout, to a holder with
 * its single next LinearLayout. inflate builds the tree and hands the root to bind, which finds
 * ll_next or throws.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

public final class ActivityPhoneChangeSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNext;

  private ActivityPhoneChangeSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNext) {
    this.rootView = rootView;
    this.llNext = llNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot narrows the ViewBinding return type to RelativeLayout, matching this layout's top
    // element.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneChangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneChangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the RelativeLayout root itself. If attaching is
    // requested, addView does it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_phone_change_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneChangeSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityPhoneChangeSuccessBinding((RelativeLayout) rootView, llNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
