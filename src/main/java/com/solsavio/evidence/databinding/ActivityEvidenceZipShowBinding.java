/*
 * Holds the two child views of activity_evidence_zip_show, a VideoView and a FrameLayout, under a
 * LinearLayout root. inflate builds the layout and forwards its root to bind, which finds both
 * views or throws naming the first one it cannot find.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * A video evidence with its screenshots.
 */
public final class ActivityEvidenceZipShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout flPics;

  private ActivityEvidenceZipShowBinding(@NonNull LinearLayout rootView, @NonNull VideoView videoView, @NonNull FrameLayout flPics) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.flPics = flPics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceZipShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceZipShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView, so
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.activity_evidence_zip_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceZipShowBinding bind(@NonNull View rootView) {
    // Looks the views up in field order. If both are absent, the error names video_view, because
    // flPics is never reached.
    VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
    if (videoView == null) return missing(rootView, R.id.video_view);
    FrameLayout flPics = ViewBindings.findChildViewById(rootView, R.id.fl_pics);
    if (flPics == null) return missing(rootView, R.id.fl_pics);
    // The cast to LinearLayout throws ClassCastException if the layout root is of another type.
    return new ActivityEvidenceZipShowBinding((LinearLayout) rootView, videoView, flPics);
  }

  /**
   * Always throws. The binding return type lets bind write return missing(...), so each failing
   * branch visibly ends the method.
   */
  private static ActivityEvidenceZipShowBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
