package app.files.controllers

import android.content.Context
import android.os.Bundle
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.ResultStatus
import app.common.AppPreferences
import app.common.DateUtils
import app.dao.user.UserDaoController
import app.network.core.Resource2
import app.network.core.ServiceFactory
import app.network.files.FileApi
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import nz.tordemex.jobflow.data.job.model.FileDescriptor
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import retrofit2.Response

private const val DAYS_BACK = "pastDays"
private const val DAYS_AHEAD = "futureDays"

private const val DEFAULT_DAYS = 6

abstract class FileController<T : FileDescriptor>(
    val context: Context,
    val userDaoController: UserDaoController
) {
    val emptyResponse = EmptyResponseBody()

    /**
     * Download the file embedded in the specified [descriptor] (if not already downloaded) to a sandbox cache directory
     * within the app. Once the download has completed, the local path of the new file will be assigned to the descriptor
     * and the descriptor will be persisted.
     */
    suspend fun downloadFile(descriptor: T): Resource2<ResponseBody> {
        // A stored local path whose file was deleted falls through to a fresh download instead of
        // reporting success.
        descriptor.getLocalFilePath()?.let {
            if (File(it).exists()) {
                return Resource2(true)
            }
        }

        // Otherwise, download it
        val cacheDir = File("${context.externalCacheDir?.absolutePath}/files")
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            val folder = File(cacheDir, descriptor.getFileUuid())
            val fileName = descriptor.getFileName() ?: UUID.randomUUID().toString()
            // The name comes from the descriptor, so the resolved path is checked before it is
            // used; a path outside the cache fails without any network call.
            if (!isWithinDirectory(cacheDir, File(folder, fileName))) {
                return Resource2(false)
            }
            if (File(folder, fileName).exists()) {
                return Resource2(true)
            }
            val fileId = descriptor.getFileId() ?: return Resource2(false)
            val response: Response<ResponseBody> = try {
                ServiceFactory.createService(FileApi::class.java, userDaoController, false)
                    .getFile(fileId.toString()).await()
            } catch (ex: Exception) {
                ex.printStackTrace()
                return Resource2(
                    false,
                    ex
                )
            }

            // Success needs both a 2xx code and no error body; anything else returns the error
            // body, or an empty body when the error body is null.
            if (response.isSuccessful && response.errorBody() == null) {
                val body = response.body()
                val inputStream = body?.source()?.inputStream()
                if (body != null && inputStream != null) {
                    inputStream.use {
                        // The target path is resolved again, so a missing file name gets a fresh random one
                        val downloadDir = File("${context.externalCacheDir?.absolutePath}/files")
                        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
                            throw IOException("Cache directory can't be created")
                        }
                        // When the descriptor has no file name, this random name differs from the
                        // one checked before the request, so such a file is saved under a new name
                        // on every download.
                        val targetName = descriptor.getFileName() ?: UUID.randomUUID().toString()
                        val targetFile = File(File(downloadDir, descriptor.getFileUuid()), targetName)
                        // Canonical paths resolve ".." and symlinks, so a file name or UUID such
                        // as "../x" that escapes the cache directory is rejected before anything
                        // is written.
                        if (!isWithinDirectory(downloadDir, targetFile)) {
                            throw IOException("File path is outside the cache directory")
                        }
                        val file = writeToFile(targetFile, it)
                        // When writeToFile fails it returns null, so the local path is cleared and
                        // the descriptor is still persisted, yet success is still returned.
                        descriptor.setLocalFilePath(file?.absolutePath)
                        persistDescriptor(descriptor)
                    }
                } else {
                    throw IOException("Can't open response stream")
                }
                // The returned body's stream has already been read to the end and closed by the
                // copy above, so callers should rely on the local path set on the descriptor, not
                // on the body.
                return Resource2(
                    true,
                    body,
                    response.code()
                )
            } else {
                return Resource2(
                    false,
                    response.errorBody() ?: emptyResponse,
                    response.code()
                )
            }
        } else {
            throw IOException("Cache directory can't be created")
        }
    }

    /**
     * Fetch all [FileDescriptor]s within the past/future day range and persist them.
     * If any of the files have already been downloaded, their local path is reassigned.
     */
    suspend fun getFileDescriptors(): Resource2<List<T>> {
        var ex: Exception? = null
        val list = try {
            // Preferences may be unavailable; both bounds then default to six days on either side
            // of the truncated current time.
            val daysBack = AppPreferences.preferences?.getInt(DAYS_BACK, DEFAULT_DAYS) ?: DEFAULT_DAYS
            val daysAhead = AppPreferences.preferences?.getInt(DAYS_AHEAD, DEFAULT_DAYS) ?: DEFAULT_DAYS
            val date = DateUtils.getCurrentTimeTruncated()
                    .minusDays(daysBack.toLong())
                    .atOffset(ZoneOffset.UTC)
            val dayTimeConstraint = date.toLocalDate()
            val futureDate = DateUtils.getCurrentTimeTruncated().plusDays(daysAhead.toLong()).atOffset(ZoneOffset.UTC)
            val futureDayTimeConstraint = futureDate.toLocalDate()
            queryDescriptors(dayTimeConstraint, futureDayTimeConstraint)
        } catch (_ex: Exception) {
            ex = _ex
            ex.printStackTrace()
            null
        }
        // A thrown exception or an error body both end as failure, carrying the response code when
        // there is one.
        if (ex != null || list?.errorBody() != null) {
            return Resource2(
                false,
                ex,
                list?.code()
            )
        }

        list?.body()?.forEach { descriptor: T ->
            // Create parent directory if it doesn't exist
            val cacheDir = File("${context.externalCacheDir?.absolutePath}/files")
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                val parent = File(cacheDir, descriptor.getFileUuid())
                val fileName = descriptor.getFileName() ?: UUID.randomUUID().toString() // Just to avoid NPEs
                val downloadedFile = File(parent, fileName)
                // If the file has already been downloaded, reassign the local path
                if (isWithinDirectory(cacheDir, downloadedFile) && downloadedFile.exists()) {
                    descriptor.setLocalFilePath(downloadedFile.absolutePath)
                }
            } else {
                throw IOException("Cache directory can't be created")
            }
        }

        // Persist descriptors (along with local path info in the case of downloaded files)
        list?.body()?.let { persistDescriptors(it) }

        return Resource2(
            true,
            list?.body()!!,
            list.code()
        )
    }

    /**
     * Write an input stream to a local file.
     * @return If the write operation was successful, a File object, otherwise null.
     */
    fun writeToFile(
        file: File,
        stream: InputStream
    ): File? {
        try {
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            // An existing file is truncated and overwritten, not appended to.
            file.outputStream().use { stream.copyTo(it) }
            return file
        } catch (ex: IOException) {
            ex.printStackTrace()
            val bundle = Bundle()
            bundle.putString("label", "Can't write file to disk")
            bundle.putString("content_type", ResultStatus.ERROR.value)
            Analytics.analytics.logEvent(AnalyticsEvent.ACCESS_FILES.value, bundle)
            return null
        }
    }

    /**
     * Checks whether [file] resolves to a location below [directory].
     */
    private fun isWithinDirectory(directory: File, file: File): Boolean {
        // The trailing separator stops a sibling like "files2" from passing as inside "files"; the
        // directory itself never matches, since its canonical path lacks the separator.
        val basePath = directory.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    /**
     * Queries the [FileDescriptor]s within the given date range.
     */
    abstract suspend fun queryDescriptors(dayTimeConstraint: LocalDate, futureDayTimeConstraint: LocalDate): Response<List<T>>
    /**
     * Persists a given list of [FileDescriptor]s.
     */
    abstract suspend fun persistDescriptors(list: List<T>)
    /**
     * Persists a single [FileDescriptor].
     */
    abstract suspend fun persistDescriptor(descriptor: T)

    /**
     * A body with no content type, zero length and an empty source, used when a failed response
     * carries no error body.
     */
    class EmptyResponseBody : ResponseBody() {
        override fun contentType(): MediaType? {
            return null
        }

        override fun contentLength(): Long {
            return 0
        }

        override fun source(): BufferedSource {
            return Buffer()
        }

    }
}
