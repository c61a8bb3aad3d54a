/*
 * Exposes the two views of activity_kol_tips, a tips text and a submit text view, found by
 * findViewById in the private constructor that bind calls.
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

/** KOL 认证须知. */
public final class ActivityKolTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView btnSubmit;

  private ActivityKolTipsBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.tvTips = rootView.findViewById(R.id.tv_tips);
    this.btnSubmit = rootView.findViewById(R.id.btn_submit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKolTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKolTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout_ attributes be resolved against it, while
    // attachToRoot false keeps inflate returning the root rather than the parent, which bind needs
    // as its LinearLayout.
    View root = inflater.inflate(R.layout.activity_kol_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKolTipsBinding bind(@NonNull View rootView) {
    // A root from another layout still yields an instance; the only check made is the
    // constructor's cast of the root.
    return new ActivityKolTipsBinding(rootView);
  }
}
