/*
 * Holds typed references to the views of the activity_home_list_submit_detail layout, whose root
 * is a SwipeRefreshLayout. Callers get an instance through inflate, which builds the view tree and
 * hands its root to bind, or they call bind directly on a tree that already exists. bind finds
 * every child view by id and only then calls the private constructor, so an instance never holds a
 * null field. The root is exposed twice, through getRoot and through the public swipe field, and
 * both refer to the same object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.welrilin.minepapi.R;

public final class ActivityHomeListSubmitDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView OtherDetailTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView doneSS;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final TextInputEditText offerLink;

  @NonNull
  public final TextInputEditText offerTitle;

  @NonNull
  public final TextInputEditText otherDetail;

  @NonNull
  public final Button submit;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText userDetail;

  @NonNull
  public final LinearLayout voucherPhoto;

  @NonNull
  public final TextView voucherTitle;

  /**
   * Private, so bind is the only way to build an instance; it stores the arguments without checks
   * because bind has already rejected nulls.
   */
  private ActivityHomeListSubmitDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView OtherDetailTitle, @NonNull ImageView back,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView doneSS, @NonNull LinearLayout ly,
      @NonNull TextInputEditText offerLink, @NonNull TextInputEditText offerTitle,
      @NonNull TextInputEditText otherDetail, @NonNull Button submit,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView textView,
      @NonNull TextInputEditText userDetail, @NonNull LinearLayout voucherPhoto,
      @NonNull TextView voucherTitle) {
    this.rootView = rootView;
    this.OtherDetailTitle = OtherDetailTitle;
    this.back = back;
    this.constraintLayout = constraintLayout;
    this.doneSS = doneSS;
    this.ly = ly;
    this.offerLink = offerLink;
    this.offerTitle = offerTitle;
    this.otherDetail = otherDetail;
    this.submit = submit;
    this.swipe = swipe;
    this.textView = textView;
    this.userDetail = userDetail;
    this.voucherPhoto = voucherPhoto;
    this.voucherTitle = voucherTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeListSubmitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeListSubmitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent only to build layout
    // parameters and return the layout's own root, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_home_list_submit_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in a fixed order, so when several are missing only the first is named: if both
   * back and submit are absent, the message names back. A view found under an id but of another
   * class fails with ClassCastException at its assignment, because findChildViewById returns
   * whatever type the variable asks for.
   */
  @NonNull
  public static ActivityHomeListSubmitDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.OtherDetailTitle;
      TextView OtherDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (OtherDetailTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.doneSS;
      ImageView doneSS = ViewBindings.findChildViewById(rootView, id);
      if (doneSS == null) {
        break missingId;
      }

      id = R.id.ly;
      LinearLayout ly = ViewBindings.findChildViewById(rootView, id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.offerLink;
      TextInputEditText offerLink = ViewBindings.findChildViewById(rootView, id);
      if (offerLink == null) {
        break missingId;
      }

      id = R.id.offerTitle;
      TextInputEditText offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.otherDetail;
      TextInputEditText otherDetail = ViewBindings.findChildViewById(rootView, id);
      if (otherDetail == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // This cast runs before the textView lookup, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException even when later views are missing.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.userDetail;
      TextInputEditText userDetail = ViewBindings.findChildViewById(rootView, id);
      if (userDetail == null) {
        break missingId;
      }

      id = R.id.voucherPhoto;
      LinearLayout voucherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (voucherPhoto == null) {
        break missingId;
      }

      id = R.id.voucherTitle;
      TextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      // rootView is cast again here rather than reusing swipe; the two are the same reference.
      return new ActivityHomeListSubmitDetailBinding((SwipeRefreshLayout) rootView, OtherDetailTitle,
          back, constraintLayout, doneSS, ly, offerLink, offerTitle, otherDetail, submit, swipe,
          textView, userDetail, voucherPhoto, voucherTitle);
    }
    // getResourceName turns the numeric id into a readable name, for example
    // "com.welrilin.minepapi:id/back", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; a layout that lacks a required view always ends in this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
