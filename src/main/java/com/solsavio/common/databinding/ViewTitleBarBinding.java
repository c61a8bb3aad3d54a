/*
 * Typed handles on the title bar layout's views. They are built only through bind, which looks up
 * four child ids under a given root.
 */
package com.solsavio.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.common.R;

/** Holds the views of the view_title_bar layout: back icon, title, right text and icon. */
public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView ivRight;

  /**
   * Private, so bind is the only way to build one, and only after every view has been found.
   */
  private ViewTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull TextView tvTitle, @NonNull TextView tvRight, @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvTitle = tvTitle;
    this.tvRight = tvRight;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView by id and returns null when the id is absent.
    ImageView ivLeft = ViewBindings.findChildViewById(rootView, R.id.iv_title_left);
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title_text);
    TextView tvRight = ViewBindings.findChildViewById(rootView, R.id.tv_title_right);
    ImageView ivRight = ViewBindings.findChildViewById(rootView, R.id.iv_title_right);
    // Any missing view fails at once with NullPointerException, so the public fields are never
    // null afterwards.
    if (ivLeft == null || tvTitle == null || tvRight == null || ivRight == null) {
      throw new NullPointerException("Missing required view in view_title_bar");
    }
    // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
    return new ViewTitleBarBinding((RelativeLayout) rootView, ivLeft, tvTitle, tvRight, ivRight);
  }
}
