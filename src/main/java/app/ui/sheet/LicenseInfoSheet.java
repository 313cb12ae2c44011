/*
 * Shows a bottom sheet with a license link that opens the Google Play services open-source
 * licenses screen, OssLicensesMenuActivity. onCreateView keeps the link view in a field and
 * onStart attaches the click handler to it.
 */
package app.ui.sheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import app.ui.base.BottomSheetFragment;
import nz.tordemex.JobFlow.R;

public final class LicenseInfoSheet extends BottomSheetFragment {
    public TextView licenseLink;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_license_info, container, false);
        TextView textView = (TextView) view.findViewById(R.id.textViewInfoTitle);
        this.licenseLink = (TextView) view.findViewById(R.id.textViewLicenseLink);
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler is bound on every start; it is skipped when the layout has no link view.
        TextView textView = this.licenseLink;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LicenseInfoSheet sheet = LicenseInfoSheet.this;
                    // An empty Toolbar is installed as the host activity's action bar before the
                    // licenses activity starts; this step is skipped when the sheet has no
                    // activity, but the launch still runs.
                    Activity activity = sheet.getActivity();
                    if (activity != null) {
                        activity.setActionBar(new Toolbar(sheet.requireContext()));
                    }
                    sheet.startActivity(new Intent(sheet.getContext(), OssLicensesMenuActivity.class));
                }
            });
        }
    }
}
