/*
 * Fetches the chosen job through the fragment's view model; does nothing while viewModel is null.
 */
package app.findjob.view

import nz.tordemex.jobflow.ui.findjob.view.FindJobFragment

suspend fun selectJob(fragment: FindJobFragment, jobId: Long) {
    fragment.viewModel?.let {
        it.fetchJob(fragment.requireContext(), jobId, false)
    }
}
