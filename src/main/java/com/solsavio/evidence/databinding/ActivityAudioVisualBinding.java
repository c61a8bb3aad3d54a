/*
 * Holds typed references to five child views of R.layout.activity_audio_visual, whose root is a
 * LinearLayout. bind looks them up in field order and builds the binding only when all are found;
 * the first missing id makes missing throw a NullPointerException naming it. inflate creates the
 * layout detached, attaches it to the parent on request, and passes the layout root to bind.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * The files of an audio-visual or online attestation.
 */
public final class ActivityAudioVisualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llZip;

  /**
   * Private, so bind is the only way to create one, which keeps all five fields non-null.
   */
  private ActivityAudioVisualBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull ImageView ivPreview, @NonNull LinearLayout llVideo, @NonNull LinearLayout llImage, @NonNull LinearLayout llZip) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivPreview = ivPreview;
    this.llVideo = llVideo;
    this.llImage = llImage;
    this.llZip = llZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioVisualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioVisualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; passing true with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_audio_visual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioVisualBinding bind(@NonNull View rootView) {
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    // Returning missing's result only satisfies the compiler, since missing always throws.
    if (tvName == null) return missing(rootView, R.id.tv_name);
    ImageView ivPreview = ViewBindings.findChildViewById(rootView, R.id.iv_preview);
    if (ivPreview == null) return missing(rootView, R.id.iv_preview);
    LinearLayout llVideo = ViewBindings.findChildViewById(rootView, R.id.ll_video);
    if (llVideo == null) return missing(rootView, R.id.ll_video);
    LinearLayout llImage = ViewBindings.findChildViewById(rootView, R.id.ll_image);
    if (llImage == null) return missing(rootView, R.id.ll_image);
    LinearLayout llZip = ViewBindings.findChildViewById(rootView, R.id.ll_zip);
    if (llZip == null) return missing(rootView, R.id.ll_zip);
    // A root other than a LinearLayout throws ClassCastException here, after every lookup has
    // passed.
    return new ActivityAudioVisualBinding((LinearLayout) rootView, tvName, ivPreview, llVideo, llImage, llZip);
  }

  private static ActivityAudioVisualBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
