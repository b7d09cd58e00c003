/*
 * Binds the transfer screen's layout to typed fields. inflate builds the activity_transfer tree
 * and hands its root to bind, which resolves fourteen child views by id and casts the root for the
 * swipe field. All of these are passed, with the root, to the private constructor. The view types
 * include two AppCompatSpinners, from and to, and two EditTexts, amount and userAccount. A missing
 * id ends binding with a NullPointerException naming it, so a returned binding has every looked-up
 * field set.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

/**
 * Instances come only from bind, since the constructor is private; all fields are final and
 * assigned once.
 */
public final class ActivityTransferBinding implements ViewBinding {
    /**
     * The same object as swipe; returned by getRoot.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final EditText amount;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Both from and to must be AppCompatSpinner or a subclass in the layout, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatSpinner from;

    @NonNull
    public final LinearLayout linearTo;

    @NonNull
    public final TextView max;

    @NonNull
    public final TextView min;

    @NonNull
    public final TextView myBalance;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatSpinner to;

    @NonNull
    public final Button transfer;

    @NonNull
    public final TextView type;

    /**
     * Second EditText after amount; bind looks it up last, so it is named only if every other
     * child resolved.
     */
    @NonNull
    public final EditText userAccount;

    private ActivityTransferBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull EditText amount, @NonNull ImageView back,
            @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatSpinner from,
            @NonNull LinearLayout linearTo, @NonNull TextView max, @NonNull TextView min,
            @NonNull TextView myBalance, @NonNull NestedScrollView nestedScrollView,
            @NonNull SwipeRefreshLayout swipe, @NonNull TextView textView,
            @NonNull AppCompatSpinner to, @NonNull Button transfer, @NonNull TextView type,
            @NonNull EditText userAccount) {
        this.rootView = rootView;
        this.amount = amount;
        this.back = back;
        this.constraintLayout = constraintLayout;
        this.from = from;
        this.linearTo = linearTo;
        this.max = max;
        this.min = min;
        this.myBalance = myBalance;
        this.nestedScrollView = nestedScrollView;
        this.swipe = swipe;
        this.textView = textView;
        this.to = to;
        this.transfer = transfer;
        this.type = type;
        this.userAccount = userAccount;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; attachToParent true then needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child leaves the root already in the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityTransferBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Any failed lookup breaks out to the throw below; id was set just before that lookup, so
        // it names the failing view.
        missingId: {
            id = R.id.amount;
            EditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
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

            // In name order from falls between constraintLayout and linearTo, so with from and max
            // both absent the error names from.
            id = R.id.from;
            AppCompatSpinner from = ViewBindings.findChildViewById(rootView, id);
            if (from == null) {
                break missingId;
            }

            id = R.id.linearTo;
            LinearLayout linearTo = ViewBindings.findChildViewById(rootView, id);
            if (linearTo == null) {
                break missingId;
            }

            id = R.id.max;
            TextView max = ViewBindings.findChildViewById(rootView, id);
            if (max == null) {
                break missingId;
            }

            id = R.id.min;
            TextView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = R.id.myBalance;
            TextView myBalance = ViewBindings.findChildViewById(rootView, id);
            if (myBalance == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // The root itself, cast after nine successful lookups. A root of another type throws
            // ClassCastException here, unless an earlier missing child has already raised the
            // NullPointerException.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.to;
            AppCompatSpinner to = ViewBindings.findChildViewById(rootView, id);
            if (to == null) {
                break missingId;
            }

            id = R.id.transfer;
            Button transfer = ViewBindings.findChildViewById(rootView, id);
            if (transfer == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.userAccount;
            EditText userAccount = ViewBindings.findChildViewById(rootView, id);
            if (userAccount == null) {
                break missingId;
            }

            // rootView and swipe receive the same object, keeping getRoot and the swipe field
            // identical.
            return new ActivityTransferBinding((SwipeRefreshLayout) rootView, amount, back,
                    constraintLayout, from, linearTo, max, min, myBalance, nestedScrollView, swipe,
                    textView, to, transfer, type, userAccount);
        }
        // Converts the failing id into its full name, of the form package:id/entry, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
