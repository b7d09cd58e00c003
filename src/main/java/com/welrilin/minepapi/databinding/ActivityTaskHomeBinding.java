/*
 * Binds the weekly task screen's layout to typed fields. inflate builds the activity_task_home
 * tree and passes the root to bind. bind resolves thirty-one child views by id, casts the root to
 * SwipeRefreshLayout for the swipe field, and hands all thirty-three references to the private
 * constructor. Most of the fields form seven per-day groups of icon, lock and row views; the rest
 * are single controls and containers. The first missing id aborts binding with a
 * NullPointerException, so a returned binding never has a null looked-up field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilin.minepapi.R;

/**
 * Instances come only from bind, since the constructor is private; each field is final and set
 * once there.
 */
public final class ActivityTaskHomeBinding implements ViewBinding {
    /**
     * The same object as swipe; exposed through getRoot.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Each of the seven day names has an Icon and a Lock ImageView. Six also have a DayLinear
     * LinearLayout; Monday's row is instead the lowercase field mondayLinear.
     */
    @NonNull
    public final ImageView FridayIcon;

    @NonNull
    public final LinearLayout FridayLinear;

    @NonNull
    public final ImageView FridayLock;

    @NonNull
    public final ImageView MondayIcon;

    @NonNull
    public final ImageView MondayLock;

    @NonNull
    public final ImageView SaturdayIcon;

    @NonNull
    public final LinearLayout SaturdayLinear;

    @NonNull
    public final ImageView SaturdayLock;

    @NonNull
    public final ImageView SundayIcon;

    @NonNull
    public final LinearLayout SundayLinear;

    @NonNull
    public final ImageView SundayLock;

    @NonNull
    public final ImageView ThursdayIcon;

    @NonNull
    public final LinearLayout ThursdayLinear;

    @NonNull
    public final ImageView ThursdayLock;

    @NonNull
    public final ImageView TuesdayIcon;

    @NonNull
    public final LinearLayout TuesdayLinear;

    @NonNull
    public final ImageView TuesdayLock;

    @NonNull
    public final ImageView WednesdayIcon;

    @NonNull
    public final LinearLayout WednesdayLinear;

    @NonNull
    public final ImageView WednesdayLock;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView date;

    @NonNull
    public final LinearLayout invite;

    /**
     * Both linearLayout fields are plain LinearLayouts that bind requires like any other child.
     */
    @NonNull
    public final LinearLayout linearLayout14;

    @NonNull
    public final LinearLayout linearLayout4;

    /**
     * Monday's row container. Because its name starts lowercase, bind reaches it only after
     * linearLayout4, not beside MondayIcon and MondayLock.
     */
    @NonNull
    public final LinearLayout mondayLinear;

    @NonNull
    public final LinearLayout reward;

    /**
     * Held as a LinearLayout, not a spinner widget, so the view with id spinner must be a
     * LinearLayout or subclass, or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final LinearLayout spinner;

    /**
     * Not a separate child but the root itself, cast in bind.
     */
    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout videozone;

