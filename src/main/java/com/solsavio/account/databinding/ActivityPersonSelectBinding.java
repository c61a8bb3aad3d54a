/*
 * Binds activity_person_select, whose only required child is the ll_photo container. bind fails
 * fast with a NullPointerException naming the id when that container is absent, so any instance
 * returned has both the root and ll_photo.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

/** The ways of personal certification of activity_person_select. */
public final class ActivityPersonSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPhoto;

  private ActivityPersonSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPhoto) {
    this.rootView = rootView;
    this.llPhoto = llPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the root's layout_ attributes are resolved against it even when it is
    // not attached; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_person_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_photo;
      // Matches descendants of the root only, not the root view itself.
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      return new ActivityPersonSelectBinding((LinearLayout) rootView, llPhoto);
    }
    // Reached only by the break above, so id here is R.id.ll_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
