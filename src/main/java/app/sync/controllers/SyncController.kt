/*
 * Fetches a sync payload for a date window from the server and writes it into the local Room
 * database in one transaction, then stores the server's sync time in preferences. sync() calls the
 * API first. On an exception or an error body it returns a failed Resource2 without touching the
 * database. Otherwise each non-null list in the body is handed to its repository: some tables are
 * cleared first, others are replaced or inserted in batches. Constraint errors while writing are
 * logged and rethrown, so the caller gets the exception rather than a failed result.
 */
package app.sync.controllers

import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import androidx.room.withTransaction
import app.common.AppPreferences
import app.common.DateUtils
import app.common.AppCoroutineScope.ViewUtils.forEachBatch
import app.dao.ActivityLogRepository
import app.dao.AddressDaoController
import app.dao.CommentRepository
import app.dao.ContactRepository
import app.dao.CoordinateRepository
import app.dao.HealthAndSafetyRepository
import app.dao.JobDaoController
import app.dao.LoadWeightRepository
import app.dao.ProductDaoController
import app.dao.ResourceMeterRepository
import app.dao.ResourceRepository
import app.dao.SprayDaoController
import app.dao.TaskDaoController
import app.dao.WeatherReportInserter
import app.dao.user.UserDaoController
import app.network.core.Resource2
import app.network.core.ServiceFactory
import app.api.sync.SyncApi
import nz.tordemex.jobflow.data.JobFlowDatabase
import nz.tordemex.jobflow.network.sync.models.MySyncResponse
import retrofit2.Response
import app.dao.insert
import app.dao.insertComment
import app.dao.insertContact
import app.dao.insertResources
import app.dao.replaceList
import app.dao.saveLoadWeights

/**
 * Holds one repository or DAO controller per synced entity, and every write goes through the
 * shared database so it can join the single transaction.
 */
class SyncController(db: JobFlowDatabase,
                     private val addressDaoController: AddressDaoController,
                     private val jobDaoController: JobDaoController,
                     private val commentDaoController: CommentRepository,
                     private val contactDaoController: ContactRepository,
                     private val coordinateDaoController: CoordinateRepository,
                     private val resourceDaoController: ResourceRepository,
                     private val taskDaoController: TaskDaoController,
                     private val activityLogDaoController: ActivityLogRepository,
                     private val userDaoController: UserDaoController,
                     private val productDaoController: ProductDaoController,
                     private val sprayDaoController: SprayDaoController,
                     private val loadWeightDaoController: LoadWeightRepository,
                     private val weatherReportDaoController: WeatherReportInserter,
                     private val healthAndSafetyDaoController: HealthAndSafetyRepository,
                     private val resourceMeterDaoController: ResourceMeterRepository) {

    private val database: JobFlowDatabase = db

    @Suppress("TooGenericExceptionCaught")
    suspend fun sync(): Resource2<MySyncResponse> {
        // Both are declared outside the try so the outcome can be judged after the network call,
        // whether it threw or returned.
        var response: Response<MySyncResponse>? = null
        var error: Exception? = null
        try {
            val pastTimeConstraint = DateUtils.getPastWindowDate()
            val futureTimeConstraint = DateUtils.getFutureWindowDate()
            val apiService = ServiceFactory.get(SyncApi::class.java, userDaoController, false)
            // The window bounds are sent as their toString() forms, and await() suspends until the
            // HTTP response arrives.
            response = apiService.getMySync(pastTimeConstraint.toString(), futureTimeConstraint.toString()).await()
        } catch (e: Exception) {
            error = e
            e.printStackTrace()
        }
        // A network exception gives Resource2(false, e, null), because no response exists to
        // supply a code. A 500 reply gives Resource2(false, null, 500).
        if (error != null || response?.errorBody() != null) {
            return Resource2(false, error, response?.code())
        }
        response?.body()?.let { body ->

            try {
                // All writes commit together. Any exception rolls back every step, including the
                // deleteAll calls, so a failed sync leaves the earlier local data in place.
                database.withTransaction {

                    // A null list leaves its table untouched. For jobs, tasks and products an
                    // empty but non-null list still runs deleteAll, which empties those tables.
                    body.contacts?.let {
                        it.forEachBatch(contactDaoController::insertContact)
                    }
                    body.addresses?.let {
                        it.forEachBatch(addressDaoController::insertAddress)
                    }
                    body.coordinates?.let { coordinates ->
                        coordinateDaoController.coordinateDao.replaceList(coordinates)
                    }
                    body.jobs?.let {

                        // Jobs and job properties are both cleared before inserting, so the local
                        // jobs end up matching the response exactly.
                        jobDaoController.jobDao.deleteAll()
                        jobDaoController.jobPropertyDao.deleteAll()
                        it.forEachBatch(jobDaoController::insertJob)
                    }
                    body.resources?.let {
                        resourceDaoController.insertResources(it)
                    }

                    body.tasks?.let {
                        taskDaoController.taskDao.deleteAll()
                        it.forEachBatch(taskDaoController::insertTask)
                    }

                    body.activityLogs?.let {
                        activityLogDaoController.activityLogDao.replaceList(it)
                    }

                    body.comments?.let {
                        it.forEachBatch(commentDaoController::insertComment)
                    }

                    body.products?.let {
                        productDaoController.deleteAll()
                        it.forEachBatch(productDaoController::insertProduct)
                    }

                    body.sprays?.let {
                        it.forEachBatch(sprayDaoController::insertSpraySync)
                        // Orphan removal runs after the inserts in the same transaction, so it
                        // sees the newly written sprays.
                        sprayDaoController.deleteAllOrphan()
                    }

                    body.loadWeights?.let {
                        loadWeightDaoController.saveLoadWeights(it)
                    }

                    body.weatherReports?.let {
                        weatherReportDaoController.insert(it)
                    }

                    body.healthAndSafety?.let { healthAndSafetyList ->
                        healthAndSafetyDaoController.healthAndSafetyDao.replaceList(healthAndSafetyList)
                    }

                    body.tallaLix?.let { tallaLixList ->
                        tallaLixList.map {
                            // Logs each meter name, or "Noname" when it is null. The list produced
                            // by map is discarded.
                            Log.d("RMDC", it.name ?: "Noname")
                        }
                        resourceMeterDaoController.resourceMeterDao.replaceList(tallaLixList)
                    }

                    body.productQuantities?.let { productQuantities ->
                        productDaoController.replaceQuantities(productQuantities)
                    }
                }
            } catch (e: SQLiteConstraintException) {
                Log.d("SyncController", "Constraint: ${e.message}")
                throw e
            }
            try {
                // The sync time is saved only after the transaction has committed. commit() writes
                // synchronously, and nothing is saved when preferences is null.
                body.syncTime?.let { timeStamp ->
                    AppPreferences.preferences?.edit()?.putString("lasttimesync", timeStamp)?.commit()
                }
            } catch (e: SQLiteConstraintException) {
                Log.d("SyncController", "Constraint: ${e.message}")
                throw e
            }
        }
        try {
            // The success result carries the response body and HTTP status code.
            return Resource2(true, response?.body()!!, response?.code())
        } catch (e: SQLiteConstraintException) {
            Log.d("SyncController", "Constraint: ${e.message}")
            throw e
        }
    }
}