    /**
     * Takes the root plus the 32 public views in field order; only bind calls it, after every
     * lookup has succeeded.
     */
    private ActivityTaskHomeBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ImageView FridayIcon, @NonNull LinearLayout FridayLinear,
            @NonNull ImageView FridayLock, @NonNull ImageView MondayIcon,
            @NonNull ImageView MondayLock, @NonNull ImageView SaturdayIcon,
            @NonNull LinearLayout SaturdayLinear, @NonNull ImageView SaturdayLock,
            @NonNull ImageView SundayIcon, @NonNull LinearLayout SundayLinear,
            @NonNull ImageView SundayLock, @NonNull ImageView ThursdayIcon,
            @NonNull LinearLayout ThursdayLinear, @NonNull ImageView ThursdayLock,
            @NonNull ImageView TuesdayIcon, @NonNull LinearLayout TuesdayLinear,
            @NonNull ImageView TuesdayLock, @NonNull ImageView WednesdayIcon,
            @NonNull LinearLayout WednesdayLinear, @NonNull ImageView WednesdayLock,
            @NonNull ImageView back, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView date, @NonNull LinearLayout invite, @NonNull LinearLayout linearLayout14,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout mondayLinear,
            @NonNull LinearLayout reward, @NonNull LinearLayout spinner,
            @NonNull SwipeRefreshLayout swipe, @NonNull TextView textView,
            @NonNull LinearLayout videozone) {
        this.rootView = rootView;
        this.FridayIcon = FridayIcon;
        this.FridayLinear = FridayLinear;
        this.FridayLock = FridayLock;
        this.MondayIcon = MondayIcon;
        this.MondayLock = MondayLock;
        this.SaturdayIcon = SaturdayIcon;
        this.SaturdayLinear = SaturdayLinear;
        this.SaturdayLock = SaturdayLock;
        this.SundayIcon = SundayIcon;
        this.SundayLinear = SundayLinear;
        this.SundayLock = SundayLock;
        this.ThursdayIcon = ThursdayIcon;
        this.ThursdayLinear = ThursdayLinear;
        this.ThursdayLock = ThursdayLock;
        this.TuesdayIcon = TuesdayIcon;
        this.TuesdayLinear = TuesdayLinear;
        this.TuesdayLock = TuesdayLock;
        this.WednesdayIcon = WednesdayIcon;
        this.WednesdayLinear = WednesdayLinear;
        this.WednesdayLock = WednesdayLock;
        this.back = back;
        this.constraintLayout = constraintLayout;
        this.date = date;
        this.invite = invite;
        this.linearLayout14 = linearLayout14;
        this.linearLayout4 = linearLayout4;
        this.mondayLinear = mondayLinear;
        this.reward = reward;
        this.spinner = spinner;
        this.swipe = swipe;
        this.textView = textView;
        this.videozone = videozone;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        // Returns the same SwipeRefreshLayout held in swipe.
        return rootView;
    }

    @NonNull
    public static ActivityTaskHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's own layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false; attaching, if asked for, happens by hand on the next
        // lines.
        View root = inflater.inflate(R.layout.activity_task_home, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException before
            // bind is reached.
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still leaves the root attached to the
        // parent when the exception escapes.
        return bind(root);
    }

    @NonNull
    public static ActivityTaskHomeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The label gives every failed lookup a single exit to the throw below; id is reassigned
        // before each lookup, so it always holds the id that failed.
        missingId: {
            // Lookups follow the ASCII order of the field names, so the capitalised day names all
            // come before the lowercase ones. If FridayIcon and back are both absent, the error
            // names FridayIcon, because it is tried first.
            id = R.id.FridayIcon;
            ImageView FridayIcon = ViewBindings.findChildViewById(rootView, id);
            if (FridayIcon == null) {
                break missingId;
            }

            id = R.id.FridayLinear;
            LinearLayout FridayLinear = ViewBindings.findChildViewById(rootView, id);
            if (FridayLinear == null) {
                break missingId;
            }

            id = R.id.FridayLock;
            ImageView FridayLock = ViewBindings.findChildViewById(rootView, id);
            if (FridayLock == null) {
                break missingId;
            }

            id = R.id.MondayIcon;
            ImageView MondayIcon = ViewBindings.findChildViewById(rootView, id);
            if (MondayIcon == null) {
                break missingId;
            }

            id = R.id.MondayLock;
            ImageView MondayLock = ViewBindings.findChildViewById(rootView, id);
            if (MondayLock == null) {
                break missingId;
            }

            id = R.id.SaturdayIcon;
            ImageView SaturdayIcon = ViewBindings.findChildViewById(rootView, id);
            if (SaturdayIcon == null) {
                break missingId;
            }

            id = R.id.SaturdayLinear;
            LinearLayout SaturdayLinear = ViewBindings.findChildViewById(rootView, id);
            if (SaturdayLinear == null) {
                break missingId;
            }

            id = R.id.SaturdayLock;
            ImageView SaturdayLock = ViewBindings.findChildViewById(rootView, id);
            if (SaturdayLock == null) {
                break missingId;
            }

            id = R.id.SundayIcon;
            ImageView SundayIcon = ViewBindings.findChildViewById(rootView, id);
            if (SundayIcon == null) {
                break missingId;
            }

            id = R.id.SundayLinear;
            LinearLayout SundayLinear = ViewBindings.findChildViewById(rootView, id);
            if (SundayLinear == null) {
                break missingId;
            }

            id = R.id.SundayLock;
            ImageView SundayLock = ViewBindings.findChildViewById(rootView, id);
            if (SundayLock == null) {
                break missingId;
            }

            id = R.id.ThursdayIcon;
            ImageView ThursdayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ThursdayIcon == null) {
                break missingId;
            }

            id = R.id.ThursdayLinear;
            LinearLayout ThursdayLinear = ViewBindings.findChildViewById(rootView, id);
            if (ThursdayLinear == null) {
                break missingId;
            }

            id = R.id.ThursdayLock;
            ImageView ThursdayLock = ViewBindings.findChildViewById(rootView, id);
            if (ThursdayLock == null) {
                break missingId;
            }

            id = R.id.TuesdayIcon;
            ImageView TuesdayIcon = ViewBindings.findChildViewById(rootView, id);
            if (TuesdayIcon == null) {
                break missingId;
            }

            id = R.id.TuesdayLinear;
            LinearLayout TuesdayLinear = ViewBindings.findChildViewById(rootView, id);
            if (TuesdayLinear == null) {
                break missingId;
            }

            id = R.id.TuesdayLock;
            ImageView TuesdayLock = ViewBindings.findChildViewById(rootView, id);
            if (TuesdayLock == null) {
                break missingId;
            }

            id = R.id.WednesdayIcon;
            ImageView WednesdayIcon = ViewBindings.findChildViewById(rootView, id);
            if (WednesdayIcon == null) {
                break missingId;
            }

            id = R.id.WednesdayLinear;
            LinearLayout WednesdayLinear = ViewBindings.findChildViewById(rootView, id);
            if (WednesdayLinear == null) {
                break missingId;
            }

            id = R.id.WednesdayLock;
            ImageView WednesdayLock = ViewBindings.findChildViewById(rootView, id);
            if (WednesdayLock == null) {
                break missingId;
            }

            // First of the lowercase names; reached only after all twenty day views have resolved.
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

            // Comes before linearLayout4 because the character 1 sorts before 4, so if both are
            // absent the error names linearLayout14.
            id = R.id.linearLayout14;
            LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout14 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.mondayLinear;
            LinearLayout mondayLinear = ViewBindings.findChildViewById(rootView, id);
            if (mondayLinear == null) {
                break missingId;
            }

            id = R.id.reward;
            LinearLayout reward = ViewBindings.findChildViewById(rootView, id);
            if (reward == null) {
                break missingId;
            }

            id = R.id.spinner;
            LinearLayout spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            // The root is cast only after twenty-nine lookups succeed, so a root that is not a
            // SwipeRefreshLayout throws ClassCastException here, unless an earlier missing child
            // has already produced the NullPointerException.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Last lookup; once it succeeds, every field is resolved and the constructor cannot
            // see a null view.
            id = R.id.videozone;
            LinearLayout videozone = ViewBindings.findChildViewById(rootView, id);
            if (videozone == null) {
                break missingId;
            }

            // The root appears twice, as rootView and as swipe, so getRoot and the swipe field
            // always refer to one object.
            return new ActivityTaskHomeBinding((SwipeRefreshLayout) rootView, FridayIcon,
                    FridayLinear, FridayLock, MondayIcon, MondayLock, SaturdayIcon, SaturdayLinear,
                    SaturdayLock, SundayIcon, SundayLinear, SundayLock, ThursdayIcon, ThursdayLinear,
                    ThursdayLock, TuesdayIcon, TuesdayLinear, TuesdayLock, WednesdayIcon,
                    WednesdayLinear, WednesdayLock, back, constraintLayout, date, invite,
                    linearLayout14, linearLayout4, mondayLinear, reward, spinner, swipe, textView,
                    videozone);
        }
        // Turns the failing numeric id into its full resource name, of the form package:id/entry,
        // so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first absent view in lookup order; other absent views are not checked
        // once this one fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
