/*
 * Narrows a job search to three phases and stores any non-null response in the fragment's
 * searchResults, otherwise leaving the old value.
 */
package app.findjob.view

import nz.tordemex.jobflow.ui.findjob.view.FindJobFragment

suspend fun findJobs(fragment: FindJobFragment, query: String) {
    // Include jobs with phases New, Booked or Scheduled
    val jobPhases = listOf(
        "NEW",
        "BOOKED",
        "SCHEDULED"
    )
    // For query pipe this builds +phase:(NEW OR BOOKED OR SCHEDULED) +(pipe).
    val qWithPhases = "+phase:(${jobPhases.joinToString(" OR ")}) +($query)"
    fragment.searchDataSource?.searchJobs(qWithPhases)?.let { response ->
        fragment.searchResults.value = response
    }
}
