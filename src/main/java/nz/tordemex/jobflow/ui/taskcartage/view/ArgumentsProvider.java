/*
 * Wraps a fragment's arguments bundle as a zero-argument Kotlin function, so the NavArgsLazy in
 * TaskCartageFragment can read it lazily. It throws IllegalStateException when the fragment has no
 * arguments.
 */
package nz.tordemex.jobflow.ui.taskcartage.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the arguments of a fragment, failing when there are none.
 */
public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no parameters.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle args = this.fragment.getArguments();
        if (args != null) {
            return args;
        } else {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }

}
