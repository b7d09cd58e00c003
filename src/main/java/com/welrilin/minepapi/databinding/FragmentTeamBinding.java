/*
 * Binds the team fragment layout to typed fields. inflate loads R.layout.fragment_team and passes
 * the root to bind, which fetches eight child views by id, takes the root itself as swipe, and
 * builds the binding through the private constructor. getRoot and swipe return the same
 * SwipeRefreshLayout. The first absent view in lookup order ends bind with a NullPointerException
 * carrying that id's resource name, and no binding is built.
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

import eightbitlab.com.blurview.BlurView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentTeamBinding implements ViewBinding {
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

  @NonNull
  public final BlurView blurview1;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout invite;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout noTeam;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root view cast, not a child looked up by id, so it is identical to getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView textView;

  /**
   * Stores the references as given; bind has already rejected any null lookup.
   */
  private FragmentTeamBinding(@NonNull
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
      @NonNull BlurView blurview1, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView date, @NonNull LinearLayout invite, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout noTeam, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView textView) {
    this.rootView = rootView;
    this.blurview1 = blurview1;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.invite = invite;
    this.linearLayout4 = linearLayout4;
    this.noTeam = noTeam;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.textView = textView;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are dropped, because LayoutInflater has nothing
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so root is the layout root; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    // Views are checked in field-name order, so only the first missing one is reported.
    missingId: {
      id = R.id.blurview1;
      BlurView blurview1 = ViewBindings.findChildViewById(rootView, id);
      if (blurview1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.invite;
      LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.noTeam;
      LinearLayout noTeam = ViewBindings.findChildViewById(rootView, id);
      if (noTeam == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the earlier lookups pass.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and swipe are the same object, so the root is stored in both fields.
      return new FragmentTeamBinding((SwipeRefreshLayout) rootView, blurview1, constraintLayout,
          date, invite, linearLayout4, noTeam, recyclerView, swipe, textView);
    }
    // Turns the failed id into its "package:type/entry" name, e.g.
    // "com.welrilin.minepapi:id/noTeam".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a dedicated type, so callers must catch that to handle a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
