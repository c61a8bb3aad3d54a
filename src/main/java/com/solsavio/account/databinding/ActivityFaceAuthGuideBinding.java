package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the start button of activity_face_auth_guide; the field is non-null once built by bind().
 */
public final class ActivityFaceAuthGuideBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final TextView btnStart;

  private ActivityFaceAuthGuideBinding(@l0_2 LinearLayout rootView, @l0_2 TextView btnStart) {
    this.rootView = rootView;
    this.btnStart = btnStart;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityFaceAuthGuideBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityFaceAuthGuideBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is false here so root is the layout itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_face_auth_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityFaceAuthGuideBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = d_2.a(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      return new ActivityFaceAuthGuideBinding((LinearLayout) rootView, btnStart);
    }
    // id still holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
