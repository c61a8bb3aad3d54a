/*
 * Binds the activity_person_submit form: three text fields, two containers, an occupation text,
 * three image views, an agreement check box and a submit text view. bind checks each of the eleven
 * ids in order inside a labelled block and builds the binding only when all are present; otherwise
 * it reports the first absent one by name in a NullPointerException. The private constructor just
 * stores the checked views.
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
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

/** The form of activity_person_submit: personal certification by ID-card photos. */
public final class ActivityPersonSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final LinearLayout llOccupation;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Reached only from bind, so every argument has already been found and type-checked.
   */
  private ActivityPersonSubmitBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull EditText etIdCard, @NonNull LinearLayout llAddress, @NonNull EditText etAddress, @NonNull LinearLayout llOccupation, @NonNull TextView tvOccupation, @NonNull ImageView ivFront, @NonNull ImageView ivBack, @NonNull ImageView ivHand, @NonNull CheckBox cbAgree, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etName = etName;
    this.etIdCard = etIdCard;
    this.llAddress = llAddress;
    this.etAddress = etAddress;
    this.llOccupation = llOccupation;
    this.tvOccupation = tvOccupation;
    this.ivFront = ivFront;
    this.ivBack = ivBack;
    this.ivHand = ivHand;
    this.cbAgree = cbAgree;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only when asked, so bind always gets the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_person_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonSubmitBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; because it is set before each lookup, it names the missing
    // view when a break leaves the block.
    int id;
    missingId: {
      id = R.id.et_name;
      // The lookup covers the root's descendants but not the root. The assignment's type check
      // turns a view of another class under et_name into a ClassCastException.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }
      // ll_address and et_address are both required and checked separately; with only et_address
      // missing, the error names et_address.
      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }
      id = R.id.ll_occupation;
      LinearLayout llOccupation = ViewBindings.findChildViewById(rootView, id);
      if (llOccupation == null) {
        break missingId;
      }
      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }
      id = R.id.iv_front;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }
      // btn_submit is the last check, so its absence is reported only if every earlier id was
      // found.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed.
      return new ActivityPersonSubmitBinding((LinearLayout) rootView, etName, etIdCard, llAddress, etAddress, llOccupation, tvOccupation, ivFront, ivBack, ivHand, cbAgree, btnSubmit);
    }
    // getResourceName returns the id in package:id/entry form, so a missing iv_hand gives a
    // message ending in id/iv_hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
