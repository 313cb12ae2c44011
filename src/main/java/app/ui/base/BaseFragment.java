package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import e.m.b.r;

import i.s.c.k_2;

/**
 * Each helper forwards to the hosting BottomSheetActivity and quietly does nothing once the
 * fragment is detached.
 */
public abstract class BaseFragment extends Fragment implements ViewContract {

    public abstract int getLayoutResId();

    public void navigateBack() {
        // Only hides the keyboard; no back navigation is done here.
        BottomSheetActivity parent = (BottomSheetActivity) o0();
        if (parent != null) {
            parent.hideKeyboard();
        }
    }

    @Override
    public String loadString(int resId) {
        Activity parent = (BottomSheetActivity) o0();
        if (parent != null) {
            return parent.getString(resId);
        }
        // Null is returned when there is no host, so callers must allow for a missing string.
        return null;
    }

    public void onReady() { }


    @Override
    public void hideProgress() {
        BottomSheetActivity parent = (BottomSheetActivity) o0();
        if (parent != null) {
            parent.hideProgress();
        }
    }

    @Override
    public void showMessage(String message) {
        k_2.f(message, "message");
        BottomSheetActivity parent = (BottomSheetActivity) o0();
        if (parent != null) {
            parent.showMessage(message);
        }
    }

    public void showSheet(f.d.a.c.i.e_2 sheet, r fragmentManager, String tag) {
        k_2.f(sheet, "sheet");
        k_2.f(tag, "tag");
        BottomSheetActivity parent = (BottomSheetActivity) o0();
        if (parent != null) {
            parent.showSheet(sheet, fragmentManager, tag);
        }
    }

    @Override
    public void S0(Bundle bundle) {
        super.S0(bundle);
        // Runs initialize on creation, before any view exists.
        initialize();
    }

    @Override
    public void X0() {
        // Sets the flag the superclass would set, then notifies subclasses that the fragment is
        // ready.
        I = true;
        onReady();
    }

    @Override
    public void m1(View view, Bundle savedInstanceState) {
        k_2.f(view, "view");
        // Views are set up only after the layout has been inflated.
        setupViews();
    }
}
