/*
 * Binds the activity_base layout to typed fields. inflate builds the view tree from the layout and
 * passes its root to bind. bind looks up the container frame and the title bar by id and wraps the
 * title bar in its own ViewTitleBarBinding. If a required view is absent, bind throws a
 * NullPointerException that names the missing resource.
 */
package com.solsavio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBaseContainer;

  /**
   * Holds a nested binding rather than a raw View, so the title bar's own child views are reached
   * through this field.
   */
  @NonNull
  public final ViewTitleBarBinding titleContainer;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBaseContainer, @NonNull ViewTitleBarBinding titleContainer) {
    this.rootView = rootView;
    this.flBaseContainer = flBaseContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the layout's root have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that it returns the layout's own root, which
    // bind needs; attaching is then done by hand when asked for.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // id always holds the last id looked up, so breaking out of this labeled block leaves it
    // naming the view that was not found.
    missingId: {
      id = R.id.fl_base_container;
      FrameLayout flBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBaseContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      ViewTitleBarBinding binding_titleContainer = ViewTitleBarBinding.bind(titleContainer);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBaseBinding((LinearLayout) rootView, flBaseContainer,
          binding_titleContainer);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
