/*
 * Binds the views of the gnt_custom_medium_template_view layout, which holds the Google Mobile Ads
 * NativeAdView and MediaView together with text, image, button and rating bar views, to typed
 * final fields. inflate adds the layout's content straight into the given parent and binds against
 * that parent, so the parent becomes the binding's root. bind checks every required id in order
 * and throws on the first missing one.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welrilin.minepapi.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class GntCustomMediumTemplateViewBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate this is the caller's parent, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView secondary;

  private GntCustomMediumTemplateViewBinding(@NonNull View rootView,
      @NonNull TextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull TextView body, @NonNull Button cta, @NonNull ImageView icon,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull TextView primary, @NonNull MaterialRatingBar ratingBar,
      @NonNull TextView secondary) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.background = background;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ratingBar = ratingBar;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No attach flag is offered: the parent is required because the layout's content is always
   * attached to it.
   */
  @NonNull
  public static GntCustomMediumTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this guard makes a null parent fail up front with the
    // message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the content to parent and returns
    // parent, so the return value is not needed here.
    inflater.inflate(R.layout.gnt_custom_medium_template_view, parent);
    // bind searches parent's subtree, and getRoot of the result returns parent itself.
    return bind(parent);
  }

  /**
   * Ids are checked from ad_notification_view through secondary; for example, if only rating_bar
   * is absent, id is R.id.rating_bar when the block is left and secondary is never looked up.
   */
  @NonNull
  public static GntCustomMediumTemplateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // rootView is passed as is; its type is plain View, so no cast or root type check is needed.
      return new GntCustomMediumTemplateViewBinding(rootView, adNotificationView, background, body,
          cta, icon, mediaView, nativeAdView, primary, ratingBar, secondary);
    }
    // getResourceName returns a name like package:id/rating_bar for the message, or throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
