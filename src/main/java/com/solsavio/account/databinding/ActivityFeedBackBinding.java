/*
 * Binds the activity_feed_back layout under a LinearLayout root: two EditText inputs and two
 * TextViews. Both inflate overloads build the tree and call bind, which looks up et_content,
 * tv_count, et_contact and btn_submit in that order and throws naming the first one absent;
 * otherwise all four go to the private constructor.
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

/** 意见反馈: the text and a contact. */
public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Stores the four views bind found; nothing else creates an instance.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull TextView tvCount, @NonNull EditText etContact, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCount = tvCount;
    this.etContact = etContact;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the exception with id set.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Checked only after et_content was found, so a layout missing both reports et_content.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityFeedBackBinding((LinearLayout) rootView, etContent, tvCount, etContact, btnSubmit);
    }
    // Throws instead of returning null, so every returned binding has all four views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
