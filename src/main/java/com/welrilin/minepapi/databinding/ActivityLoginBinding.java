/*
 * Holds typed references to the views of the activity_login layout, whose root is a FrameLayout.
 * inflate builds the tree and passes its root to bind. bind looks up ten child views by id and
 * builds the binding only when every lookup succeeds. The root is exposed both through getRoot and
 * through the public container field, which refer to the same FrameLayout.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final ImageView contactUs;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView newAccount;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final Button signin;

  /**
   * back and container are both FrameLayout, and email and password are both EditText, so the
   * argument order in bind must match this signature; a swap would still compile.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull ImageView contactUs, @NonNull FrameLayout container, @NonNull EditText email,
      @NonNull TextView forgetPassword, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull TextView newAccount,
      @NonNull EditText password, @NonNull ImageView passwordToggle, @NonNull Button signin) {
    this.rootView = rootView;
    this.back = back;
    this.contactUs = contactUs;
    this.container = container;
    this.email = email;
    this.forgetPassword = forgetPassword;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.newAccount = newAccount;
    this.password = password;
    this.passwordToggle = passwordToggle;
    this.signin = signin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated FrameLayout rather than parent, which bind needs for
    // its casts.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contactUs;
      ImageView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      // This cast runs before the email lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when later views are missing.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.new_account;
      TextView newAccount = ViewBindings.findChildViewById(rootView, id);
      if (newAccount == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.signin;
      Button signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored as container.
      return new ActivityLoginBinding((FrameLayout) rootView, back, contactUs, container, email,
          forgetPassword, linearLayout, linearLayout2, newAccount, password, passwordToggle,
          signin);
    }
    // getResourceName gives a readable name such as "com.welrilin.minepapi:id/signin" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
