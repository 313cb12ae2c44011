/*
 * Reacts to a product spinner selection by writing the chosen template's unit and index into the
 * shared product selector sheet, and by showing or hiding its size label. The listener reads
 * templates and the label view from the sheet and writes unitValue and selectedIndex back into it.
 * The sheet must therefore fill templates before the spinner reports positions.
 */
package app.ui.sheet;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public final class ProductSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BottomSheetProductSelector fragment;

    public ProductSpinnerListener(BottomSheetProductSelector fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d("BottomSheetProduct", "Spinner position: " + position + " ");
        if (position >= 0) {

            // Cleared first, so a template without a product template or unit leaves null here
            // instead of the previous selection's unit.
            fragment.unitValue = null;

            List<InflatedProductTemplate> templates = fragment.templates;
            if (templates != null) {
                // The position must be below the template list size. For position 2 whose template
                // unit is kg, unitValue becomes kg, selectedIndex becomes 2 and the label shows
                // kg.
                InflatedProductTemplate template = templates.get(position);
                if (template != null) {
                    ProductTemplate _template = template.getProductTemplate();
                    if (_template != null) {
                        fragment.unitValue = _template.getUnit();
                    }
                }
            }

            Log.d("BottomSheetProduct", "Spinner position: " + position + " " + ((fragment.templates != null) ? (fragment.templates.get(position) != null ? fragment.templates.get(position).getProductTemplate() != null ? fragment.templates.get(position).getProductTemplate().getName() : null : null) : null));
            fragment.selectedIndex = position;

            TextView sizeParameterView = fragment.sizeParameterView;
            if (sizeParameterView != null) {
                sizeParameterView.setVisibility(View.VISIBLE);
            }
            TextView sizeParameterView1 = fragment.sizeParameterView;
            if (sizeParameterView1 != null) {
                sizeParameterView1.setText(fragment.unitValue);
            }

        } else {

            // A negative position, such as AdapterView.INVALID_POSITION, only hides the label and
            // leaves unitValue and selectedIndex as they were.
            TextView sizeParameterView2 = fragment.sizeParameterView;
            if (sizeParameterView2 != null) {
                sizeParameterView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
