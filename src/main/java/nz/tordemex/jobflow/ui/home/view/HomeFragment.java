package nz.tordemex.jobflow.ui.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.ReportPagerAdapter;

import e.m.b.r;

import i.s.c.k_2;

import nz.tordemex.JobFlow.R;

/**
 * Hosts the home tabs in a ViewPager; the pages are supplied by ReportPagerAdapter.
 */
public final class HomeFragment extends Fragment {
    public ReportPagerAdapter adapter;
    public ViewPager viewPager;

    @Override // androidx.fragment.app.Fragment
    public void X0() {
        this.I = true;
    }

    @Override // androidx.fragment.app.Fragment
    public View V0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.f(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void m1(View view, Bundle savedInstanceState) {
        k_2.f(view, "view");
        Context context = s1();
        k_2.e(context, "requireContext()");
        r childFragmentManager = q0();
        k_2.e(childFragmentManager, "childFragmentManager");
        // The adapter takes the child fragment manager, so the tab fragments belong to this
        // fragment and not to the activity. A new adapter is built each time the view is created.
        ReportPagerAdapter reportPagerAdapter = new ReportPagerAdapter(context, childFragmentManager);
        this.adapter = reportPagerAdapter;
        // If the layout has no viewPagerHome, this is null and both calls below are skipped.
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPagerHome);
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Keeps the pager from saving and restoring its own state along with its parent
            // hierarchy.
            viewPager.setSaveFromParentEnabled(false);
        }
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(reportPagerAdapter);
        }
    }
}
