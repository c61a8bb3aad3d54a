/*
 * Binds the fragment_evidence_complete layout, whose only required child is the XRecyclerView with
 * id xrv_evidence. inflate builds the tree and bind checks for that one view, so a single null
 * test either throws, naming the id, or builds the object with a FrameLayout root.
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

public final class FragmentEvidenceCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvEvidence;

  private FragmentEvidenceCompleteBinding(@NonNull FrameLayout rootView,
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
  public static FragmentEvidenceCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_evidence_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceCompleteBinding bind(@NonNull View rootView) {
    int id = R.id.xrv_evidence;
    XRecyclerView xrvEvidence = ViewBindings.findChildViewById(rootView, id);
    if (xrvEvidence == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a FrameLayout.
    return new FragmentEvidenceCompleteBinding((FrameLayout) rootView, xrvEvidence);
  }
}
