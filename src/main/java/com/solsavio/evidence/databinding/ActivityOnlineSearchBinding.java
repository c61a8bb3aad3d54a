/*
 * Binds the search field, cancel text and XRecyclerView list of activity_online_search under a
 * LinearLayout root. inflate builds the layout and passes the root to bind. bind looks up the
 * three views in that order and throws at the first one missing.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Keyword search over the online evidence of one kind.
 */
public final class ActivityOnlineSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvCancel;

  /**
   * List widget from the shared common widget package, looked up and stored the same way as the
   * platform views.
   */
  @NonNull
  public final XRecyclerView xrvOnline;

  private ActivityOnlineSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull TextView tvCancel, @NonNull XRecyclerView xrvOnline) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvCancel = tvCancel;
    this.xrvOnline = xrvOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView, so bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_online_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineSearchBinding bind(@NonNull View rootView) {
    // Order matters for the error: et_search is checked first, then tv_cancel, then xrv_online.
    // Only the first absent one is reported.
    EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
    if (etSearch == null) return missing(rootView, R.id.et_search);
    TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
    if (tvCancel == null) return missing(rootView, R.id.tv_cancel);
    XRecyclerView xrvOnline = ViewBindings.findChildViewById(rootView, R.id.xrv_online);
    if (xrvOnline == null) return missing(rootView, R.id.xrv_online);
    // The root must be a LinearLayout, or this cast throws ClassCastException after all three
    // lookups have passed.
    return new ActivityOnlineSearchBinding((LinearLayout) rootView, etSearch, tvCancel, xrvOnline);
  }

  /**
   * Always throws. Its binding return type lets bind use it in a return statement.
   */
  private static ActivityOnlineSearchBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
