package app.createjob.view

import android.view.View
import android.widget.AdapterView
import nz.tordemex.jobflow.ui.createjob.view.CreateJobFragment

/** Copies the chosen job unit into the view model; the hint (position -1) keeps the unit it has. */
class CreateJobSpinnerListener(private val fragment: CreateJobFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // getOrNull: -1, or a position past the list, leaves viewState as it was.
        fragment.jobUnits.getOrNull(position)?.let { fragment.model.viewState = it }
    }

    /**
     * Clearing the selection keeps the last unit.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
