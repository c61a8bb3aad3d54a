/*
 * Binds the search row, search text, IndicatorLayout and ViewPager of fragment_evidence_page under
 * a LinearLayout root. inflate builds the layout and hands the root to bind. bind checks the four
 * ids in order and throws at the first one missing, so a returned binding has every view.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.solsavio.common.widget.indicator.IndicatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/** View binding of R.layout.fragment_evidence_page. */
public final class FragmentEvidencePageBinding implements ViewBinding {
  /**
   * Layout root, kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvSearch;

  /**
   * Tab indicator widget from the shared common widget package, found by id like the platform
   * views.
   */
  @NonNull
  public final IndicatorLayout ilTitle;

  @NonNull
  public final ViewPager vpPage;

  private FragmentEvidencePageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSearch, @NonNull TextView tvSearch, @NonNull IndicatorLayout ilTitle, @NonNull ViewPager vpPage) {
    this.rootView = rootView;
    this.llSearch = llSearch;
    this.tvSearch = tvSearch;
    this.ilTitle = ilTitle;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidencePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidencePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind sees the layout root
    // whether or not a parent is given.
    View root = inflater.inflate(R.layout.fragment_evidence_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id with no matching view, in the order ll_search, tv_search, il_title,
   * vp_page, and throws naming it.
   */
  @NonNull
  public static FragmentEvidencePageBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error code after this block. Only a pass in which all four
    // lookups succeed returns a binding.
    missingId: {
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
      id = R.id.il_title;
      IndicatorLayout ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }
      id = R.id.vp_page;
      ViewPager vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentEvidencePageBinding((LinearLayout) rootView, llSearch, tvSearch, ilTitle, vpPage);
    }
    // id still holds the failed lookup, so the message names it in package:type/entry form, for
    // example ending in id/vp_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
