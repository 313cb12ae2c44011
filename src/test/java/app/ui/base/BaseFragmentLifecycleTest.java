/*
 * Adds a list fragment to a real activity under Robolectric and checks that its setup ran: a
 * presenter exists, and its adapter is the one attached to its recycler view.
 */
package app.ui.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import app.tasks.list.CompletedTasksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseFragment's hooks run from androidx's real lifecycle: initialize() on create, setupViews() once the view exists. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentLifecycleTest {
    @Test
    public void aFragmentAddedToAnActivityIsInitializedAndSetUp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CompletedTasksFragment fragment = new CompletedTasksFragment();

        // commitNow runs the transaction at once, so the fragment's create and view steps finish
        // before the asserts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.presenter);
        assertSame(fragment.adapter, fragment.recyclerView.getAdapter());
    }
}
