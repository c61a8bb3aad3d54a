/*
 * Holds references to the input field, the image, the container and the title of the picture code
 * block. Its layout has no root of its own: inflate adds the children straight into the given
 * parent, then binds that parent. bind finds each child by id, throws on the first one absent, and
 * keeps the given view itself as the root.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solsavio.account.R;

/** Binds the picture-code block, a merge layout inflated into its parent. */
public final class ViewLoginCodePicVerifyBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, because the root is whatever parent the block was
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etCodeResult;

  @NonNull
  public final ImageView ivCodeResult;

  @NonNull
  public final LinearLayout llPicVerifyContainer;

  @NonNull
  public final TextView tvPicVerifyTitle;

  /**
   * Private, so instances come only from bind once all four children are found.
   */
  private ViewLoginCodePicVerifyBinding(@NonNull View rootView, @NonNull EditText etCodeResult, @NonNull ImageView ivCodeResult, @NonNull LinearLayout llPicVerifyContainer, @NonNull TextView tvPicVerifyTitle) {
    this.rootView = rootView;
    this.etCodeResult = etCodeResult;
    this.ivCodeResult = ivCodeResult;
    this.llPicVerifyContainer = llPicVerifyContainer;
    this.tvPicVerifyTitle = tvPicVerifyTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the children need a parent to be added to.
   */
  @NonNull
  public static ViewLoginCodePicVerifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the children to parent directly, so nothing is added by
    // hand.
    inflater.inflate(R.layout.view_login_code_pic_verify, parent);
    // Binds the parent, since it is the view that now holds the inflated children.
    return bind(parent);
  }

  @NonNull
  public static ViewLoginCodePicVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the child that failed; lookups run
    // in the order et_code_result, iv_code_result, ll_pic_verify_container, tv_pic_verify_title.
    missingId: {
      id = R.id.et_code_result;
      EditText etCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (etCodeResult == null) {
        break missingId;
      }

      id = R.id.iv_code_result;
      ImageView ivCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeResult == null) {
        break missingId;
      }

      id = R.id.ll_pic_verify_container;
      LinearLayout llPicVerifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPicVerifyContainer == null) {
        break missingId;
      }

      id = R.id.tv_pic_verify_title;
      TextView tvPicVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicVerifyTitle == null) {
        break missingId;
      }

      // The root is passed without a cast, so any parent type is accepted.
      return new ViewLoginCodePicVerifyBinding(rootView, etCodeResult, ivCodeResult, llPicVerifyContainer, tvPicVerifyTitle);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
