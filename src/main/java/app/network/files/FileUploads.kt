package app.network.files

import kotlinx.coroutines.Deferred
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor
import okhttp3.MultipartBody
import retrofit2.Response

/*
 * The uploads under the argument names JobFileController passes, in FileApi's order: the category
 * as the description, the latest and deleted flags as includeOnMobile and includeWithInvoice, the
 * descriptor's uuid as uuid and the body as the file part.
 */

fun FileApi.uploadTaskFile(
    taskUuid: String, categoryId: String, fileUuid: String?, latest: Boolean, deleted: Boolean,
    addedDate: String?, body: MultipartBody.Part
): Deferred<Response<JobFileDescriptor>> = uploadTaskFile(taskUuid, categoryId, fileUuid, latest, deleted, addedDate, body)

/**
 * Arguments go through by position; the two flags are both Boolean, so a swap in FileApi's order
 * would still compile.
 */
fun FileApi.uploadJobFile(
    jobId: String, categoryId: String, fileUuid: String?, latest: Boolean, deleted: Boolean,
    addedDate: String?, body: MultipartBody.Part
): Deferred<Response<JobFileDescriptor>> = uploadJobFile(jobId, categoryId, fileUuid, latest, deleted, addedDate, body)
