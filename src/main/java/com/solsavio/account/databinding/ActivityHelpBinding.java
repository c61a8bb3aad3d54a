/*
 * Binds the activity_help layout to a holder of eleven views, seven LinearLayout rows and four
 * TextViews, plus the LinearLayout root. inflate builds the tree and passes its root to bind,
 * which resolves each ID in turn under that root. The private constructor is called only when all
 * eleven views are found, so a holder never carries a null field. A missing view ends binding with
 * a NullPointerException that names the resource.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPayInfo;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llScreen;

  @NonNull
  public final LinearLayout llTakePicture;

  @NonNull
  public final LinearLayout llVideoTape;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvIpReg;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView tvProductContent;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null and the
   * argument order matches the order of the lookups.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llPayInfo, @NonNull LinearLayout llRecord,
      @NonNull LinearLayout llScreen, @NonNull LinearLayout llTakePicture, @NonNull LinearLayout llVideoTape,
      @NonNull TextView tvCall, @NonNull TextView tvIpReg, @NonNull TextView tvPayInfo,
      @NonNull TextView tvProductContent) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root then has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is this layout's root, which bind casts.
    // When parent is given, it only supplies layout params until addView attaches the root below,
    // and that call fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the error below.
    int id;
    // id is reassigned before each lookup so that, on a break, it holds the failing ID. For
    // example, if ll_call and ll_feedback resolve but ll_pay_info does not, checking stops there,
    // the message names ll_pay_info, and the later views are never looked up.
    missingId: {
      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_pay_info;
      LinearLayout llPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPayInfo == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      LinearLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ll_take_picture;
      LinearLayout llTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (llTakePicture == null) {
        break missingId;
      }

      id = R.id.ll_video_tape;
      LinearLayout llVideoTape = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTape == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_ip_reg;
      TextView tvIpReg = ViewBindings.findChildViewById(rootView, id);
      if (tvIpReg == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView tvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = R.id.tv_product_content;
      TextView tvProductContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProductContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; otherwise a
      // ClassCastException is thrown.
      return new ActivityHelpBinding((LinearLayout) rootView, llCall, llFeedback, llPayInfo,
          llRecord, llScreen, llTakePicture, llVideoTape, tvCall, tvIpReg, tvPayInfo,
          tvProductContent);
    }
    // getResourceName maps the numeric ID to its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
