/*
 * Stand-in for com.google.devtools.build.android.desugar.runtime.ThrowableExtension, the runtime
 * helper the Android desugar tool writes calls to (it is part of the build tool, not a library any
 * registry serves). The app's code calls it where its source had e.printStackTrace(); this does
 * just that.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
