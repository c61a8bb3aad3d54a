/*
 * Binds the popup_evidence_filter layout, whose root is a LinearLayout, to twelve typed fields.
 * These are a confirm text view, a content LinearLayout, nine option text views and a background
 * view. Both inflate overloads inflate the layout, optionally add it to a parent, and pass the
 * root to bind. bind resolves the children one by one in a fixed order, then calls the private
 * constructor. If any child is missing, bind throws before an instance exists, so no half-filled
 * binding is ever returned.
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
 * 证据筛选弹出窗口的视图绑定类
 */
public final class PopupEvidenceFilterBinding implements ViewBinding {
    /**
     * Reached through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Also a LinearLayout, but found by ID under the root rather than being the root itself, so it
     * is a separate object from rootView.
     */
    @NonNull
    public final LinearLayout popupContent;

    @NonNull
    public final TextView tvFilterAll;

    @NonNull
    public final TextView tvFilterAudio;

    @NonNull
    public final TextView tvFilterPhoto;

    @NonNull
    public final TextView tvFilterScreen;

    @NonNull
    public final TextView tvFilterVideo;

    @NonNull
    public final TextView tvStatusAll;

    @NonNull
    public final TextView tvStatusExpired;

    @NonNull
    public final TextView tvStatusExpiring;

    @NonNull
    public final TextView tvStatusNormal;

    /**
     * Declared as a plain View and fetched without a cast, so any view class may carry this ID.
     */
    @NonNull
    public final View viewBackground;

    /**
     * Only bind invokes this, once all twelve lookups have succeeded. The nine option views are
     * all TextView, so their order here must match the argument order in bind; a mix-up compiles
     * and silently binds the wrong views.
     */
    private PopupEvidenceFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
            @NonNull LinearLayout popupContent, @NonNull TextView tvFilterAll,
            @NonNull TextView tvFilterAudio, @NonNull TextView tvFilterPhoto,
            @NonNull TextView tvFilterScreen, @NonNull TextView tvFilterVideo,
            @NonNull TextView tvStatusAll, @NonNull TextView tvStatusExpired,
            @NonNull TextView tvStatusExpiring, @NonNull TextView tvStatusNormal,
            @NonNull View viewBackground) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.popupContent = popupContent;
        this.tvFilterAll = tvFilterAll;
        this.tvFilterAudio = tvFilterAudio;
        this.tvFilterPhoto = tvFilterPhoto;
        this.tvFilterScreen = tvFilterScreen;
        this.tvFilterVideo = tvFilterVideo;
        this.tvStatusAll = tvStatusAll;
        this.tvStatusExpired = tvStatusExpired;
        this.tvStatusExpiring = tvStatusExpiring;
        this.tvStatusNormal = tvStatusNormal;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the root's layout parameters from XML are
     * not resolved against any container.
     */
    @NonNull
    public static PopupEvidenceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupEvidenceFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, so attaching happens only through addView below.
        // The parent still supplies layout parameters for the root. With attachToParent true, the
        // parent must not be null.
        View root = inflater.inflate(R.layout.popup_evidence_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so both paths produce the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static PopupEvidenceFilterBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a check fails, id holds the first missing ID.
        // With twelve lookups chained, the order here is also the order in which missing views are
        // reported.
        int id = R.id.btn_confirm;
        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm != null) {
            id = R.id.popup_content;
            LinearLayout popupContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (popupContent != null) {
                id = R.id.tv_filter_all;
                TextView tvFilterAll = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvFilterAll != null) {
                    id = R.id.tv_filter_audio;
                    TextView tvFilterAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvFilterAudio != null) {
                        id = R.id.tv_filter_photo;
                        TextView tvFilterPhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvFilterPhoto != null) {
                            id = R.id.tv_filter_screen;
                            TextView tvFilterScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvFilterScreen != null) {
                                id = R.id.tv_filter_video;
                                TextView tvFilterVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvFilterVideo != null) {
                                    id = R.id.tv_status_all;
                                    TextView tvStatusAll = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvStatusAll != null) {
                                        id = R.id.tv_status_expired;
                                        TextView tvStatusExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvStatusExpired != null) {
                                            id = R.id.tv_status_expiring;
                                            TextView tvStatusExpiring = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvStatusExpiring != null) {
                                                id = R.id.tv_status_normal;
                                                TextView tvStatusNormal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvStatusNormal != null) {
                                                    id = R.id.view_background;
                                                    View viewBackground = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewBackground != null) {
                                                        // The root must really be a LinearLayout; otherwise
                                                        // this cast throws ClassCastException instead of the
                                                        // missing-view error.
                                                        return new PopupEvidenceFilterBinding((LinearLayout) rootView,
                                                                btnConfirm,
                                                                popupContent,
                                                                tvFilterAll,
                                                                tvFilterAudio,
                                                                tvFilterPhoto,
                                                                tvFilterScreen,
                                                                tvFilterVideo,
                                                                tvStatusAll,
                                                                tvStatusExpired,
                                                                tvStatusExpiring,
                                                                tvStatusNormal,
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
            }
        }
        // Converts the failing ID to its resource name for the exception message. For example, if
        // tv_filter_screen is absent, the message ends with its name in the form
        // package:id/tv_filter_screen.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown, rather than null being returned, so callers never
        // receive a binding with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
