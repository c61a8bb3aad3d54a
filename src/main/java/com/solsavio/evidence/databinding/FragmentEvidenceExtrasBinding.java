/*
 * Gives the fragment_evidence_extras layout a typed handle: one XRecyclerView child, id
 * xrv_evidence, under a FrameLayout root. Both inflate overloads end in bind, which looks that
 * view up among the root's descendants. When it is absent, bind throws a NullPointerException with
 * its resource name.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEvidenceExtrasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvEvidence;

  private FragmentEvidenceExtrasBinding(@NonNull FrameLayout rootView,
      @NonNull XRecyclerView xrvEvidence) {
    this.rootView = rootView;
    this.xrvEvidence = xrvEvidence;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself; attaching to parent happens
    // afterwards only if requested.
    View root = inflater.inflate(R.layout.fragment_evidence_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceExtrasBinding bind(@NonNull View rootView) {
    int id = R.id.xrv_evidence;
    XRecyclerView xrvEvidence = ViewBindings.findChildViewById(rootView, id);
    if (xrvEvidence == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Only reached when the lookup succeeded; a root that is not a FrameLayout makes the cast
    // throw.
    return new FragmentEvidenceExtrasBinding((FrameLayout) rootView, xrvEvidence);
  }
}
