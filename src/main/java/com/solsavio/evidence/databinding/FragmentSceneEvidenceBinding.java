/*
 * Binds the fragment_scene_evidence layout, giving seven child views and the LinearLayout root as
 * final fields. Either inflate overload produces the tree and passes its root to bind, which
 * searches for the seven ids one by one in a fixed order. The first one absent stops the search,
 * and its resource name goes into a NullPointerException. Only a full set reaches the private
 * constructor.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.common.widget.indicator.IndicatorLayout2;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSceneEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLayout2 ilTitle;

  @NonNull
  public final ImageView ivFilter;

  /**
   * The lookup in bind assigns this view to a RelativeLayout variable, so a view with this id of
   * another type throws ClassCastException there.
   */
  @NonNull
  public final RelativeLayout llFilter;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Plain View, so view_line may be any widget.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final XRecyclerView xrvEvidence;

  private FragmentSceneEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorLayout2 ilTitle, @NonNull ImageView ivFilter,
      @NonNull RelativeLayout llFilter, @NonNull LinearLayout llSearch,
      @NonNull TextView tvSearch, @NonNull View viewLine, @NonNull XRecyclerView xrvEvidence) {
    this.rootView = rootView;
    this.ilTitle = ilTitle;
    this.ivFilter = ivFilter;
    this.llFilter = llFilter;
    this.llSearch = llSearch;
    this.tvSearch = tvSearch;
    this.viewLine = viewLine;
    this.xrvEvidence = xrvEvidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params; add getRoot() to a container yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_scene_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneEvidenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before each lookup lets a break carry the failing id out. For example, if
    // il_title, iv_filter and ll_filter are found but ll_search is not, the error names ll_search,
    // and tv_search, view_line and xrv_evidence are not searched.
    missingId: {
      id = R.id.il_title;
      IndicatorLayout2 ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      RelativeLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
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

      id = R.id.xrv_evidence;
      XRecyclerView xrvEvidence = ViewBindings.findChildViewById(rootView, id);
      if (xrvEvidence == null) {
        break missingId;
      }

      // Every one of the seven views was found; the remaining failure is a ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSceneEvidenceBinding((LinearLayout) rootView, ilTitle, ivFilter, llFilter,
          llSearch, tvSearch, viewLine, xrvEvidence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
