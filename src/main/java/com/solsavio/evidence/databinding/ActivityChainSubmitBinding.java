/*
 * Binds activity_chain_submit: a ScrollView root with nine required children. They are the etLabel
 * field, the llFiles group with tvFiles and tvAddFile, the llHash group with the etFileName and
 * etFileHash fields, the cbCheck box and btnSubmit. inflate produces the root and hands it to
 * bind. bind resolves each id in a fixed order and fails on the first absent one, and the private
 * constructor only stores the results.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Files or one typed hash to put on the chain.
 */
public final class ActivityChainSubmitBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etLabel;

  @NonNull
  public final LinearLayout llFiles;

  @NonNull
  public final TextView tvFiles;

  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final LinearLayout llHash;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final EditText etFileHash;

  @NonNull
  public final CheckBox cbCheck;

  /**
   * Typed as TextView whatever its name suggests. The view under btn_submit may be any TextView
   * subclass, but a view that is not a TextView fails with a ClassCastException at its lookup in
   * bind.
   */
  @NonNull
  public final TextView btnSubmit;

  private ActivityChainSubmitBinding(@NonNull ScrollView rootView, @NonNull EditText etLabel, @NonNull LinearLayout llFiles, @NonNull TextView tvFiles, @NonNull TextView tvAddFile, @NonNull LinearLayout llHash, @NonNull EditText etFileName, @NonNull EditText etFileHash, @NonNull CheckBox cbCheck, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etLabel = etLabel;
    this.llFiles = llFiles;
    this.tvFiles = tvFiles;
    this.tvAddFile = tvAddFile;
    this.llHash = llHash;
    this.etFileName = etFileName;
    this.etFileHash = etFileHash;
    this.cbCheck = cbCheck;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChainSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChainSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, while parent still supplies layout params. The
    // addView below is the only attach step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chain_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChainSubmitBinding bind(@NonNull View rootView) {
    // Lookup order decides which id the exception names. With et_label present but both ll_files
    // and cb_check missing, the message names ll_files, the second id checked.
    EditText etLabel = ViewBindings.findChildViewById(rootView, R.id.et_label);
    if (etLabel == null) return missing(rootView, R.id.et_label);
    LinearLayout llFiles = ViewBindings.findChildViewById(rootView, R.id.ll_files);
    if (llFiles == null) return missing(rootView, R.id.ll_files);
    TextView tvFiles = ViewBindings.findChildViewById(rootView, R.id.tv_files);
    if (tvFiles == null) return missing(rootView, R.id.tv_files);
    TextView tvAddFile = ViewBindings.findChildViewById(rootView, R.id.tv_add_file);
    if (tvAddFile == null) return missing(rootView, R.id.tv_add_file);
    LinearLayout llHash = ViewBindings.findChildViewById(rootView, R.id.ll_hash);
    if (llHash == null) return missing(rootView, R.id.ll_hash);
    EditText etFileName = ViewBindings.findChildViewById(rootView, R.id.et_file_name);
    if (etFileName == null) return missing(rootView, R.id.et_file_name);
    EditText etFileHash = ViewBindings.findChildViewById(rootView, R.id.et_file_hash);
    if (etFileHash == null) return missing(rootView, R.id.et_file_hash);
    CheckBox cbCheck = ViewBindings.findChildViewById(rootView, R.id.cb_check);
    if (cbCheck == null) return missing(rootView, R.id.cb_check);
    TextView btnSubmit = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
    if (btnSubmit == null) return missing(rootView, R.id.btn_submit);
    // The ScrollView cast is not checked until here, so a layout whose root is another type fails
    // only after all nine children were found.
    return new ActivityChainSubmitBinding((ScrollView) rootView, etLabel, llFiles, tvFiles, tvAddFile, llHash, etFileName, etFileHash, cbCheck, btnSubmit);
  }

  /**
   * Never returns normally; the return type only lets bind write each failure as a return.
   * getResourceName turns the numeric id into a readable name for the message.
   */
  private static ActivityChainSubmitBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
