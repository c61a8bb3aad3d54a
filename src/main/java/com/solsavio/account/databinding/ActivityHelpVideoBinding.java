/*
 * Binds the activity_help_video layout: a FrameLayout root with one VideoView under ID video_view.
 * inflate builds the tree and passes it to bind, which returns a binding only when that VideoView
 * is found and otherwise throws with the ID's resource name.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

/** One help video. */
public final class ActivityHelpVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, after the lookup has succeeded.
   */
  private ActivityHelpVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if given, only supplies layout params until the next step adds
    // the root to it.
    View root = inflater.inflate(R.layout.activity_help_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_view;
      // Looks below the root, so the VideoView must be a child or deeper, not the root.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout.
      return new ActivityHelpVideoBinding((FrameLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
