/*
 * Binds the fragment_evidence layout, exposing a PagerFlipper, an IndicatorLayout and a
 * LinearLayout as final fields. The inflate overloads build the tree from that layout and delegate
 * to bind. bind searches the root's descendants for the three ids in order and throws a
 * NullPointerException naming the first that is absent. Otherwise it wraps them with the root,
 * which must be a LinearLayout.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solsavio.common.widget.PagerFlipper;
import com.solsavio.common.widget.indicator.IndicatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerFlipper evidenceContent;

  @NonNull
  public final IndicatorLayout ilTitle;

  @NonNull
  public final LinearLayout llPoint;

  private FragmentEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull PagerFlipper evidenceContent, @NonNull IndicatorLayout ilTitle,
      @NonNull LinearLayout llPoint) {
    this.rootView = rootView;
    this.evidenceContent = evidenceContent;
    this.ilTitle = ilTitle;
    this.llPoint = llPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvidenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Leaving this block by break means id holds the view not found. A layout lacking il_title but
    // having evidence_content fails naming il_title, and ll_point is never searched.
    missingId: {
      id = R.id.evidence_content;
      PagerFlipper evidenceContent = ViewBindings.findChildViewById(rootView, id);
      if (evidenceContent == null) {
        break missingId;
      }

      id = R.id.il_title;
      IndicatorLayout ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      return new FragmentEvidenceBinding((LinearLayout) rootView, evidenceContent, ilTitle,
          llPoint);
    }
    // The message uses the resource name rather than the number, so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
