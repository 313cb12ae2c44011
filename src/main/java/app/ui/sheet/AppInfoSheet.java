/*
 * Shows a bottom sheet of account and build details. onCreateView inflates the layout and keeps
 * the value views and the license text in fields, and onStart fills them each time the sheet
 * starts. User name, company and last sync time are read afresh from the shared AppPreferences
 * store on every start, while the version and API texts are fixed in code. Tapping the license
 * text opens a LicenseInfoSheet through the parent fragment manager.
 */
package app.ui.sheet;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalQuery;

import java.util.Locale;

import app.common.AppPreferences;
import app.ui.base.BottomSheetFragment;
import nz.tordemex.JobFlow.R;

public final class AppInfoSheet extends BottomSheetFragment {
    public TextView userNameText;
    public TextView companyText;
    public TextView lastSyncText;
    public TextView versionText;
    public TextView apiText;
    public TextView licenseText;

    @Override
    public void onStart() {
        super.onStart();
        // Each view field is null-checked because findViewById returns null when the layout lacks
        // that id, and a missing view is then simply skipped.
        TextView textView = this.userNameText;
        String str = null;
        if (textView != null) {
            // If the shared preferences are null or the key is absent, setText receives null,
            // which a TextView shows as empty text.
            SharedPreferences preferences = AppPreferences.preferences;
            textView.setText(preferences != null ? preferences.getString("username", null) : null);
        }
        TextView textView2 = this.companyText;
        if (textView2 != null) {
            SharedPreferences preferences2 = AppPreferences.preferences;
            textView2.setText(preferences2 != null ? preferences2.getString("company", null) : null);
        }
        SharedPreferences preferences3 = AppPreferences.preferences;
        String string3 = preferences3 != null ? preferences3.getString("lasttimesync", null) : null;
        // The stored value must be an ISO-8601 date-time with an offset, in the form
        // yyyy-MM-ddTHH:mm:ss+hh:mm.
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        TemporalQuery<org.threeten.bp.OffsetDateTime> query = org.threeten.bp.OffsetDateTime.FROM;
        // No sync time is stored before the first sync
        org.threeten.bp.OffsetDateTime d = string3 != null ? formatter.parse(string3, org.threeten.bp.OffsetDateTime.FROM) : null;
        TextView textView3 = this.lastSyncText;
        if (textView3 != null) {
            if (d != null) {
                // Formats the parsed time's own local fields in the device locale, so a stored
                // 14:30 with any offset shows as day, short month name, four-digit year and 14:30,
                // with no conversion to the device's zone; str stays null when nothing is stored,
                // which clears the view.
                DateTimeFormatter c = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.getDefault());
                str = c.format(d);
            }
            textView3.setText(str);
        }
        TextView textView4 = this.versionText;
        if (textView4 != null) {
            // The format string receives two arguments: the literal version text and the number 76
            // turned into a string.
            textView4.setText(getString(R.string.version_label_format, "2.5.3", String.valueOf(76)));
        }
        TextView textView5 = this.apiText;
        if (textView5 != null) {
            textView5.setText("release");
        }
        TextView textView6 = this.licenseText;
        if (textView6 != null) {
            // The listener is set on every start, but setOnClickListener replaces the previous
            // one, so restarts don't stack listeners.
            textView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppInfoSheet sheet = AppInfoSheet.this;
                    // A fresh LicenseInfoSheet is created on each tap and shown by this sheet's
                    // parent fragment manager, not its child manager, under the tag
                    // BottomSheetLicenseInfo.
                    LicenseInfoSheet licenseInfoSheet = new LicenseInfoSheet();
                    FragmentManager fragmentManager = sheet.getParentFragmentManager();
                    licenseInfoSheet.show(fragmentManager, "BottomSheetLicenseInfo");
                }
            });
        }
    }

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching the view to the fragment machinery;
        // the fields kept here are the ones onStart fills.
        View view = inflater.inflate(R.layout.bottom_sheet_info, container, false);
        TextView textView = (TextView) view.findViewById(R.id.textViewInfoTitle);
        TextView textView2 = (TextView) view.findViewById(R.id.textViewUserNameLabel);
        TextView textView3 = (TextView) view.findViewById(R.id.textViewCompanyLabel);
        TextView textView4 = (TextView) view.findViewById(R.id.textViewLastSyncLabel);
        TextView textView5 = (TextView) view.findViewById(R.id.textViewVersionLabel);
        TextView textView6 = (TextView) view.findViewById(R.id.textViewApiLabel);
        this.userNameText = (TextView) view.findViewById(R.id.textViewUserNameValue);
        this.companyText = (TextView) view.findViewById(R.id.textViewCompanyValue);
        this.lastSyncText = (TextView) view.findViewById(R.id.textViewLastSyncValue);
        this.versionText = (TextView) view.findViewById(R.id.textViewVersionValue);
        this.apiText = (TextView) view.findViewById(R.id.textViewApiValue);
        this.licenseText = (TextView) view.findViewById(R.id.textViewLicense);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
