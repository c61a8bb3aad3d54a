/*
 * Binds the popup_chain_filter layout, whose root is a FrameLayout, to final fields: a confirm
 * text view, a content LinearLayout, seven option text views and a plain background view. inflate
 * creates the layout, attaches it to a parent only when asked, and delegates to bind. bind looks
 * up the ten children by ID in a fixed order and builds the instance through the private
 * constructor. Because bind throws at the first missing ID, a binding it returns has every field
 * non-null.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 链筛选弹出窗口的视图绑定类
 */
public final class PopupChainFilterBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot typed as FrameLayout rather than View, so callers can use
     * it without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final LinearLayout popupContent;

    @NonNull
    public final TextView tvFilterAll;

    @NonNull
    public final TextView tvFilterFile;

    @NonNull
    public final TextView tvFilterHash;

    @NonNull
    public final TextView tvStatusExpired;

    @NonNull
    public final TextView tvStatusExpiring;

    @NonNull
    public final TextView tvStatusNormal;

    @NonNull
    public final TextView tvStorageAll;

    /**
     * Typed only as View because bind fetches it without a cast, so any widget class carrying this
     * ID satisfies the lookup.
     */
    @NonNull
    public final View viewBackground;

    /**
     * Reached only from bind, after every argument has passed its null check. Nine parameters are
     * views of the same kinds in a long run, so the order in bind must match exactly; the compiler
     * cannot catch a swapped pair.
     */
    private PopupChainFilterBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
            @NonNull LinearLayout popupContent, @NonNull TextView tvFilterAll,
            @NonNull TextView tvFilterFile, @NonNull TextView tvFilterHash,
            @NonNull TextView tvStatusExpired, @NonNull TextView tvStatusExpiring,
            @NonNull TextView tvStatusNormal, @NonNull TextView tvStorageAll,
            @NonNull View viewBackground) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.popupContent = popupContent;
        this.tvFilterAll = tvFilterAll;
        this.tvFilterFile = tvFilterFile;
        this.tvFilterHash = tvFilterHash;
        this.tvStatusExpired = tvStatusExpired;
        this.tvStatusExpiring = tvStatusExpiring;
        this.tvStatusNormal = tvStatusNormal;
        this.tvStorageAll = tvStorageAll;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root's XML
     * layout parameters are not resolved against any container.
     */
    @NonNull
    public static PopupChainFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChainFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while inflating gives the root layout parameters suited to that
        // container, but attaching is always done by the explicit addView below. That call needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popup_chain_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupChainFilterBinding bind(@NonNull View rootView) {
        // Each step stores the next ID in id before the lookup. When one returns null, the nested
        // ifs fall through with id still holding that ID, and the later views are never searched.
        int id = R.id.btn_confirm;
        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm != null) {
            id = R.id.popup_content;
            LinearLayout popupContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (popupContent != null) {
                id = R.id.tv_filter_all;
                TextView tvFilterAll = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvFilterAll != null) {
                    id = R.id.tv_filter_file;
                    TextView tvFilterFile = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvFilterFile != null) {
                        id = R.id.tv_filter_hash;
                        TextView tvFilterHash = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvFilterHash != null) {
                            id = R.id.tv_status_expired;
                            TextView tvStatusExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvStatusExpired != null) {
                                id = R.id.tv_status_expiring;
                                TextView tvStatusExpiring = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvStatusExpiring != null) {
                                    id = R.id.tv_status_normal;
                                    TextView tvStatusNormal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvStatusNormal != null) {
                                        id = R.id.tv_storage_all;
                                        TextView tvStorageAll = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvStorageAll != null) {
                                            id = R.id.view_background;
                                            View viewBackground = ViewBindings.findChildViewById(rootView, id);
                                            if (viewBackground != null) {
                                                // The root cast assumes the layout's top element is
                                                // a FrameLayout; any other root class throws
                                                // ClassCastException here.
                                                return new PopupChainFilterBinding((FrameLayout) rootView,
                                                        btnConfirm,
                                                        popupContent,
                                                        tvFilterAll,
                                                        tvFilterFile,
                                                        tvFilterHash,
                                                        tvStatusExpired,
                                                        tvStatusExpiring,
                                                        tvStatusNormal,
                                                        tvStorageAll,
                                                        viewBackground);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports only the first absent view. For example, a layout missing both tv_filter_hash
        // and tv_storage_all names only tv_filter_hash, because its check comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
