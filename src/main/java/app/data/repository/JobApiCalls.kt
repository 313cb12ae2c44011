package app.data.repository

/*
 * The job reads in the form that their Kotlin callers use, with the job id as an Int.
 */

fun JobApi.getJobComments(jobId: Int) = getJobComments(jobId.toLong())

/**
 * Int widens to the Long that JobApi takes, so no id can overflow.
 */
fun JobApi.getJobFiles(jobId: Int) = getJobFiles(jobId.toLong())

fun JobApi.getJobNotes(jobId: Int) = getJobNotes(jobId.toLong())

/** The job's site (address) files. */
fun JobApi.getAddressFiles(jobId: Int) = getJobSiteFiles(jobId.toLong())
