package app.createjob.view

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.ui.createjob.view.CreateJobFragment

/**
 * Follows the network: a job can only be saved online, so offline the save button is disabled and
 * the screen says why.
 */
class CreateJobSaveObserver(private val fragment: CreateJobFragment) : Observer<Boolean> {
    override fun onChanged(online: Boolean) {
        // With no view (not yet created or already destroyed), the change is dropped.
        val view = fragment.view ?: return
        CreateJobFragment.getSaveButton(fragment).isEnabled = online
        view.findViewById<TextView>(R.id.textViewNetworkUnavailable).visibility =
            if (online) View.GONE else View.VISIBLE
    }
}
