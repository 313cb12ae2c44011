/*
 * Shows the home screen as a swipeable pager. The view inflates fragment_home, and once it exists
 * onViewCreated builds a ReportPagerAdapter over this fragment's child fragment manager and
 * attaches it to the viewPagerHome pager. Both the adapter and the pager are kept in public fields
 * and replaced each time the view is created.
 */
package nz.tordemex.jobflow.ui.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.ReportPagerAdapter;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;

public final class HomeFragment extends Fragment {
    /**
     * Null until the first onViewCreated, then replaced on each new view.
     */
    public ReportPagerAdapter adapter;
    public ViewPager viewPager;

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The child manager nests the page fragments inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        ReportPagerAdapter reportPagerAdapter = new ReportPagerAdapter(context, childFragmentManager);
        this.adapter = reportPagerAdapter;
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPagerHome);
        this.viewPager = viewPager;
        // The pager's own state is not saved or restored along with the parent hierarchy, so each
        // view creation starts it fresh with the new adapter.
        if (viewPager != null) {
            viewPager.setSaveFromParentEnabled(false);
        }
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(reportPagerAdapter);
        }
    }
}
