/*
 * Holds typed references to the five views of the activity_inviter layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up each view
 * by id in the order complete, inviteCode, pass, skip, top, and constructs the binding only when
 * all five are present; otherwise it throws with the name of the first missing one.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

public final class ActivityInviterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button complete;

  @NonNull
  public final EditText inviteCode;

  @NonNull
  public final FrameLayout pass;

  @NonNull
  public final TextView skip;

  @NonNull
  public final LinearLayout top;

  /**
   * Reached only from bind, which has already checked that each argument is non-null.
   */
  private ActivityInviterBinding(@NonNull ConstraintLayout rootView, @NonNull Button complete,
      @NonNull EditText inviteCode, @NonNull FrameLayout pass, @NonNull TextView skip,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.complete = complete;
    this.inviteCode = inviteCode;
    this.pass = pass;
    this.skip = skip;
    this.top = top;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed more narrowly than the View the
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, not parent; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_inviter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviterBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.complete;
      Button complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      EditText inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.pass;
      FrameLayout pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and it
      // runs only after all five lookups have succeeded.
      return new ActivityInviterBinding((ConstraintLayout) rootView, complete, inviteCode, pass,
          skip, top);
    }
    // Produces a name such as "com.welrilin.minepapi:id/skip" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
