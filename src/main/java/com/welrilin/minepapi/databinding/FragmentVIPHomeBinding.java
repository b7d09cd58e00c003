/*
 * Binds the VIP home fragment layout to typed fields. inflate loads R.layout.fragment_v_i_p_home
 * and passes the root to bind, which looks up eleven child views by id, takes the root itself as
 * swipe, and hands all of them to the private constructor. getRoot and swipe return the same
 * SwipeRefreshLayout. bind builds a binding only when every lookup succeeds; the first missing
 * view in lookup order ends it with a NullPointerException naming that id.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentVIPHomeBinding implements ViewBinding {
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final TextView planName;

  /**
   * Named recyclerview, lowercase, after its layout id, as in the dashboard binding; the other
   * bindings use recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The root itself, cast in bind, not a child found by id; swipe and getRoot() are the same
   * object.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView taskAmount;

  /**
   * taskAmount1 and taskName1 are separate views from taskAmount and taskName, each looked up by
   * its own id.
   */
  @NonNull
  public final TextView taskAmount1;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskName1;

  @NonNull
  public final TextView taskTimePeriod;

  /**
   * Stores the references unchanged; bind has already checked each one for null.
   */
  private FragmentVIPHomeBinding(@NonNull
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView, @NonNull TextView amount,
      @NonNull ConstraintLayout bg, @NonNull TextView currency,
      @NonNull LinearLayout linearLayout15, @NonNull TextView planName,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView taskAmount, @NonNull TextView taskAmount1, @NonNull TextView taskName,
      @NonNull TextView taskName1, @NonNull TextView taskTimePeriod) {
    this.rootView = rootView;
    this.amount = amount;
    this.bg = bg;
    this.currency = currency;
    this.linearLayout15 = linearLayout15;
    this.planName = planName;
    this.recyclerview = recyclerview;
    this.swipe = swipe;
    this.taskAmount = taskAmount;
    this.taskAmount1 = taskAmount1;
    this.taskName = taskName;
    this.taskName1 = taskName1;
    this.taskTimePeriod = taskTimePeriod;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVIPHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater builds no LayoutParams, so the root's layout_ attributes
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVIPHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout root; a non-null
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_v_i_p_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException. The view is already attached here if bind later throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVIPHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    // Lookups follow field-name order, so when several views are absent only the first, such as
    // amount before bg, is reported.
    missingId: {
      id = R.id.amount;
      // findChildViewById returns null when no view under rootView has the id; a view with the id
      // but another class throws ClassCastException at this assignment instead.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after the six lookups above
      // have succeeded.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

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

      // rootView is cast again instead of reusing swipe; both refer to the same view.
      return new FragmentVIPHomeBinding((SwipeRefreshLayout) rootView, amount, bg, currency,
          linearLayout15, planName, recyclerview, swipe, taskAmount, taskAmount1, taskName,
          taskName1, taskTimePeriod);
    }
    // id still holds the failed lookup, e.g. "com.welrilin.minepapi:id/taskName1" if that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that want to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
