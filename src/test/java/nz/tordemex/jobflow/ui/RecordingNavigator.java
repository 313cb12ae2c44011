package nz.tordemex.jobflow.ui;

import android.os.Bundle;

import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the place of the nav graph's fragment navigator: the destinations a screen navigates to,
 * and their arguments, are recorded instead of shown.
 */
@Navigator.Name("fragment")
public final class RecordingNavigator extends Navigator<NavDestination> {
    /**
     * Entries line up by index: destinations.get(i) was opened with arguments.get(i), which may be
     * null.
     */
    public final List<Integer> destinations = new ArrayList<>();
    public final List<Bundle> arguments = new ArrayList<>();

    /**
     * Named "fragment", this navigator replaces the graph's fragment navigator when added to a
     * provider.
     */
    @Override
    public NavDestination createDestination() {
        return new NavDestination(this);
    }

    @Override
    public NavDestination navigate(NavDestination destination, Bundle args, NavOptions navOptions, Navigator.Extras navigatorExtras) {
        destinations.add(destination.getId());
        arguments.add(args);
        return destination;
    }

    @Override
    public boolean popBackStack() {
        // Every pop is reported as done, since no screen was shown that could refuse it.
        return true;
    }
}
