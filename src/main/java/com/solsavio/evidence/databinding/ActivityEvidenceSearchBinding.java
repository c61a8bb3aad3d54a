/*
 * Binds activity_evidence_search: a LinearLayout root, a back group, a search EditText, a search
 * TextView and an XRecyclerView. bind resolves the four ids inside a labelled block. It reports
 * the first missing one through a shared id variable, not through a separate helper method.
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

/** View binding of R.layout.activity_evidence_search. */
public final class ActivityEvidenceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final XRecyclerView xrvEvidence;

  private ActivityEvidenceSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull EditText etSearch, @NonNull TextView tvSearch, @NonNull XRecyclerView xrvEvidence) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.etSearch = etSearch;
    this.tvSearch = tvSearch;
    this.xrvEvidence = xrvEvidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_evidence_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceSearchBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Any break skips the return and falls through to the throw below, so reaching the return
    // means all four views were found. If et_search is absent, id was set to R.id.et_search just
    // before that lookup, and the message names that resource.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }
      id = R.id.xrv_evidence;
      XRecyclerView xrvEvidence = ViewBindings.findChildViewById(rootView, id);
      if (xrvEvidence == null) {
        break missingId;
      }
      // The LinearLayout cast is checked only here, after every child was found.
      return new ActivityEvidenceSearchBinding((LinearLayout) rootView, llBack, etSearch, tvSearch, xrvEvidence);
    }
    // This String local reuses the label's name; Java keeps labels and variables in separate
    // namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
