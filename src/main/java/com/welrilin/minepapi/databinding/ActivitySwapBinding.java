/*
 * Binds the swap screen's layout to typed view fields. inflate turns the activity_swap layout into
 * a view tree and hands its root to bind. bind looks up ten child views by id beneath that root
 * and passes them, with the root itself, to the private constructor. The root must be a
 * SwipeRefreshLayout, because it is both what getRoot returns and the swipe field. If a lookup
 * fails, binding stops with a NullPointerException that names the missing id, so every looked-up
 * field of a returned binding is non-null.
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
 * Instances come only from bind, since the constructor is private; each field is final and set
 * once there.
 */
public final class ActivitySwapBinding implements ViewBinding {
    /**
     * Same object as the public swipe field; kept separately so getRoot can return it.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final EditText amount;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout linearTo;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView papiAmount;

    @NonNull
    public final Button swap;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView textView;

    /**
     * Typed as AppCompatSpinner, so the view with id to must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatSpinner to;

    @NonNull
    public final TextView type;

    private ActivitySwapBinding(@NonNull SwipeRefreshLayout rootView, @NonNull EditText amount,
            @NonNull ImageView back, @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayout linearTo, @NonNull NestedScrollView nestedScrollView,
            @NonNull TextView papiAmount, @NonNull Button swap, @NonNull SwipeRefreshLayout swipe,
            @NonNull TextView textView, @NonNull AppCompatSpinner to, @NonNull TextView type) {
        this.rootView = rootView;
        this.amount = amount;
        this.back = back;
        this.constraintLayout = constraintLayout;
        this.linearTo = linearTo;
        this.nestedScrollView = nestedScrollView;
        this.papiAmount = papiAmount;
        this.swap = swap;
        this.swipe = swipe;
        this.textView = textView;
        this.to = to;
        this.type = type;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySwapBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params derived from a parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySwapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added afterwards by hand, so a parent only
        // shapes layout params unless attachToParent is true; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_swap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a lookup failure here leaves the root already attached
        // to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySwapBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below, with id still
        // holding the id just tried; the only normal exit is the return inside it.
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

            id = R.id.linearTo;
            LinearLayout linearTo = ViewBindings.findChildViewById(rootView, id);
            if (linearTo == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.papiAmount;
            TextView papiAmount = ViewBindings.findChildViewById(rootView, id);
            if (papiAmount == null) {
                break missingId;
            }

            id = R.id.swap;
            Button swap = ViewBindings.findChildViewById(rootView, id);
            if (swap == null) {
                break missingId;
            }

            // Not looked up: the root itself is cast, after seven successful lookups. A root of
            // another type throws ClassCastException here, but a missing earlier child is reported
            // first; for example, with amount absent the NullPointerException for amount wins.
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

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as swipe.
            return new ActivitySwapBinding((SwipeRefreshLayout) rootView, amount, back,
                    constraintLayout, linearTo, nestedScrollView, papiAmount, swap, swipe, textView,
                    to, type);
        }
        // getResourceName gives the full name, of the form package:id/entry, for whichever id
        // failed last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
