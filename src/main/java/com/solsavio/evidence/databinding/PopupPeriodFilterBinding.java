/*
 * Binds the popup_period_filter layout, whose root is a FrameLayout, to fourteen typed fields.
 * These are a confirm text view, a content LinearLayout, eleven option text views and a background
 * view. inflate builds the layout, adds it to a parent only on request, and hands the root to
 * bind. bind checks each child in a fixed order and then constructs the object. A missing child
 * stops bind with an exception naming it, so a returned binding has every field set and non-null.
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
 * 周期筛选弹出窗口的视图绑定类
 */
public final class PopupPeriodFilterBinding implements ViewBinding {
    /**
     * Private, and handed out by getRoot as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    /**
     * The only child bound as a LinearLayout. Its layout element must be a LinearLayout or a
     * subclass, or the cast in bind throws.
     */
    @NonNull
    public final LinearLayout popupContent;

    @NonNull
    public final TextView tvFilterAll;

    @NonNull
    public final TextView tvFilterAudio;

    @NonNull
    public final TextView tvFilterFile;

    @NonNull
    public final TextView tvFilterHash;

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
     * The only child bound as a plain View, so bind applies no cast to it.
     */
    @NonNull
    public final View viewBackground;

    /**
     * Called only from bind, with every argument already checked non-null. Eleven consecutive
     * parameters are TextView, so the argument order in bind must mirror this list; swapping two
     * option views compiles and binds them wrongly.
     */
    private PopupPeriodFilterBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
            @NonNull LinearLayout popupContent, @NonNull TextView tvFilterAll,
            @NonNull TextView tvFilterAudio, @NonNull TextView tvFilterFile,
            @NonNull TextView tvFilterHash, @NonNull TextView tvFilterPhoto,
            @NonNull TextView tvFilterScreen, @NonNull TextView tvFilterVideo,
            @NonNull TextView tvStatusAll, @NonNull TextView tvStatusExpired,
            @NonNull TextView tvStatusExpiring, @NonNull TextView tvStatusNormal,
            @NonNull View viewBackground) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.popupContent = popupContent;
        this.tvFilterAll = tvFilterAll;
        this.tvFilterAudio = tvFilterAudio;
        this.tvFilterFile = tvFilterFile;
        this.tvFilterHash = tvFilterHash;
        this.tvFilterPhoto = tvFilterPhoto;
        this.tvFilterScreen = tvFilterScreen;
        this.tvFilterVideo = tvFilterVideo;
        this.tvStatusAll = tvStatusAll;
        this.tvStatusExpired = tvStatusExpired;
        this.tvStatusExpiring = tvStatusExpiring;
        this.tvStatusNormal = tvStatusNormal;
        this.viewBackground = viewBackground;
    }

    /**
     * Covariant return: callers get the FrameLayout directly, not the View the interface declares.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to passing a null parent and false. The root's XML layout parameters are then not
     * resolved against any container.
     */
    @NonNull
    public static PopupPeriodFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPeriodFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, because false is always passed. The parent only shapes the
        // root's layout parameters, and addView below does the attaching when requested. That step
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.popup_period_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both the attached and unattached paths go through the same bind checks.
        return bind(root);
    }

    @NonNull
    public static PopupPeriodFilterBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the ID being searched. When a lookup yields null, the
        // nested ifs unwind with id still holding it, and the later views are skipped.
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
                        id = R.id.tv_filter_file;
                        TextView tvFilterFile = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvFilterFile != null) {
                            id = R.id.tv_filter_hash;
                            TextView tvFilterHash = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvFilterHash != null) {
                                id = R.id.tv_filter_photo;
                                TextView tvFilterPhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvFilterPhoto != null) {
                                    id = R.id.tv_filter_screen;
                                    TextView tvFilterScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvFilterScreen != null) {
                                        id = R.id.tv_filter_video;
                                        TextView tvFilterVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        // The nesting is fourteen levels deep: one level per
                                        // required view, ending at the background view.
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
                                                                // The root is cast to FrameLayout. If the layout's
                                                                // top element is another class, this throws
                                                                // ClassCastException even though every child was
                                                                // found.
                                                                return new PopupPeriodFilterBinding((FrameLayout) rootView,
                                                                        btnConfirm,
                                                                        popupContent,
                                                                        tvFilterAll,
                                                                        tvFilterAudio,
                                                                        tvFilterFile,
                                                                        tvFilterHash,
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
            }
        }
        // getResourceName makes the failing ID readable. For example, if tv_filter_hash and
        // tv_status_all were both absent, only tv_filter_hash would be named, because it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is built by concat, so it is the fixed prefix followed directly by
        // the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
