/*
 * Binds the activity_create_password layout. inflate produces the view tree, then bind finds the
 * password EditText, the eye ImageView and the next LinearLayout under the root and keeps them
 * with the root in final fields. bind is the only path that builds an instance, so a holder either
 * has all three views or is not created at all.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

public final class ActivityCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout llNext;

  private ActivityCreatePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword,
      @NonNull ImageView ivEye, @NonNull LinearLayout llNext) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivEye = ivEye;
    this.llNext = llNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root for bind, while parent, if
    // given, still supplies layout params. Attaching to parent is done by hand below.
    View root = inflater.inflate(R.layout.activity_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, with et_password and
      // iv_eye found but ll_next absent, id ends as R.id.ll_next and the error names it.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityCreatePasswordBinding((LinearLayout) rootView, etPassword, ivEye, llNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
