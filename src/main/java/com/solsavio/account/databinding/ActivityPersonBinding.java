/*
 * Binds activity_person: a submit text view, two containers, six text views and three image views,
 * all of them required. bind looks up the twelve ids one after another inside a labelled block,
 * and the first absent one sends control past the constructor call to the exception, with id still
 * holding that absent id. The private constructor only stores the checked views, so every instance
 * holds all twelve.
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

/** The personal certificate of activity_person. */
public final class ActivityPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llImgContainer;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvIdAddress;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardReverse;

  @NonNull
  public final ImageView ivIdCard;

  /**
   * The parameters come in the same order in which bind checks the ids, with the cast root first.
   */
  private ActivityPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit, @NonNull LinearLayout llAddress, @NonNull LinearLayout llImgContainer, @NonNull TextView tvType, @NonNull TextView tvName, @NonNull TextView tvSex, @NonNull TextView tvOccupation, @NonNull TextView tvIdCard, @NonNull TextView tvIdAddress, @NonNull ImageView ivIdCardFront, @NonNull ImageView ivIdCardReverse, @NonNull ImageView ivIdCard) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llAddress = llAddress;
    this.llImgContainer = llImgContainer;
    this.tvType = tvType;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvOccupation = tvOccupation;
    this.tvIdCard = tvIdCard;
    this.tvIdAddress = tvIdAddress;
    this.ivIdCardFront = ivIdCardFront;
    this.ivIdCardReverse = ivIdCardReverse;
    this.ivIdCard = ivIdCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts to
    // LinearLayout; passing parent still resolves the root's layout_ attributes against it.
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // Assigned before each lookup and left alone by the lookup, so the break carries the missing
    // id out of the block.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // The search skips the root itself and covers the rest of the tree. The declared type is
      // checked at the assignment, so a view of another class under btn_submit throws
      // ClassCastException here.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }
      id = R.id.ll_img_container;
      LinearLayout llImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImgContainer == null) {
        break missingId;
      }
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }
      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }
      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }
      id = R.id.tv_id_address;
      TextView tvIdAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIdAddress == null) {
        break missingId;
      }
      id = R.id.iv_id_card_front;
      ImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }
      id = R.id.iv_id_card_reverse;
      ImageView ivIdCardReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardReverse == null) {
        break missingId;
      }
      // iv_id_card is checked last; if it and an earlier view such as tv_sex are both missing, the
      // message names tv_sex.
      id = R.id.iv_id_card;
      ImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      // The root cast happens only now, after all twelve lookups have succeeded.
      return new ActivityPersonBinding((LinearLayout) rootView, btnSubmit, llAddress, llImgContainer, tvType, tvName, tvSex, tvOccupation, tvIdCard, tvIdAddress, ivIdCardFront, ivIdCardReverse, ivIdCard);
    }
    // The label missingId and this local share a name without conflict, because Java keeps labels
    // apart from variables. The name comes as package:id/entry, so a missing ll_img_container
    // gives a message ending in id/ll_img_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
