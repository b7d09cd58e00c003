/*
 * Builds a typed holder for the dashboard layout. inflate loads R.layout.fragment_dashboard and
 * hands the tree to bind, which looks up each required child by id and passes them all to the
 * private constructor. The root must be a SwipeRefreshLayout, and it is stored both as the root
 * and as the swipe field. If any child is absent, bind stops at the first gap and throws a
 * NullPointerException naming that id. A caller therefore gets either a binding with every field
 * set or no binding at all, and the fields are final and never reassigned afterwards.
 */
package com.welrilin.minepapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrilin.minepapi.R;
import com.smarteist.autoimageslider.SliderView;

import eightbitlab.com.blurview.BlurView;

/**
 * Instances come only from bind, because the constructor is private. Each public field points at a
 * view inside the tree returned by getRoot, and there are 32 of them: 31 found by id plus swipe,
 * which is the root itself.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    /**
     * Kept private so callers reach the root through getRoot; it is the same object as the public
     * swipe field.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final BlurView blurview;

    @NonNull
    public final LinearLayout blurview1;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final LottieAnimationView connected;

    @NonNull
    public final TextView currentMining;

    @NonNull
    public final CardView cvbanner;

    @NonNull
    public final TextView date;

    @NonNull
    public final LottieAnimationView dotAnimation;

    @NonNull
    public final ImageView homeList;

    @NonNull
    public final SliderView imageSlider;

    @NonNull
    public final LinearLayout invite;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final TextView marqueText;

    @NonNull
    public final LinearLayout messageView;

    @NonNull
    public final LinearLayout moreTeam;

    @NonNull
    public final TextView myBalance;

    @NonNull
    public final LinearLayout news;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarGlow;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RecyclerView recyclerviewNews;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView serverValue;

    @NonNull
    public final LottieAnimationView sleeping;

    @NonNull
    public final FrameLayout startMining;

    /**
     * Not looked up by id: bind assigns the root view itself here, so swipe and getRoot() are the
     * same object for every instance.
     */
    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final LinearLayout teamHome;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView timer;

    @NonNull
    public final TextView totalPeople;

    /**
     * Only assigns and checks nothing, relying on bind to have found every view first. Many
     * parameters share a type (for example nine LinearLayouts and nine TextViews), so swapping two
     * of them would still compile but would point fields at the wrong views; the order must match
     * the call in bind.
     */
    private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
                                     @NonNull BlurView blurview, @NonNull LinearLayout blurview1,
                                     @NonNull BottomNavigationView bottomNavigation,
                                     @NonNull LottieAnimationView connected,
                                     @NonNull TextView currentMining, @NonNull CardView cvbanner,
                                     @NonNull TextView date, @NonNull LottieAnimationView dotAnimation,
                                     @NonNull ImageView homeList, @NonNull SliderView imageSlider,
                                     @NonNull LinearLayout invite, @NonNull LinearLayout linearLayout,
                                     @NonNull LinearLayout linearLayout4,
                                     @NonNull LinearLayout linearLayout6, @NonNull TextView marqueText,
                                     @NonNull LinearLayout messageView, @NonNull LinearLayout moreTeam,
                                     @NonNull TextView myBalance, @NonNull LinearLayout news,
                                     @NonNull ProgressBar progressBar,
                                     @NonNull ProgressBar progressBarGlow,
                                     @NonNull RecyclerView recyclerview,
                                     @NonNull RecyclerView recyclerviewNews,
                                     @NonNull NestedScrollView scrollView,
                                     @NonNull TextView serverValue, @NonNull LottieAnimationView sleeping,
                                     @NonNull FrameLayout startMining, @NonNull SwipeRefreshLayout swipe,
                                     @NonNull LinearLayout teamHome, @NonNull TextView textView,
                                     @NonNull TextView timer, @NonNull TextView totalPeople) {
        this.rootView = rootView;
        this.blurview = blurview;
        this.blurview1 = blurview1;
        this.bottomNavigation = bottomNavigation;
        this.connected = connected;
        this.currentMining = currentMining;
        this.cvbanner = cvbanner;
        this.date = date;
        this.dotAnimation = dotAnimation;
        this.homeList = homeList;
        this.imageSlider = imageSlider;
        this.invite = invite;
        this.linearLayout = linearLayout;
        this.linearLayout4 = linearLayout4;
        this.linearLayout6 = linearLayout6;
        this.marqueText = marqueText;
        this.messageView = messageView;
        this.moreTeam = moreTeam;
        this.myBalance = myBalance;
        this.news = news;
        this.progressBar = progressBar;
        this.progressBarGlow = progressBarGlow;
        this.recyclerview = recyclerview;
        this.recyclerviewNews = recyclerviewNews;
        this.scrollView = scrollView;
        this.serverValue = serverValue;
        this.sleeping = sleeping;
        this.startMining = startMining;
        this.swipe = swipe;
        this.teamHome = teamHome;
        this.textView = textView;
        this.timer = timer;
        this.totalPeople = totalPeople;
    }

    /**
     * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers get the refresh
     * container without a cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no container to build layout
     * params from, and nothing is attached.
     */
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when a parent is given, so inflate returns the
        // layout's own root rather than the parent. The parent only supplies layout params here,
        // and bind needs the layout root for its SwipeRefreshLayout cast.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // Attaching is done by hand after inflation so the returned view stays the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks a required id, this throws after the root has already been added to
        // parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Accepts any already inflated tree, but rootView must be a SwipeRefreshLayout or the cast
     * near the end throws ClassCastException. Lookups run in a fixed order and stop at the first
     * null, so views after a missing one are never looked up.
     */
    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block lets every failed lookup jump to the one shared error path below,
        // instead of repeating the throw after each lookup. The block otherwise ends in a return,
        // so code after it runs only after a break.
        missingId: {
            // id is set before each lookup so that, when the lookup fails, it names exactly that
            // view as the block is left.
            id = R.id.blurview;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id. Its generic result is cast to the declared type, so a view with this id but
            // another class throws ClassCastException here instead of reaching the null check.
            BlurView blurview = ViewBindings.findChildViewById(rootView, id);
            if (blurview == null) {
                break missingId;
            }

            id = R.id.blurview1;
            LinearLayout blurview1 = ViewBindings.findChildViewById(rootView, id);
            if (blurview1 == null) {
                break missingId;
            }

            // Resource ids keep the layout's underscore names, so R.id.bottom_navigation here
            // backs the camel-cased bottomNavigation field; dot_animation and dotAnimation follow
            // the same pattern.
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.connected;
            LottieAnimationView connected = ViewBindings.findChildViewById(rootView, id);
            if (connected == null) {
                break missingId;
            }

            id = R.id.currentMining;
            TextView currentMining = ViewBindings.findChildViewById(rootView, id);
            if (currentMining == null) {
                break missingId;
            }

            id = R.id.cvbanner;
            CardView cvbanner = ViewBindings.findChildViewById(rootView, id);
            if (cvbanner == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.dot_animation;
            LottieAnimationView dotAnimation = ViewBindings.findChildViewById(rootView, id);
            if (dotAnimation == null) {
                break missingId;
            }

            id = R.id.homeList;
            ImageView homeList = ViewBindings.findChildViewById(rootView, id);
            if (homeList == null) {
                break missingId;
            }

            id = R.id.imageSlider;
            SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
            if (imageSlider == null) {
                break missingId;
            }

            id = R.id.invite;
            LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
            if (invite == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.marqueText;
            TextView marqueText = ViewBindings.findChildViewById(rootView, id);
            if (marqueText == null) {
                break missingId;
            }

            id = R.id.messageView;
            LinearLayout messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.moreTeam;
            LinearLayout moreTeam = ViewBindings.findChildViewById(rootView, id);
            if (moreTeam == null) {
                break missingId;
            }

            id = R.id.myBalance;
            TextView myBalance = ViewBindings.findChildViewById(rootView, id);
            if (myBalance == null) {
                break missingId;
            }

            id = R.id.news;
            LinearLayout news = ViewBindings.findChildViewById(rootView, id);
            if (news == null) {
                break missingId;
            }

            // progressBar and progressBarGlow are separate ids, and each is required on its own.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarGlow;
            ProgressBar progressBarGlow = ViewBindings.findChildViewById(rootView, id);
            if (progressBarGlow == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.recyclerviewNews;
            RecyclerView recyclerviewNews = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewNews == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.serverValue;
            TextView serverValue = ViewBindings.findChildViewById(rootView, id);
            if (serverValue == null) {
                break missingId;
            }

            id = R.id.sleeping;
            LottieAnimationView sleeping = ViewBindings.findChildViewById(rootView, id);
            if (sleeping == null) {
                break missingId;
            }

            // This is the last lookup before the root cast. A view missing anywhere up to here is
            // reported by the NullPointerException below before the cast can fail.
            id = R.id.startMining;
            FrameLayout startMining = ViewBindings.findChildViewById(rootView, id);
            if (startMining == null) {
                break missingId;
            }

            // Uses the root itself for swipe instead of a lookup. The cast throws
            // ClassCastException when rootView is of another type, but it only runs once every
            // earlier lookup has succeeded.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

            id = R.id.teamHome;
            LinearLayout teamHome = ViewBindings.findChildViewById(rootView, id);
            if (teamHome == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.timer;
            TextView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            // totalPeople is the 31st and last lookup. If both timer and totalPeople are missing,
            // only timer is reported, because the block is left at the first failure.
            id = R.id.totalPeople;
            TextView totalPeople = ViewBindings.findChildViewById(rootView, id);
            if (totalPeople == null) {
                break missingId;
            }

            // Reached only when all 31 lookups found a view. The root is cast again for the
            // rootView parameter and is the same object passed as swipe.
            return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, blurview, blurview1,
                    bottomNavigation, connected, currentMining, cvbanner, date, dotAnimation,
                    homeList, imageSlider, invite, linearLayout, linearLayout4, linearLayout6,
                    marqueText, messageView, moreTeam, myBalance, news, progressBar,
                    progressBarGlow, recyclerview, recyclerviewNews, scrollView, serverValue,
                    sleeping, startMining, swipe, teamHome, textView, timer, totalPeople);
        }
        // id still holds the value set just before the failed lookup. getResourceName returns
        // "package:type/entry", for example "com.welrilin.minepapi:id/timer" when the timer
        // view is absent. It throws Resources.NotFoundException if the id is not in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id always names a view that was looked up and not
        // found, never one that was skipped. The message is the fixed prefix joined to the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
