/*
 * Holds the views of activity_kol_submit: an image, a name field, an agreement check box and a
 * submit text view. Inflating always goes through bind, and bind goes straight to the private
 * constructor, which fills each field by findViewById. Each field's type is enforced at its
 * assignment, so a view of another class under one of these ids fails there with
 * ClassCastException.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.solsavio.account.R;

/** 申请KOL: the certificate picture, the name and the agreement. */
public final class ActivityKolSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCertificate;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView btnSubmit;

  private ActivityKolSubmitBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.ivCertificate = rootView.findViewById(R.id.iv_certificate);
    this.etName = rootView.findViewById(R.id.et_name);
    this.cbAgree = rootView.findViewById(R.id.cb_agree);
    this.btnSubmit = rootView.findViewById(R.id.btn_submit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKolSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKolSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kol_submit, parent, false);
    if (attachToParent) {
      // parent is not checked before this call, so attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKolSubmitBinding bind(@NonNull View rootView) {
    return new ActivityKolSubmitBinding(rootView);
  }
}
