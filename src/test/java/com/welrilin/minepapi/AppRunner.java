/*
 * Runs tests under Robolectric with the classes of the package named server loaded outside each
 * test's sandbox class loader.
 */
package com.welrilin.minepapi;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the backend replacement loaded once for the whole JVM, outside the sandboxes. */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The sandbox then leaves those classes to its parent loader, so one Backend class and its
        // static state serve every test in the JVM.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server")
                .build();
    }
}
