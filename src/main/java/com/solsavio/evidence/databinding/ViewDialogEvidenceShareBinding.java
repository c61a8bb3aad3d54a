/*
 * Binds the view_dialog_evidence_share layout to six typed fields. One is the LinearLayout root
 * itself, under a second name; the others are four text views and a divider-like view. inflate
 * creates the layout, optionally attaches it, and calls bind. bind takes the root as the
 * container, looks up the remaining five children by ID, and builds the object. A missing child
 * makes bind throw, so a returned binding never holds null.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 证据分享对话框的视图绑定类
 */
public final class ViewDialogEvidenceShareBinding implements ViewBinding {
    /**
     * This and llDialogContainer are filled from the same argument in bind, so both refer to the
     * one root object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDialogContainer;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogSure;

    @NonNull
    public final TextView tvUrl;

    /**
     * Typed as a plain View and fetched without a cast.
     */
    @NonNull
    public final View viewLine;

    private ViewDialogEvidenceShareBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDialogContainer, @NonNull TextView tvCode,
            @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSure,
            @NonNull TextView tvUrl, @NonNull View viewLine) {
        this.rootView = rootView;
        this.llDialogContainer = llDialogContainer;
        this.tvCode = tvCode;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogSure = tvDialogSure;
        this.tvUrl = tvUrl;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent or attaching, so the root's XML layout parameters are not resolved
     * against any container.
     */
    @NonNull
    public static ViewDialogEvidenceShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogEvidenceShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. addView attaches when requested and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_dialog_evidence_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogEvidenceShareBinding bind(@NonNull View rootView) {
        // 根布局本身即为对话框容器
        @NonNull LinearLayout llDialogContainer = (LinearLayout) rootView;

        // Only the five children are searched, so a missing ID can be one of these five only. id
        // tracks the current lookup so the error names the first child that is absent.
        int id = R.id.tv_code;
        TextView tvCode = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCode != null) {
            id = R.id.tv_dialog_cancel;
            TextView tvDialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCancel != null) {
                id = R.id.tv_dialog_sure;
                TextView tvDialogSure = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvDialogSure != null) {
                    id = R.id.tv_url;
                    TextView tvUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvUrl != null) {
                        id = R.id.view_line;
                        View viewLine = ViewBindings.findChildViewById(rootView, id);
                        if (viewLine != null) {
                            // The root is passed twice, as rootView and as llDialogContainer. A
                            // layout whose root is not a LinearLayout fails at the earlier cast,
                            // before any lookup.
                            return new ViewDialogEvidenceShareBinding(llDialogContainer,
                                    llDialogContainer,
                                    tvCode,
                                    tvDialogCancel,
                                    tvDialogSure,
                                    tvUrl,
                                    viewLine);
                        }
                    }
                }
            }
        }
        // For example, if tv_url is absent, the message ends with its name in the form
        // package:id/tv_url.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
