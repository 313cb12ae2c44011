/*
 * Connects the view contract to the fragment lifecycle and passes UI actions to the host activity.
 * onCreate calls initialize, which runs setUpDependencies; onViewCreated calls setupViews, which
 * runs bindViews; and onDestroyView calls onReady. Subclasses override these empty hooks.
 * Keyboard, progress, messages, strings and sheets all go through the host, which must be a
 * BottomSheetActivity or the cast throws. When the fragment is detached, each call is skipped.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements ViewContract {

    public abstract int getLayoutResId();

    /**
     * This only hides the keyboard through the host; nothing here pops the back stack.
     */
    public void navigateBack() {
        BottomSheetActivity parent = (BottomSheetActivity) getActivity();
        if (parent != null) {
            parent.hideKeyboard();
        }
    }

    @Override
    public String loadString(int resId) {
        // Returns null when the fragment is detached, so callers must cope with a missing string.
        Activity parent = (BottomSheetActivity) getActivity();
        if (parent != null) {
            return parent.getString(resId);
        }
        return null;
    }

    public void onReady() { }

    /** The location screen sets itself up under these names. */
    public void setUpDependencies() { }

    public void bindViews() { }

    @Override
    public void initialize() {
        setUpDependencies();
    }

    @Override
    public void setupViews() {
        bindViews();
    }


    @Override
    public void hideProgress() {
        BottomSheetActivity parent = (BottomSheetActivity) getActivity();
        if (parent != null) {
            parent.hideProgress();
        }
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message even when the fragment is detached.
        Intrinsics.checkNotNullParameter(message, "message");
        BottomSheetActivity parent = (BottomSheetActivity) getActivity();
        if (parent != null) {
            parent.showMessage(message);
        }
    }

    public void showSheet(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet, FragmentManager fragmentManager, String tag) {
        // Only sheet and tag are null-checked; fragmentManager is passed to the host as given.
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        Intrinsics.checkNotNullParameter(tag, "tag");
        BottomSheetActivity parent = (BottomSheetActivity) getActivity();
        if (parent != null) {
            parent.showSheet(sheet, fragmentManager, tag);
        }
    }

    /** The time sheet screens open their entry form under this name. */
    public void showBottomSheet(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet, FragmentManager fragmentManager, String tag) {
        showSheet(sheet, fragmentManager, tag);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initialize();
    }

    @Override
    public void onDestroyView() {
        // Runs the superclass teardown, then notifies subclasses that the fragment is
        // ready.
        super.onDestroyView();
        onReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Views are bound only once the fragment's view exists; the view is checked but not passed
        // on to the hooks.
        setupViews();
    }
}
