/*
 * Stores a spray through the controller only when no spray with its uuid is stored yet, and
 * otherwise does nothing.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.Spray

class SprayInsertSyncContinuation(private val sprayDaoController: SprayDaoController) {
    suspend operator fun invoke(spray: Spray) {
        val existSpray = sprayDaoController.sprayDao.getInflatedSpray(spray.uuid)
        if (existSpray?.spray == null) {
            sprayDaoController.insert(spray)
        }
    }
}
