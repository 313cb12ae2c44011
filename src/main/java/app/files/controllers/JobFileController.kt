/*
 * Keeps job file descriptors in step between the server and the local database, and uploads a
 * local file for a job or task. The query and persist methods override FileController members.
 * uploadFile builds a multipart body from the file at the descriptor's local path and sends it to
 * the task or job endpoint. On success it copies the file into the external cache under the
 * server's file UUID and stores the returned descriptor. Failures come back as an unsuccessful
 * Resource2 holding the exception or the HTTP code.
 */
package app.files.controllers

import android.content.Context
import app.dao.FileDescriptorLoader
import app.dao.user.UserDaoController
import app.network.core.Resource2
import app.network.core.ServiceFactory
import app.network.files.FileApi
import org.threeten.bp.LocalDate
import nz.tordemex.jobflow.data.job.model.FileDescriptor
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection
import java.util.UUID
import app.dao.deleteAll
import app.dao.insert
import app.network.files.uploadJobFile
import app.network.files.uploadTaskFile

internal class JobFileController(
    context: Context,
    userDaoController: UserDaoController,
    private val jobFileDescriptorDaoController: FileDescriptorLoader
) : FileController<JobFileDescriptor>(context, userDaoController) {

    /**
     * Both dates are sent as LocalDate.toString values, which are ISO-8601 strings in yyyy-MM-dd
     * form.
     */
    override suspend fun queryDescriptors(
        pastTimeConstraint: LocalDate,
        futureTimeConstraint: LocalDate
    ) = ServiceFactory.create(FileApi::class.java, userDaoController, false)
        .getMyJobFiles(pastTimeConstraint.toString(), futureTimeConstraint.toString()).await()

    /**
     * This replaces the whole stored set: existing rows are deleted before the new list is
     * inserted, so an empty list leaves the table empty.
     */
    override suspend fun persistDescriptors(list: List<JobFileDescriptor>) {
        @Suppress("UNCHECKED_CAST")
        jobFileDescriptorDaoController.fileDescriptorDao.run {
            deleteAll()
            insert(list as List<JobFileDescriptor>)
        }
    }

    override suspend fun persistDescriptor(descriptor: JobFileDescriptor) {
        @Suppress("UNCHECKED_CAST")
        jobFileDescriptorDaoController.fileDescriptorDao.insert(descriptor as JobFileDescriptor)
    }

    suspend fun uploadFile(m: JobFileDescriptor): Resource2<JobFileDescriptor> {
        // A null local path becomes an empty path. The stream opened next sits outside the try
        // below, so a missing file throws to the caller instead of returning a failed Resource2.
        val file = File(m.localFilePath ?: "")

        // The content type is first sniffed from the file's leading bytes, then guessed from its
        // extension; if both fail, mediaType is null and the part carries no type.
        val contentType = FileInputStream(file).use { URLConnection.guessContentTypeFromStream(it) }
            ?: URLConnection.guessContentTypeFromName(file.name)
        val mediaType = contentType?.toMediaType()

        val description = file.asRequestBody(mediaType)

        val multipartBody = MultipartBody.Part.createFormData("file", m.fileName, description)

        var error: Exception? = null
        val response = try {
            val fileApi: FileApi = ServiceFactory.create(FileApi::class.java, userDaoController, false)
            // Files tied to a task go to the task endpoint; all others go to the job endpoint,
            // with a missing jobId sent as 0.
            if (m.taskUuid != null) {
                fileApi.uploadTaskFile(
                    taskUuid = m.taskUuid.toString(),
                    categoryId = m.description ?: "",
                    fileUuid = m.fileUuid,
                    latest = true,
                    deleted = false,
                    addedDate = m.uuid,
                    body = multipartBody
                )
                    .await()
            } else {
                fileApi.uploadJobFile(
                    jobId = (m.jobId ?: 0).toString(),
                    categoryId = m.description ?: "",
                    fileUuid = m.fileUuid,
                    latest = true,
                    deleted = false,
                    addedDate = m.uuid,
                    body = multipartBody
                )
                    .await()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            error = e
            null
        }

        // After an exception, response is null, so the returned code is null; a non-2xx reply has
        // an error body and returns its HTTP code.
        if (error != null || response?.errorBody() != null) {
            return Resource2(
                false,
                error,
                response?.raw()?.code
            )
        }

        val r = response?.body()
        if (response != null && response.isSuccessful && r != null) {
            // Keep a local copy of the uploaded file in the cache, under the server's file UUID
            val cacheDir = context.externalCacheDir
            val cDir = File("${cacheDir?.absolutePath}/files")
            if (!cDir.exists()) {
                val ok = cDir.mkdirs()
                if (!ok) throw IOException("Cache directory can't be created")
            }
            // The cache layout is externalCacheDir/files/<fileUuid>/<fileName>, with a random UUID
            // name when the server gives no file name.
            val targetFile = File(cDir, r.fileUuid)
            // This check and the one below reject server-supplied names that resolve outside their
            // parent, for example a fileName of ../../x.
            if (!isWithin(cDir, targetFile)) throw IOException("File path is outside the cache directory")
            @Suppress("BlockingMethodInNonBlockingContext")
            val saveFile =
                File(targetFile, r.fileName ?: UUID.randomUUID().toString())
            if (!isWithin(targetFile, saveFile)) throw IOException("File path is outside the cache directory")
            saveFile.parentFile?.mkdirs()
            // copyTo does not overwrite by default, so it throws if the target file already
            // exists.
            File(m.localFilePath!!).copyTo(saveFile)
            r.localFilePath = saveFile.absolutePath

            // The stored descriptor is the server's copy, whose localFilePath points at the cached
            // file rather than the original path.
            jobFileDescriptorDaoController.fileDescriptorDao.insert(r)
        }

        return Resource2(
            true,
            response!!.body()!!,
            response.raw().code
        )
    }

    /**
     * The appended separator makes a sibling such as /c/files2/x fail against base /c/files.
     * Canonical paths resolve .. and symlinks before the comparison.
     */
    private fun isWithin(base: File, target: File): Boolean {
        val basePath = base.canonicalPath + File.separator
        return target.canonicalPath.startsWith(basePath)
    }
}
