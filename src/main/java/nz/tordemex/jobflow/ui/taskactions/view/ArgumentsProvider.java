/*
 * Returns the fragment's argument Bundle each time it is invoked, so it can serve as a no-argument
 * supplier for lazy argument loading. It throws IllegalStateException, with a message naming the
 * fragment, when the fragment has no arguments.
 */
package nz.tordemex.jobflow.ui.taskactions.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import generated.support.text.outline.ViewInflater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        // Arity 0 matches the Function0 contract.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(ViewInflater.appendAndBuild(ViewInflater.builderOf("Fragment "), this.fragment, " has null arguments"));
        }
        return arguments;
    }
}
