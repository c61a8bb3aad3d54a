/*
 * Holds typed references to the views of the activity_attorney layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind, which finds
 * each required child by ID in turn and either builds the binding or throws naming the first ID
 * not found. The private constructor is reached only from bind.
 */
package com.solsavio.account.databinding;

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

import com.solsavio.account.R;

/** The picture, template download and hint of activity_attorney (attorney letter, legal-person certificate, business licence). */
public final class ActivityAttorneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttorney;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final TextView tvDownloadHint;

  private ActivityAttorneyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAttorney, @NonNull LinearLayout llDownload, @NonNull TextView tvDownloadHint) {
    this.rootView = rootView;
    this.ivAttorney = ivAttorney;
    this.llDownload = llDownload;
    this.tvDownloadHint = tvDownloadHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttorneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttorneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout params without attaching it
    // yet.
    View root = inflater.inflate(R.layout.activity_attorney, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttorneyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID that was not found.
    missingId: {
      id = R.id.iv_attorney;
      ImageView ivAttorney = ViewBindings.findChildViewById(rootView, id);
      if (ivAttorney == null) {
        break missingId;
      }
      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }
      id = R.id.tv_download_hint;
      TextView tvDownloadHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHint == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new ActivityAttorneyBinding((LinearLayout) rootView, ivAttorney, llDownload, tvDownloadHint);
    }
    // getResourceName turns the int ID into its full name for the message, in the form
    // package:id/ll_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
