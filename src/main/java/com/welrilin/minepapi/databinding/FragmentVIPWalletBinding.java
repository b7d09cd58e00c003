/*
 * Holds typed references to the views of the fragment_v_i_p_wallet layout so callers can reach
 * each one without repeated lookups. Either inflate overload leads into bind, which finds every
 * required view by id under the root and only then calls the private constructor, so each field of
 * a built binding is non-null. The root must itself be a SwipeRefreshLayout; it is stored as
 * rootView and again as swipe. All fields are final, so a binding never changes after bind
 * returns.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

public final class FragmentVIPWalletBinding implements ViewBinding {
  /**
   * Same object as the swipe field; getRoot returns it with the SwipeRefreshLayout type so callers
   * need no cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout convert;

  @NonNull
  public final TextView defaultWallet;

  @NonNull
  public final LinearLayout defaultWalletUnderLine;

  @NonNull
  public final AppCompatButton deposit;

  @NonNull
  public final ImageView hideBalance;

  @NonNull
  public final ImageView history;

  @NonNull
  public final TextView myBalance;

  @NonNull
  public final TextView noRecord;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView papi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout transfer;

  @NonNull
  public final TextView vipWallet;

  @NonNull
  public final LinearLayout vipWalletUnderLine;

  @NonNull
  public final AppCompatButton withdraw;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * for null before calling here.
   */
  private FragmentVIPWalletBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout convert, @NonNull TextView defaultWallet,
      @NonNull LinearLayout defaultWalletUnderLine, @NonNull AppCompatButton deposit,
      @NonNull ImageView hideBalance, @NonNull ImageView history, @NonNull TextView myBalance,
      @NonNull TextView noRecord, @NonNull TextView p, @NonNull TextView papi,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView textView2, @NonNull TextView textView7, @NonNull LinearLayout transfer,
      @NonNull TextView vipWallet, @NonNull LinearLayout vipWalletUnderLine,
      @NonNull AppCompatButton withdraw) {
    this.rootView = rootView;
    this.convert = convert;
    this.defaultWallet = defaultWallet;
    this.defaultWalletUnderLine = defaultWalletUnderLine;
    this.deposit = deposit;
    this.hideBalance = hideBalance;
    this.history = history;
    this.myBalance = myBalance;
    this.noRecord = noRecord;
    this.p = p;
    this.papi = papi;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.textView2 = textView2;
    this.textView7 = textView7;
    this.transfer = transfer;
    this.vipWallet = vipWallet;
    this.vipWalletUnderLine = vipWalletUnderLine;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and nothing is attached; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentVIPWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVIPWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: passing parent still
    // lets the inflater build matching layout params, and with false the call returns the inflated
    // root rather than the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.fragment_v_i_p_wallet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the first absent id wins: with convert and defaultWallet
   * present but defaultWalletUnderLine absent, id still holds R.id.defaultWalletUnderLine when the
   * block is left, and the later ids are never checked.
   */
  @NonNull
  public static FragmentVIPWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.convert;
      LinearLayout convert = ViewBindings.findChildViewById(rootView, id);
      if (convert == null) {
        break missingId;
      }

      id = R.id.defaultWallet;
      TextView defaultWallet = ViewBindings.findChildViewById(rootView, id);
      if (defaultWallet == null) {
        break missingId;
      }

      id = R.id.defaultWalletUnderLine;
      LinearLayout defaultWalletUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (defaultWalletUnderLine == null) {
        break missingId;
      }

      id = R.id.deposit;
      AppCompatButton deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.hideBalance;
      ImageView hideBalance = ViewBindings.findChildViewById(rootView, id);
      if (hideBalance == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.myBalance;
      TextView myBalance = ViewBindings.findChildViewById(rootView, id);
      if (myBalance == null) {
        break missingId;
      }

      id = R.id.noRecord;
      TextView noRecord = ViewBindings.findChildViewById(rootView, id);
      if (noRecord == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.papi;
      TextView papi = ViewBindings.findChildViewById(rootView, id);
      if (papi == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // swipe is not looked up by id: it is the root view itself, so rootView must be a
      // SwipeRefreshLayout or this cast throws ClassCastException; id keeps R.id.recyclerView
      // until the next step reassigns it.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.transfer;
      LinearLayout transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.vipWallet;
      TextView vipWallet = ViewBindings.findChildViewById(rootView, id);
      if (vipWallet == null) {
        break missingId;
      }

      id = R.id.vipWalletUnderLine;
      LinearLayout vipWalletUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (vipWalletUnderLine == null) {
        break missingId;
      }

      id = R.id.withdraw;
      AppCompatButton withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // Reached only when all seventeen id lookups found a view; the root is cast again for the
      // rootView parameter, the same object passed as swipe.
      return new FragmentVIPWalletBinding((SwipeRefreshLayout) rootView, convert, defaultWallet,
          defaultWalletUnderLine, deposit, hideBalance, history, myBalance, noRecord, p, papi,
          recyclerView, swipe, textView2, textView7, transfer, vipWallet, vipWalletUnderLine,
          withdraw);
    }
    // getResourceName gives the full name, for example package:id/withdraw for R.id.withdraw, so
    // the message says which view is absent; it throws Resources.NotFoundException if the id has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null keeps the guarantee that a returned
    // binding has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
