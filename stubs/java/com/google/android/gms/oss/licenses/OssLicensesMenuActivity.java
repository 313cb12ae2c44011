/*
 * Stand-in for play-services-oss-licenses, which no registry serves: the licences screen the app
 * opens. The real one lists the notices that its Gradle plugin gathers at build time; this build
 * has no such list, so the screen shows its title only.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Open source licenses");
        setContentView(title);
    }
}
