/*
 * Exposes the XRecyclerView with id xrv_online from the fragment_show_pic layout, rooted in a
 * LinearLayout. Both inflate overloads feed the inflated root to bind. bind checks the one
 * required child and builds the object, or throws a NullPointerException that names the missing
 * id.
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

public final class FragmentShowPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView xrvOnline;

  private FragmentShowPicBinding(@NonNull LinearLayout rootView,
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
  public static FragmentShowPicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root even when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_show_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowPicBinding bind(@NonNull View rootView) {
    int id = R.id.xrv_online;
    XRecyclerView xrvOnline = ViewBindings.findChildViewById(rootView, id);
    if (xrvOnline == null) {
      // getResourceName yields the full package:type/entry name used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentShowPicBinding((LinearLayout) rootView, xrvOnline);
  }
}
