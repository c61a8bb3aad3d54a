/*
 * Gives typed access to the two LinearLayout children of activity_certification_select under a
 * LinearLayout root. inflate builds the tree and calls bind, which finds ll_person and then
 * ll_company and throws naming the first missing one; a layout lacking both reports ll_person.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.account.R;

/** The two kinds of certification of activity_certification_select. */
public final class ActivityCertificationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final LinearLayout llCompany;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private ActivityCertificationSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPerson, @NonNull LinearLayout llCompany) {
    this.rootView = rootView;
    this.llPerson = llPerson;
    this.llCompany = llCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both overloads end up here; the one-argument form passes a null parent and false.
    View root = inflater.inflate(R.layout.activity_certification_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_person;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }
      id = R.id.ll_company;
      // Reached only once ll_person was found.
      LinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      // With both children found, the remaining way to fail is a root that is not a LinearLayout,
      // through this cast.
      return new ActivityCertificationSelectBinding((LinearLayout) rootView, llPerson, llCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
