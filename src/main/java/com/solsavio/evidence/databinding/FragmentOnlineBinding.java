/*
 * Wraps the fragment_online layout so callers get its XRecyclerView, id xrv_online, as a final
 * field. inflate creates the tree, and bind checks that this one child exists before building the
 * object around a LinearLayout root. A missing child raises a NullPointerException naming it.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xrvOnline;

  private FragmentOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView xrvOnline) {
    this.rootView = rootView;
    this.xrvOnline = xrvOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root; the caller is responsible for placing getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false; attaching is
    // handled just below.
    View root = inflater.inflate(R.layout.fragment_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineBinding bind(@NonNull View rootView) {
    int id = R.id.xrv_online;
    // The search covers the root's children and their descendants, not the root itself.
    XRecyclerView xrvOnline = ViewBindings.findChildViewById(rootView, id);
    if (xrvOnline == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentOnlineBinding((LinearLayout) rootView, xrvOnline);
  }
}
