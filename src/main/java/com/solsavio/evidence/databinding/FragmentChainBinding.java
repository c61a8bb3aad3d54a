/*
 * Binds the fragment_chain layout to five typed fields. inflate builds the tree and hands its root
 * to bind, which looks up each child by id and constructs the object only if all five exist. A
 * missing id ends in a NullPointerException naming that view, and the root must be a LinearLayout.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Typed as plain View, so bind accepts any widget with the view_line id.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final XRecyclerView xrvChain;

  private FragmentChainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull LinearLayout llSearch, @NonNull TextView tvSearch, @NonNull View viewLine,
      @NonNull XRecyclerView xrvChain) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llSearch = llSearch;
    this.tvSearch = tvSearch;
    this.viewLine = viewLine;
    this.xrvChain = xrvChain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; attaching, when asked, is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id variable tracks the current lookup, so leaving the block early carries that view's id
    // to the throw below. For example, with iv_more and ll_search present but tv_search absent,
    // the message names tv_search.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.xrv_chain;
      XRecyclerView xrvChain = ViewBindings.findChildViewById(rootView, id);
      if (xrvChain == null) {
        break missingId;
      }

      // Only reached once every lookup has found a view; the cast fails if the root is not a
      // LinearLayout.
      return new FragmentChainBinding((LinearLayout) rootView, ivMore, llSearch, tvSearch, viewLine,
          xrvChain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
