/*
 * Binds the fragment_account layout to 37 typed final view fields plus a LinearLayout root. The
 * usual path is inflate, which builds the layout, optionally attaches it, and passes the root to
 * bind; bind also works on a tree inflated elsewhere. bind resolves every id in a fixed order and
 * creates the binding only when all are present. Otherwise it throws, naming the first missing id.
 * The fields are assigned once in the private constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.common.widget.xrecyclerview.refresh.XRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its type matches the cast in bind, so the layout root has to
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView fields from ivAuth to ivSwitch are eleven separate views, each looked up by its
   * own id in bind.
   */
  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivCancellation;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivKol;

  @NonNull
  public final ImageView ivKolTips;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivPhoneChange;

  @NonNull
  public final ImageView ivPolicy;

  @NonNull
  public final ImageView ivSignOut;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * The ll fields are LinearLayouts looked up by id; they are distinct from the root.
   */
  @NonNull
  public final LinearLayout llAuthType;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llScan;

  /**
   * The rl prefix does not fix the type: rlCancellation, rlCustomer and several others are
   * LinearLayouts, while rlKol, rlOrder and rlOrderTips are RelativeLayouts, so the declared type
   * must match the class used in the layout.
   */
  @NonNull
  public final LinearLayout rlCancellation;

  @NonNull
  public final LinearLayout rlCustomer;

  @NonNull
  public final LinearLayout rlDebugMode;

  @NonNull
  public final LinearLayout rlHelp;

  /**
   * One of only three RelativeLayout fields; the matching local variable in bind uses the same
   * type.
   */
  @NonNull
  public final RelativeLayout rlKol;

  @NonNull
  public final LinearLayout rlMessage;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlOrderTips;

  @NonNull
  public final LinearLayout rlPhoneChange;

  @NonNull
  public final LinearLayout rlPolicy;

  @NonNull
  public final LinearLayout rlSignOut;

  @NonNull
  public final LinearLayout rlSwitch;

  /**
   * The nine TextView fields from tvAccount to tvVersion are each resolved by their own id.
   */
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvIdentiTg;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderTips;

  @NonNull
  public final TextView tvPlatformProtocol;

  @NonNull
  public final TextView tvVersion;

  /**
   * Declared as a plain View, so this lookup succeeds for any view class with that id.
   */
  @NonNull
  public final View vStatus;

  /**
   * Typed as the shared XRefreshLayout widget, so the layout must use that class under x_refresh
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRefreshLayout xRefresh;

  /**
   * Parameters arrive in the same order bind resolves them; all are non-null because bind passes
   * them only after every lookup has succeeded.
   */
  private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuth,
      @NonNull ImageView ivCancellation, @NonNull ImageView ivCustomer, @NonNull ImageView ivHelp,
      @NonNull ImageView ivKol, @NonNull ImageView ivKolTips, @NonNull ImageView ivOrder,
      @NonNull ImageView ivPhoneChange, @NonNull ImageView ivPolicy, @NonNull ImageView ivSignOut,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout llAuthType,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llScan,
      @NonNull LinearLayout rlCancellation, @NonNull LinearLayout rlCustomer,
      @NonNull LinearLayout rlDebugMode, @NonNull LinearLayout rlHelp,
      @NonNull RelativeLayout rlKol, @NonNull LinearLayout rlMessage,
      @NonNull RelativeLayout rlOrder, @NonNull RelativeLayout rlOrderTips,
      @NonNull LinearLayout rlPhoneChange, @NonNull LinearLayout rlPolicy,
      @NonNull LinearLayout rlSignOut, @NonNull LinearLayout rlSwitch, @NonNull TextView tvAccount,
      @NonNull TextView tvAuth, @NonNull TextView tvIdentiTg, @NonNull TextView tvMessage,
      @NonNull TextView tvMobile, @NonNull TextView tvMoney, @NonNull TextView tvOrderTips,
      @NonNull TextView tvPlatformProtocol, @NonNull TextView tvVersion, @NonNull View vStatus,
      @NonNull XRefreshLayout xRefresh) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivCancellation = ivCancellation;
    this.ivCustomer = ivCustomer;
    this.ivHelp = ivHelp;
    this.ivKol = ivKol;
    this.ivKolTips = ivKolTips;
    this.ivOrder = ivOrder;
    this.ivPhoneChange = ivPhoneChange;
    this.ivPolicy = ivPolicy;
    this.ivSignOut = ivSignOut;
    this.ivSwitch = ivSwitch;
    this.llAuthType = llAuthType;
    this.llRecharge = llRecharge;
    this.llScan = llScan;
    this.rlCancellation = rlCancellation;
    this.rlCustomer = rlCustomer;
    this.rlDebugMode = rlDebugMode;
    this.rlHelp = rlHelp;
    this.rlKol = rlKol;
    this.rlMessage = rlMessage;
    this.rlOrder = rlOrder;
    this.rlOrderTips = rlOrderTips;
    this.rlPhoneChange = rlPhoneChange;
    this.rlPolicy = rlPolicy;
    this.rlSignOut = rlSignOut;
    this.rlSwitch = rlSwitch;
    this.tvAccount = tvAccount;
    this.tvAuth = tvAuth;
    this.tvIdentiTg = tvIdentiTg;
    this.tvMessage = tvMessage;
    this.tvMobile = tvMobile;
    this.tvMoney = tvMoney;
    this.tvOrderTips = tvOrderTips;
    this.tvPlatformProtocol = tvPlatformProtocol;
    this.tvVersion = tvVersion;
    this.vStatus = vStatus;
    this.xRefresh = xRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment: the view gets no parent layout
    // parameters and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root instead of parent
    // while parent still supplies layout parameters. Attaching is then done with addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws only once the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup; when a lookup returns null, the break jumps past the
    // return with id still naming that view, and the message below reports it.
    missingId: {
      id = R.id.iv_auth;
      // findChildViewById returns whatever type the variable expects, so a view with this id but a
      // different class fails with ClassCastException at this assignment, not with the
      // missing-view error.
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_cancellation;
      ImageView ivCancellation = ViewBindings.findChildViewById(rootView, id);
      if (ivCancellation == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_kol;
      ImageView ivKol = ViewBindings.findChildViewById(rootView, id);
      if (ivKol == null) {
        break missingId;
      }

      id = R.id.iv_kol_tips;
      ImageView ivKolTips = ViewBindings.findChildViewById(rootView, id);
      if (ivKolTips == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_phone_change;
      ImageView ivPhoneChange = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneChange == null) {
        break missingId;
      }

      id = R.id.iv_policy;
      ImageView ivPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicy == null) {
        break missingId;
      }

      id = R.id.iv_sign_out;
      ImageView ivSignOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSignOut == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_auth_type;
      LinearLayout llAuthType = ViewBindings.findChildViewById(rootView, id);
      if (llAuthType == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.rl_cancellation;
      // Typed as LinearLayout despite the rl prefix; changing the layout element to a
      // RelativeLayout would make this assignment throw.
      LinearLayout rlCancellation = ViewBindings.findChildViewById(rootView, id);
      if (rlCancellation == null) {
        break missingId;
      }

      id = R.id.rl_customer;
      LinearLayout rlCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomer == null) {
        break missingId;
      }

      id = R.id.rl_debug_mode;
      LinearLayout rlDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDebugMode == null) {
        break missingId;
      }

      id = R.id.rl_help;
      LinearLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_kol;
      // Unlike most rl lookups, this one expects a RelativeLayout.
      RelativeLayout rlKol = ViewBindings.findChildViewById(rootView, id);
      if (rlKol == null) {
        break missingId;
      }

      id = R.id.rl_message;
      LinearLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_order;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.rl_order_tips;
      RelativeLayout rlOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTips == null) {
        break missingId;
      }

      id = R.id.rl_phone_change;
      LinearLayout rlPhoneChange = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneChange == null) {
        break missingId;
      }

      id = R.id.rl_policy;
      LinearLayout rlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.rl_sign_out;
      LinearLayout rlSignOut = ViewBindings.findChildViewById(rootView, id);
      if (rlSignOut == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      LinearLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_identi_tg;
      TextView tvIdentiTg = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentiTg == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      TextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_platform_protocol;
      TextView tvPlatformProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformProtocol == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_status;
      // Typed as View, so any class under v_status passes; only a missing id stops it.
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.x_refresh;
      // The final lookup; if only x_refresh is missing, all 36 earlier lookups succeed before the
      // exception is raised.
      XRefreshLayout xRefresh = ViewBindings.findChildViewById(rootView, id);
      if (xRefresh == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAccountBinding((LinearLayout) rootView, ivAuth, ivCancellation,
          ivCustomer, ivHelp, ivKol, ivKolTips, ivOrder, ivPhoneChange, ivPolicy, ivSignOut,
          ivSwitch, llAuthType, llRecharge, llScan, rlCancellation, rlCustomer, rlDebugMode, rlHelp,
          rlKol, rlMessage, rlOrder, rlOrderTips, rlPhoneChange, rlPolicy, rlSignOut, rlSwitch,
          tvAccount, tvAuth, tvIdentiTg, tvMessage, tvMobile, tvMoney, tvOrderTips,
          tvPlatformProtocol, tvVersion, vStatus, xRefresh);
    }
    // Example: if rl_debug_mode is absent, id holds R.id.rl_debug_mode and the exception names
    // that resource; the later lookups from rl_help onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
