/*
 * Holds typed references to the ten views of the activity_kycpersonal layout under a ScrollView
 * root, including an AppCompatSpinner and a CountryCodePicker. inflate builds the tree and passes
 * its root to bind. bind finds each view by id in alphabetical order of the id names and calls the
 * private constructor only when all are found; the first absent view is named in a
 * NullPointerException.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class ActivityKycpersonalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final Button continuee;

  @NonNull
  public final EditText editPhoneTextView;

  @NonNull
  public final EditText email;

  /**
   * The view under R.id.gender must be an AppCompatSpinner; a plain Spinner would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner gender;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText name;

  /**
   * address, editPhoneTextView, email and name are all EditText, so the argument order in bind
   * must match this signature; a swap would still compile.
   */
  private ActivityKycpersonalBinding(@NonNull ScrollView rootView, @NonNull EditText address,
      @NonNull FrameLayout back, @NonNull CountryCodePicker ccp, @NonNull Button continuee,
      @NonNull EditText editPhoneTextView, @NonNull EditText email, @NonNull AppCompatSpinner gender,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull EditText name) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.ccp = ccp;
    this.continuee = continuee;
    this.editPhoneTextView = editPhoneTextView;
    this.email = email;
    this.gender = gender;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.name = name;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycpersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycpersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_kycpersonal, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout lacks R.id.gender, the checks for address through email pass, gender
   * comes back null, and the block is left with id set to R.id.gender, so the thrown message names
   * that id; linearLayout and the later views are never looked up.
   */
  @NonNull
  public static ActivityKycpersonalBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.continuee;
      Button continuee = ViewBindings.findChildViewById(rootView, id);
      if (continuee == null) {
        break missingId;
      }

      id = R.id.editPhoneTextView;
      EditText editPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneTextView == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatSpinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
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

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all ten lookups; a root of another type throws
      // ClassCastException.
      return new ActivityKycpersonalBinding((ScrollView) rootView, address, back, ccp, continuee,
          editPhoneTextView, email, gender, linearLayout, linearLayout2, name);
    }
    // getResourceName gives a readable name such as "com.welrilin.minepapi:id/email" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
