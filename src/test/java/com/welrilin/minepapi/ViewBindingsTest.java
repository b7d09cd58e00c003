/*
 * Inflates each listed generated view binding in the app theme through its static inflate method,
 * found by reflection, and checks that it returns a root view. Any failure inside inflate or bind
 * is rethrown under the binding's name.
 */
package com.welrilin.minepapi;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.welrilin.minepapi.databinding.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;

/** Each view binding inflates its real layout: a missing or mistyped view fails its bind(). */
public class ViewBindingsTest extends AppTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // The app theme is applied so the layouts' theme attributes resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_WelriLin);
        LayoutInflater inflater = LayoutInflater.from(context);
        Class<?>[] bindings = {ActivityHomeListSubmitDetailBinding.class, ActivityInviterBinding.class,
                ActivityKycidproofBinding.class, ActivityKycpersonalBinding.class, ActivityLoginBinding.class,
                ActivitySwapBinding.class, ActivityTaskHomeBinding.class, ActivityTransferBinding.class,
                FragmentDashboardBinding.class, FragmentEarningBinding.class, FragmentNoConnectionBinding.class,
                FragmentSettingBinding.class, FragmentTeamBinding.class, FragmentVIPHomeBinding.class,
                FragmentVIPWalletBinding.class, FragmentWithdrawHomeBinding.class,
                GntCustomMediumTemplateViewBinding.class, VideozoneItemBinding.class, VipItemBinding.class};
        for (Class<?> binding : bindings) {
            // A fresh parent is made for each binding, so no layout inflates into another's
            // parent.
            ViewGroup parent = new FrameLayout(context);
            Object bound;
            try {
                try {
                    // The three-argument inflate exists for ordinary layouts and is called with
                    // attachToParent false.
                    bound = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    // Layouts rooted in <merge> generate only inflate(inflater, parent), which
                    // attaches to the parent.
                    bound = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
            } catch (InvocationTargetException e) {
                // The reflection wrapper is unwrapped so the failure names the binding and the
                // real cause.
                throw new AssertionError(binding.getSimpleName() + ": " + e.getCause(), e.getCause());
            }
            assertNotNull(binding.getSimpleName(), ((ViewBinding) bound).getRoot());
        }
    }
}
