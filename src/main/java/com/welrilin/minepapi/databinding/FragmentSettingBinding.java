/*
 * Binds the settings fragment layout to typed fields. inflate loads R.layout.fragment_setting and
 * hands the root to bind, which looks up each required child by id and passes them all to the
 * private constructor. The root must be a SwipeRefreshLayout, and it is held twice: as rootView,
 * returned by getRoot, and as the public swipe field. bind succeeds only if every listed view
 * exists; the first absent one in lookup order stops it with a NullPointerException naming that
 * id. All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per required view of the layout. The constructor is private, so instances
 * come only from bind, directly or through inflate.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The inflated root. It is the same object as swipe, so getRoot() and swipe always refer to one
   * view.
   */
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout KYC;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout account;

  @NonNull
  public final ImageView copyImg;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout deposit;

  @NonNull
  public final LinearLayout editFullName;

  @NonNull
  public final TextView eligible;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final FrameLayout imageViewFrameLayout;

  @NonNull
  public final LinearLayout invite;

  @NonNull
  public final LinearLayout inviteCode;

  @NonNull
  public final ImageView kycArrow;

  @NonNull
  public final TextView kycMessage;

  @NonNull
  public final TextView kycMessageRecjected;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout signout;

  /**
   * Not found by id: bind casts the root itself into this field, so it is identical to getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final LinearLayout team;

  @NonNull
  public final TextView username;

  /**
   * Only stores references. bind has already checked each lookup for null before calling this.
   */
  private FragmentSettingBinding(@NonNull
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView, @NonNull LinearLayout KYC,
      @NonNull LinearLayout about, @NonNull LinearLayout account, @NonNull ImageView copyImg,
      @NonNull TextView date, @NonNull LinearLayout deposit, @NonNull LinearLayout editFullName,
      @NonNull TextView eligible, @NonNull TextView fullName,
      @NonNull FrameLayout imageViewFrameLayout, @NonNull LinearLayout invite,
      @NonNull LinearLayout inviteCode, @NonNull ImageView kycArrow, @NonNull TextView kycMessage,
      @NonNull TextView kycMessageRecjected, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull CircleImageView profileImage,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout signout,
      @NonNull SwipeRefreshLayout swipe, @NonNull LinearLayout team, @NonNull TextView username) {
    this.rootView = rootView;
    this.KYC = KYC;
    this.about = about;
    this.account = account;
    this.copyImg = copyImg;
    this.date = date;
    this.deposit = deposit;
    this.editFullName = editFullName;
    this.eligible = eligible;
    this.fullName = fullName;
    this.imageViewFrameLayout = imageViewFrameLayout;
    this.invite = invite;
    this.inviteCode = inviteCode;
    this.kycArrow = kycArrow;
    this.kycMessage = kycMessage;
    this.kycMessageRecjected = kycMessageRecjected;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.profileImage = profileImage;
    this.recyclerView = recyclerView;
    this.signout = signout;
    this.swipe = swipe;
    this.team = team;
    this.username = username;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams for the root, so the root's layout_
    // attributes are dropped. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the returned View is the layout root itself; a
    // non-null parent only supplies LayoutParams. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent above when attachToParent was
    // true.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    // Lookups run in a fixed order, alphabetical by field with KYC first, so when several views
    // are missing only the first in this order is reported.
    missingId: {
      id = R.id.KYC;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // A view with the id but another class fails the assignment with ClassCastException instead.
      LinearLayout KYC = ViewBindings.findChildViewById(rootView, id);
      if (KYC == null) {
        break missingId;
      }

      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.account;
      LinearLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.copyImg;
      ImageView copyImg = ViewBindings.findChildViewById(rootView, id);
      if (copyImg == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deposit;
      LinearLayout deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.editFullName;
      LinearLayout editFullName = ViewBindings.findChildViewById(rootView, id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.eligible;
      TextView eligible = ViewBindings.findChildViewById(rootView, id);
      if (eligible == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.imageViewFrameLayout;
      FrameLayout imageViewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFrameLayout == null) {
        break missingId;
      }

      id = R.id.invite;
      LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      LinearLayout inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.kyc_arrow;
      ImageView kycArrow = ViewBindings.findChildViewById(rootView, id);
      if (kycArrow == null) {
        break missingId;
      }

      id = R.id.kycMessage;
      TextView kycMessage = ViewBindings.findChildViewById(rootView, id);
      if (kycMessage == null) {
        break missingId;
      }

      id = R.id.kycMessageRecjected;
      TextView kycMessageRecjected = ViewBindings.findChildViewById(rootView, id);
      if (kycMessageRecjected == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signout;
      LinearLayout signout = ViewBindings.findChildViewById(rootView, id);
      if (signout == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, not the missing-view exception,
      // and only after every earlier lookup has succeeded.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.team;
      LinearLayout team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // rootView is cast again rather than reusing swipe; both name the same object.
      return new FragmentSettingBinding((SwipeRefreshLayout) rootView, KYC, about, account, copyImg,
          date, deposit, editFullName, eligible, fullName, imageViewFrameLayout, invite,
          inviteCode, kycArrow, kycMessage, kycMessageRecjected, linearLayout4, linearLayout5,
          profileImage, recyclerView, signout, swipe, team, username);
    }
    // id still holds the lookup that failed. getResourceName gives the "package:type/entry" form,
    // e.g. "com.welrilin.minepapi:id/team".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, not a dedicated type, so a caller that wants to handle a
    // missing view must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
