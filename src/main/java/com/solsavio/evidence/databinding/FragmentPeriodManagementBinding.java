/*
 * Binds the fragment_period_management layout: an EditText, an ImageView, a plain View and an
 * XRecyclerView under a LinearLayout root. inflate turns the layout into views and passes the root
 * to bind. bind looks up the four ids in that order and builds the object only when all are found,
 * otherwise throwing a NullPointerException naming the first missing one.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPeriodManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivMore;

  /**
   * Plain View type, so any widget carrying view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final XRecyclerView xrvEvidence;

  private FragmentPeriodManagementBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivMore, @NonNull View viewLine,
      @NonNull XRecyclerView xrvEvidence) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivMore = ivMore;
    this.viewLine = viewLine;
    this.xrvEvidence = xrvEvidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeriodManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeriodManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_period_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeriodManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is rewritten before every search so the throw after this block names exactly the failing
    // view. For example, missing only view_line gives a message for view_line after et_search and
    // iv_more were already found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.xrv_evidence;
      XRecyclerView xrvEvidence = ViewBindings.findChildViewById(rootView, id);
      if (xrvEvidence == null) {
        break missingId;
      }

      // All four views exist at this point; the root cast is the last check.
      return new FragmentPeriodManagementBinding((LinearLayout) rootView, etSearch, ivMore, viewLine,
          xrvEvidence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
