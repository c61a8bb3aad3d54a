/*
 * Holds typed references to the views of the item_online_search layout, so code that fills a list
 * item needs no repeated lookups. Either inflate overload builds the layout, attaches it to a
 * parent if asked, and hands the new root to bind. bind can also be called directly on a view that
 * is already inflated. It finds eight child views by ID and passes them, with the root, to the
 * private constructor, so every field is set once and none is null.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.evidence.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 在线搜索列表项的视图绑定类
 */
public final class ItemOnlineSearchBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is LinearLayout, so callers need
     * no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final LinearLayout llType;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvType;

    /**
     * Only bind calls this, after checking each view for null. Most parameters share the TextView
     * type, so the argument order in bind must match this list; a swapped pair would still
     * compile.
     */
    private ItemOnlineSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
            @NonNull ImageView ivType, @NonNull LinearLayout llType, @NonNull TextView tvDate,
            @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvTips,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.ivType = ivType;
        this.llType = llType;
        this.tvDate = tvDate;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvTips = tvTips;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters from XML are not resolved against any
     * container, and nothing is attached.
     */
    @NonNull
    public static ItemOnlineSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnlineSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters for that container.
        // Attaching is left to the addView below, so a caller passing a null parent must pass
        // false.
        View root = inflater.inflate(R.layout.item_online_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnlineSearchBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so if a lookup returns null and control falls out
        // of the nested checks, id still names that view. Lookups stop at the first missing view.
        int id = R.id.iv_status;
        ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivStatus != null) {
            id = R.id.iv_type;
            ImageView ivType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivType != null) {
                id = R.id.ll_type;
                LinearLayout llType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llType != null) {
                    id = R.id.tv_date;
                    TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvDate != null) {
                        id = R.id.tv_label;
                        TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvLabel != null) {
                            id = R.id.tv_name;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvName != null) {
                                id = R.id.tv_tips;
                                TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTips != null) {
                                    id = R.id.tv_type;
                                    TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvType != null) {
                                        // Casting the root means a layout whose root is not a
                                        // LinearLayout fails with ClassCastException, not the
                                        // missing-view error.
                                        return new ItemOnlineSearchBinding((LinearLayout) rootView,
                                                ivStatus,
                                                ivType,
                                                llType,
                                                tvDate,
                                                tvLabel,
                                                tvName,
                                                tvTips,
                                                tvType);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name for the message. For example, if tv_date is
        // absent, the message ends with its name in the form package:id/tv_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
