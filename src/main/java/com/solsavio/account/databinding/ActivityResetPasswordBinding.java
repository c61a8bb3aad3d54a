/*
 * Holds typed references to the views of the password reset layout, so callers do not have to look
 * them up again. Both inflate overloads build the layout and end in bind, and a caller holding an
 * already inflated root can call bind directly. bind looks up each required child by id and either
 * builds the holder or throws, naming the first missing id. The include_layout child is wrapped by
 * ViewServiceSelectBinding.bind, so the views of that nested block are reached through
 * includeLayout.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solsavio.account.R;
import com.solsavio.account.widget.PasswordEditText;
import com.solsavio.common.widget.textview.TimeTextView;

/** Binds the password reset layout. */
public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to LinearLayout only after every child lookup
   * succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final PasswordEditText etPassword;

  /**
   * Nested binding built from the view found under include_layout, not the view itself.
   */
  @NonNull
  public final ViewServiceSelectBinding includeLayout;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TimeTextView tvCode;

  /**
   * Private, so an instance comes only from bind, after every child has been found.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReset, @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull PasswordEditText etPassword, @NonNull ViewServiceSelectBinding includeLayout, @NonNull LinearLayout llContainer, @NonNull TimeTextView tvCode) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.includeLayout = includeLayout;
    this.llContainer = llContainer;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root and bind receives
    // that root, not the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first child not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      PasswordEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View includeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutView == null) {
        break missingId;
      }
      ViewServiceSelectBinding includeLayout = ViewServiceSelectBinding.bind(includeLayoutView);

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TimeTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnReset, etCode, etMobile, etPassword, includeLayout, llContainer, tvCode);
    }
    // Turns the numeric id into its resource name, for example a name ending in id/et_code, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
