package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the eleven views of activity_help; all are looked up once in bind() and are never null
 * afterward.
 */
public final class ActivityHelpBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final LinearLayout llCall;

  @l0_2
  public final LinearLayout llFeedback;

  @l0_2
  public final LinearLayout llPayInfo;

  @l0_2
  public final LinearLayout llRecord;

  @l0_2
  public final LinearLayout llScreen;

  @l0_2
  public final LinearLayout llTakePicture;

  @l0_2
  public final LinearLayout llVideoTape;

  @l0_2
  public final TextView tvCall;

  @l0_2
  public final TextView tvIpReg;

  @l0_2
  public final TextView tvPayInfo;

  @l0_2
  public final TextView tvProductContent;

  private ActivityHelpBinding(@l0_2 LinearLayout rootView, @l0_2 LinearLayout llCall,
      @l0_2 LinearLayout llFeedback, @l0_2 LinearLayout llPayInfo, @l0_2 LinearLayout llRecord,
      @l0_2 LinearLayout llScreen, @l0_2 LinearLayout llTakePicture, @l0_2 LinearLayout llVideoTape,
      @l0_2 TextView tvCall, @l0_2 TextView tvIpReg, @l0_2 TextView tvPayInfo,
      @l0_2 TextView tvProductContent) {
    this.rootView = rootView;
    this.llCall = llCall;
    this.llFeedback = llFeedback;
    this.llPayInfo = llPayInfo;
    this.llRecord = llRecord;
    this.llScreen = llScreen;
    this.llTakePicture = llTakePicture;
    this.llVideoTape = llVideoTape;
    this.tvCall = tvCall;
    this.tvIpReg = tvIpReg;
    this.tvPayInfo = tvPayInfo;
    this.tvProductContent = tvProductContent;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityHelpBinding inflate(@l0_2 LayoutInflater inflater) {
    // With no parent, layout params declared on the root of the layout are not applied to it.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityHelpBinding inflate(@l0_2 LayoutInflater inflater, @n0_2 ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so root is the layout itself, not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing only the first one is reported.
   */
  @l0_2
  public static ActivityHelpBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.ll_call;
      LinearLayout llCall = d_2.a(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = d_2.a(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_pay_info;
      LinearLayout llPayInfo = d_2.a(rootView, id);
      if (llPayInfo == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = d_2.a(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      LinearLayout llScreen = d_2.a(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ll_take_picture;
      LinearLayout llTakePicture = d_2.a(rootView, id);
      if (llTakePicture == null) {
        break missingId;
      }

      id = R.id.ll_video_tape;
      LinearLayout llVideoTape = d_2.a(rootView, id);
      if (llVideoTape == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = d_2.a(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_ip_reg;
      TextView tvIpReg = d_2.a(rootView, id);
      if (tvIpReg == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView tvPayInfo = d_2.a(rootView, id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_content;
      TextView tvProductContent = d_2.a(rootView, id);
      if (tvProductContent == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityHelpBinding((LinearLayout) rootView, llCall, llFeedback, llPayInfo,
          llRecord, llScreen, llTakePicture, llVideoTape, tvCall, tvIpReg, tvPayInfo,
          tvProductContent);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
