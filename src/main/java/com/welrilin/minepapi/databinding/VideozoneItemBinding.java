/*
 * Holds typed references to the views of the videozone_item layout, so callers skip repeated id
 * lookups. inflate creates the layout without attaching it, adds it to the parent only when asked,
 * and passes the root to bind. bind looks up each required child by id and throws
 * NullPointerException naming the first one that is absent. The root view serves as both rootView
 * and the item field.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

/**
 * The type Videozone item binding.
 */
public final class VideozoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout inviteCode;

  /**
   * The same object as the root view; bind assigns the cast root here and does no child lookup.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final TextView papi;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView usdt;

  private VideozoneItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView complete,
      @NonNull ImageView icon, @NonNull LinearLayout inviteCode, @NonNull ConstraintLayout item,
      @NonNull LinearLayout linearLayout16, @NonNull TextView papi, @NonNull TextView title,
      @NonNull TextView usdt) {
    this.rootView = rootView;
    this.complete = complete;
    this.icon = icon;
    this.inviteCode = inviteCode;
    this.item = item;
    this.linearLayout16 = linearLayout16;
    this.papi = papi;
    this.title = title;
    this.usdt = usdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate videozone item binding.
   *
   * @param inflater the inflater
   * @return the videozone item binding
   */
  @NonNull
  public static VideozoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's layout_* attributes; those take
    // effect only once some parent attaches the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate videozone item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the videozone item binding
   */
  @NonNull
  public static VideozoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the inflated layout itself. Passing true would make
    // LayoutInflater return the parent instead, and bind would look in the wrong view. Passing
    // parent still lets the root's layout params be generated.
    View root = inflater.inflate(R.layout.videozone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind videozone item binding.
   *
   * @param rootView the root view
   * @return the videozone item binding
   */
  @NonNull
  public static VideozoneItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in declaration order, so when several views are missing the exception names the
    // earliest one checked.
    missingId: {
      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      LinearLayout inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.papi;
      TextView papi = ViewBindings.findChildViewById(rootView, id);
      if (papi == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.usdt;
      TextView usdt = ViewBindings.findChildViewById(rootView, id);
      if (usdt == null) {
        break missingId;
      }

      return new VideozoneItemBinding((ConstraintLayout) rootView, complete, icon, inviteCode, item,
          linearLayout16, papi, title, usdt);
    }
    // getResourceName yields the package:type/entry form, for example
    // "com.welrilin.minepapi:id/title", so the message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
