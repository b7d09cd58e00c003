/*
 * Holds typed references to the views of the vip_item layout, so callers skip repeated id lookups.
 * inflate creates the layout without attaching it, adds it to the parent only when requested, and
 * then calls bind. bind looks up each required child by id in a fixed order and throws
 * NullPointerException naming the first one missing. The root view doubles as the bg field, so the
 * root must be a ConstraintLayout.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * The type Vip item binding.
 */
public final class VipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * The root view itself, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView taskAmount;

  @NonNull
  public final TextView taskAmount1;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskName1;

  @NonNull
  public final TextView taskTimePeriod;

  /**
   * Typed as Button, unlike the other children here, so the view with id upgrade must be a Button
   * or a subclass of it.
   */
  @NonNull
  public final Button upgrade;

  private VipItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull ConstraintLayout bg, @NonNull TextView currency, @NonNull ImageView icon,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout15,
      @NonNull TextView planName, @NonNull TextView taskAmount, @NonNull TextView taskAmount1,
      @NonNull TextView taskName, @NonNull TextView taskName1, @NonNull TextView taskTimePeriod,
      @NonNull Button upgrade) {
    this.rootView = rootView;
    this.amount = amount;
    this.bg = bg;
    this.currency = currency;
    this.icon = icon;
    this.linearLayout12 = linearLayout12;
    this.linearLayout15 = linearLayout15;
    this.planName = planName;
    this.taskAmount = taskAmount;
    this.taskAmount1 = taskAmount1;
    this.taskName = taskName;
    this.taskName1 = taskName1;
    this.taskTimePeriod = taskTimePeriod;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate vip item binding.
   *
   * @param inflater the inflater
   * @return the vip item binding
   */
  @NonNull
  public static VipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied until something else
    // attaches the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate vip item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the vip item binding
   */
  @NonNull
  public static VipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated layout root; with true LayoutInflater would return
    // the parent. Adding the view manually afterwards keeps bind working on the right view.
    View root = inflater.inflate(R.layout.vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind vip item binding.
   *
   * @param rootView the root view
   * @return the vip item binding
   */
  @NonNull
  public static VipItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each lookup sets id before searching, so after a break the id still holds the view that was
    // not found.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Cast before the later lookups; if the root is not a ConstraintLayout, ClassCastException
      // is thrown instead of the missing-view error.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.taskAmount;
      TextView taskAmount = ViewBindings.findChildViewById(rootView, id);
      if (taskAmount == null) {
        break missingId;
      }

      id = R.id.taskAmount1;
      TextView taskAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (taskAmount1 == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskName1;
      TextView taskName1 = ViewBindings.findChildViewById(rootView, id);
      if (taskName1 == null) {
        break missingId;
      }

      id = R.id.taskTimePeriod;
      TextView taskTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (taskTimePeriod == null) {
        break missingId;
      }

      id = R.id.upgrade;
      Button upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      // Reached only after all twelve child lookups succeed; the root is passed twice, as rootView
      // and as bg.
      return new VipItemBinding((ConstraintLayout) rootView, amount, bg, currency, icon,
          linearLayout12, linearLayout15, planName, taskAmount, taskAmount1, taskName, taskName1,
          taskTimePeriod, upgrade);
    }
    // Converts the numeric id into its package:type/entry name, such as
    // "com.welrilin.minepapi:id/upgrade", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
