/*
 * Builds a typed holder for the earning layout in the same way. inflate loads
 * R.layout.fragment_earning, and bind looks up nine child views by id in a fixed order before
 * calling the private constructor. The root must be a SwipeRefreshLayout and also fills the swipe
 * field. A missing child ends bind with a NullPointerException naming the first absent id, so no
 * binding is ever returned with a null field.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Only bind creates instances, and it does so only once every required view is found; the fields
 * are set once in the constructor.
 */
public final class FragmentEarningBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final BlurView blurview1;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final Button copy;

    @NonNull
    public final TextView friend;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView me;

    @NonNull
    public final TextView myCode;

    @NonNull
    public final Button share;

    /**
     * The same object as the root from getRoot; bind takes it from the root instead of looking it
     * up by id.
     */
    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView textView;

    /**
     * Only assigns. The argument order must match the call in bind, because the two Buttons and
     * four TextViews could be swapped without a compile error.
     */
    private FragmentEarningBinding(@NonNull SwipeRefreshLayout rootView,
                                   @NonNull BlurView blurview1,
                                   @NonNull ConstraintLayout constraintLayout, @NonNull Button copy,
                                   @NonNull TextView friend, @NonNull ImageView imageView3,
                                   @NonNull TextView me, @NonNull TextView myCode,
                                   @NonNull Button share, @NonNull SwipeRefreshLayout swipe,
                                   @NonNull TextView textView) {
        this.rootView = rootView;
        this.blurview1 = blurview1;
        this.constraintLayout = constraintLayout;
        this.copy = copy;
        this.friend = friend;
        this.imageView3 = imageView3;
        this.me = me;
        this.myCode = myCode;
        this.share = share;
        this.swipe = swipe;
        this.textView = textView;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     * Otherwise the parent only supplies layout params, since inflate is told not to attach.
     */
    @NonNull
    public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_earning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root already added to parent stays attached.
        return bind(root);
    }

    /**
     * rootView must be a SwipeRefreshLayout. The cast after the share lookup throws
     * ClassCastException otherwise, but only once all eight earlier views have been found.
     */
    @NonNull
    public static FragmentEarningBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.blurview1;
            // A view with this id that is not a BlurView throws ClassCastException at this
            // assignment instead of producing null.
            BlurView blurview1 = ViewBindings.findChildViewById(rootView, id);
            if (blurview1 == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.copy;
            Button copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.friend;
            TextView friend = ViewBindings.findChildViewById(rootView, id);
            if (friend == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.me;
            TextView me = ViewBindings.findChildViewById(rootView, id);
            if (me == null) {
                break missingId;
            }

            id = R.id.myCode;
            TextView myCode = ViewBindings.findChildViewById(rootView, id);
            if (myCode == null) {
                break missingId;
            }

            id = R.id.share;
            Button share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // The root is reused as swipe without a lookup; textView is still looked up after it.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded.
            return new FragmentEarningBinding((SwipeRefreshLayout) rootView, blurview1,
                    constraintLayout, copy, friend, imageView3, me, myCode, share, swipe, textView);
        }
        // For example, this gives "com.welrilin.minepapi:id/share" when the share button is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only by a break, so id names the first view that was looked up and not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
