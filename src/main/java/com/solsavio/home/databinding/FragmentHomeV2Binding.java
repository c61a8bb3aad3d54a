/*
 * Wraps a view tree inflated from R.layout.fragment_home_v2 and holds one typed reference per
 * child view, so callers use fields instead of repeated id lookups. Instances come only from bind,
 * which both inflate overloads reach after inflating. bind looks up 37 child ids in a fixed order
 * and fills the private constructor only when every lookup finds a view. Otherwise it throws and
 * names the first id that was absent. The root must be a ConstraintLayout, because bind casts it
 * before construction.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;

import com.solsavio.common.widget.advertising.Advertising;
import com.solsavio.common.widget.xrecyclerview.refresh.XRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.home.R;

public final class FragmentHomeV2Binding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast. It is private and exposed only through
   * getRoot, which returns this same object on each call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is final and set once by the constructor, which only bind
   * calls after a null check. A built binding therefore never holds a null view reference.
   */
  @NonNull
  public final Advertising adGallery;

  @NonNull
  public final ImageView ivKol;

  @NonNull
  public final ImageView ivQ01;

  @NonNull
  public final ImageView ivQ02;

  @NonNull
  public final ImageView ivQ03;

  @NonNull
  public final ImageView ivQ04;

  /**
   * findChildViewById is generic, so the declared TextView type is applied by the assignment in
   * bind. If the view under this id is of a different class, bind fails with ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final TextView llFile;

  @NonNull
  public final TextView llHash;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final ConstraintLayout llRecord;

  @NonNull
  public final ConstraintLayout llScreen;

  @NonNull
  public final ConstraintLayout llTakePicture;

  @NonNull
  public final ConstraintLayout llVideoTape;

  /**
   * These Space fields use the androidx.legacy Space class, so the views under these ids must be
   * instances of that class for the casts in bind to succeed.
   */
  @NonNull
  public final Space space01;

  @NonNull
  public final Space space02;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFilePrice;

  @NonNull
  public final TextView tvHashPrice;

  @NonNull
  public final TextView tvItemTitle0;

  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvPhotoPrice;

  @NonNull
  public final TextView tvRecordPrice;

  @NonNull
  public final TextView tvScreenPrice;

  @NonNull
  public final TextView tvTitleHash;

  @NonNull
  public final TextView tvTitleQ01;

  @NonNull
  public final TextView tvTitleQ02;

  @NonNull
  public final TextView tvTitleQ03;

  @NonNull
  public final TextView tvTitleQ04;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final FrameLayout viewGallery;

  @NonNull
  public final ConstraintLayout viewGalleryRoot;

  @NonNull
  public final ConstraintLayout viewItemFile;

  @NonNull
  public final ConstraintLayout viewItemHash;

  /**
   * XRefreshLayout and Advertising come from the common widget package. Their lookups still follow
   * the same null check and typed cast as the platform views.
   */
  @NonNull
  public final XRefreshLayout xRefresh;

  @NonNull
  public final NestedScrollView xsvScroll;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument order at the end of bind, because several neighbouring parameters share a type and a
   * swap would still compile.
   */
  private FragmentHomeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Advertising adGallery, @NonNull ImageView ivKol, @NonNull ImageView ivQ01,
      @NonNull ImageView ivQ02, @NonNull ImageView ivQ03, @NonNull ImageView ivQ04,
      @NonNull TextView llFile, @NonNull TextView llHash, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llPoint, @NonNull ConstraintLayout llRecord,
      @NonNull ConstraintLayout llScreen, @NonNull ConstraintLayout llTakePicture,
      @NonNull ConstraintLayout llVideoTape, @NonNull Space space01, @NonNull Space space02,
      @NonNull Space topSpace, @NonNull TextView tvFeedback, @NonNull TextView tvFilePrice,
      @NonNull TextView tvHashPrice, @NonNull TextView tvItemTitle0, @NonNull TextView tvItemTitle1,
      @NonNull TextView tvPhotoPrice, @NonNull TextView tvRecordPrice,
      @NonNull TextView tvScreenPrice, @NonNull TextView tvTitleHash, @NonNull TextView tvTitleQ01,
      @NonNull TextView tvTitleQ02, @NonNull TextView tvTitleQ03, @NonNull TextView tvTitleQ04,
      @NonNull TextView tvVideoPrice, @NonNull FrameLayout viewGallery,
      @NonNull ConstraintLayout viewGalleryRoot, @NonNull ConstraintLayout viewItemFile,
      @NonNull ConstraintLayout viewItemHash, @NonNull XRefreshLayout xRefresh,
      @NonNull NestedScrollView xsvScroll) {
    this.rootView = rootView;
    this.adGallery = adGallery;
    this.ivKol = ivKol;
    this.ivQ01 = ivQ01;
    this.ivQ02 = ivQ02;
    this.ivQ03 = ivQ03;
    this.ivQ04 = ivQ04;
    this.llFile = llFile;
    this.llHash = llHash;
    this.llMessage = llMessage;
    this.llPoint = llPoint;
    this.llRecord = llRecord;
    this.llScreen = llScreen;
    this.llTakePicture = llTakePicture;
    this.llVideoTape = llVideoTape;
    this.space01 = space01;
    this.space02 = space02;
    this.topSpace = topSpace;
    this.tvFeedback = tvFeedback;
    this.tvFilePrice = tvFilePrice;
    this.tvHashPrice = tvHashPrice;
    this.tvItemTitle0 = tvItemTitle0;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvPhotoPrice = tvPhotoPrice;
    this.tvRecordPrice = tvRecordPrice;
    this.tvScreenPrice = tvScreenPrice;
    this.tvTitleHash = tvTitleHash;
    this.tvTitleQ01 = tvTitleQ01;
    this.tvTitleQ02 = tvTitleQ02;
    this.tvTitleQ03 = tvTitleQ03;
    this.tvTitleQ04 = tvTitleQ04;
    this.tvVideoPrice = tvVideoPrice;
    this.viewGallery = viewGallery;
    this.viewGalleryRoot = viewGalleryRoot;
    this.viewItemFile = viewItemFile;
    this.viewItemHash = viewItemHash;
    this.xRefresh = xRefresh;
    this.xsvScroll = xsvScroll;
  }

  /**
   * Returns the root that bind received, cast to ConstraintLayout. A fragment can return this from
   * its view-creation callback.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout attributes into LayoutParams, so
   * the root comes back without them until something adds it to a container.
   */
  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false for attachToRoot. With true, inflate returns the parent instead of
    // the inflated view, and bind would then search the wrong root. The parent is still passed so
    // that it can supply LayoutParams for the new root.
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is absent, the exception comes
    // after the root has already joined the parent.
    return bind(root);
  }

  /**
   * Any View can be passed, for example one inflated elsewhere from the same layout. Lookups stop
   * at the first null, so views later in the order are not checked once one is missing.
   */
  @NonNull
  public static FragmentHomeV2Binding bind(@NonNull View rootView) {
    // The first missing child view leaves the block; its id is then reported.
    int id;
    // A break skips the return at the end of the block and falls through to the throw. Because id
    // is reassigned before each lookup, it holds the id of the lookup that failed.
    missingId: {
      // Example: if ad_gallery and iv_kol are found but iv_q_01 is not, id equals R.id.iv_q_01 at
      // the break. The message names iv_q_01 even if tv_feedback is also absent.
      id = R.id.ad_gallery;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches.
      Advertising adGallery = ViewBindings.findChildViewById(rootView, id);
      if (adGallery == null) {
        break missingId;
      }

      id = R.id.iv_kol;
      ImageView ivKol = ViewBindings.findChildViewById(rootView, id);
      if (ivKol == null) {
        break missingId;
      }

      id = R.id.iv_q_01;
      ImageView ivQ01 = ViewBindings.findChildViewById(rootView, id);
      if (ivQ01 == null) {
        break missingId;
      }

      id = R.id.iv_q_02;
      ImageView ivQ02 = ViewBindings.findChildViewById(rootView, id);
      if (ivQ02 == null) {
        break missingId;
      }

      id = R.id.iv_q_03;
      ImageView ivQ03 = ViewBindings.findChildViewById(rootView, id);
      if (ivQ03 == null) {
        break missingId;
      }

      id = R.id.iv_q_04;
      ImageView ivQ04 = ViewBindings.findChildViewById(rootView, id);
      if (ivQ04 == null) {
        break missingId;
      }

      id = R.id.ll_file;
      TextView llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_hash;
      TextView llHash = ViewBindings.findChildViewById(rootView, id);
      if (llHash == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.ll_record;
      ConstraintLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      ConstraintLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ll_take_picture;
      ConstraintLayout llTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (llTakePicture == null) {
        break missingId;
      }

      id = R.id.ll_video_tape;
      ConstraintLayout llVideoTape = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTape == null) {
        break missingId;
      }

      id = R.id.space_01;
      Space space01 = ViewBindings.findChildViewById(rootView, id);
      if (space01 == null) {
        break missingId;
      }

      id = R.id.space_02;
      Space space02 = ViewBindings.findChildViewById(rootView, id);
      if (space02 == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_file_price;
      TextView tvFilePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePrice == null) {
        break missingId;
      }

      id = R.id.tv_hash_price;
      TextView tvHashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHashPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_title_0;
      TextView tvItemTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_item_title_1;
      TextView tvItemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_photo_price;
      TextView tvPhotoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoPrice == null) {
        break missingId;
      }

      id = R.id.tv_record_price;
      TextView tvRecordPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPrice == null) {
        break missingId;
      }

      id = R.id.tv_screen_price;
      TextView tvScreenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenPrice == null) {
        break missingId;
      }

      id = R.id.tv_title_hash;
      TextView tvTitleHash = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHash == null) {
        break missingId;
      }

      id = R.id.tv_title_q_01;
      TextView tvTitleQ01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQ01 == null) {
        break missingId;
      }

      id = R.id.tv_title_q_02;
      TextView tvTitleQ02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQ02 == null) {
        break missingId;
      }

      id = R.id.tv_title_q_03;
      TextView tvTitleQ03 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQ03 == null) {
        break missingId;
      }

      id = R.id.tv_title_q_04;
      TextView tvTitleQ04 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQ04 == null) {
        break missingId;
      }

      id = R.id.tv_video_price;
      TextView tvVideoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPrice == null) {
        break missingId;
      }

      id = R.id.view_gallery;
      FrameLayout viewGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewGallery == null) {
        break missingId;
      }

      id = R.id.view_gallery_root;
      ConstraintLayout viewGalleryRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewGalleryRoot == null) {
        break missingId;
      }

      id = R.id.view_item_file;
      ConstraintLayout viewItemFile = ViewBindings.findChildViewById(rootView, id);
      if (viewItemFile == null) {
        break missingId;
      }

      id = R.id.view_item_hash;
      ConstraintLayout viewItemHash = ViewBindings.findChildViewById(rootView, id);
      if (viewItemHash == null) {
        break missingId;
      }

      id = R.id.x_refresh;
      XRefreshLayout xRefresh = ViewBindings.findChildViewById(rootView, id);
      if (xRefresh == null) {
        break missingId;
      }

      id = R.id.xsv_scroll;
      NestedScrollView xsvScroll = ViewBindings.findChildViewById(rootView, id);
      if (xsvScroll == null) {
        break missingId;
      }

      // Reached only after all 37 lookups returned views. The cast throws ClassCastException if
      // the root of the passed tree is not a ConstraintLayout.
      return new FragmentHomeV2Binding((ConstraintLayout) rootView, adGallery, ivKol, ivQ01, ivQ02,
          ivQ03, ivQ04, llFile, llHash, llMessage, llPoint, llRecord, llScreen, llTakePicture,
          llVideoTape, space01, space02, topSpace, tvFeedback, tvFilePrice, tvHashPrice,
          tvItemTitle0, tvItemTitle1, tvPhotoPrice, tvRecordPrice, tvScreenPrice, tvTitleHash,
          tvTitleQ01, tvTitleQ02, tvTitleQ03, tvTitleQ04, tvVideoPrice, viewGallery, viewGalleryRoot,
          viewItemFile, viewItemHash, xRefresh, xsvScroll);
    }
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/iv_q_01, which identifies the absent view more clearly than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
