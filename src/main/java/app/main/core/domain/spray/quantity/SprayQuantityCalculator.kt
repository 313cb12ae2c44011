package app.main.core.domain.spray.quantity

import app.dao.ProductQuantityDaoController
import app.dao.SprayDaoController
import app.dao.user.UserDaoController
import app.domain.spray.ConvertedQuantityMapper
import app.domain.spray.PositiveQuantityFilter
import app.domain.spray.SprayQuantityMapper
import java.util.UUID
import nz.tordemex.jobflow.data.job.model.ProductQuantity
import org.threeten.bp.Instant

/**
 * The product quantities that a task's sprays use: for each product a spray applies, its rate
 * times the spray's hectares, in the product template's unit. They are stored as the task's spray
 * quantities while the finish screen is in use, and cleared when it stops.
 */
class SprayQuantityCalculator(
    private val productQuantityDaoController: ProductQuantityDaoController,
    private val sprayDaoController: SprayDaoController,
    @Suppress("unused") private val userDaoController: UserDaoController
) {

    /** Replaces the task's spray quantities with those its sprays give now. */
    suspend fun calculateQuantities(taskUuid: UUID) {
        // Cleared first, so a rerun never adds duplicates, and a task with no sprays ends with
        // none.
        clearQuantities(taskUuid)
        // Mappers that give null drop the spray; zero or negative quantities are filtered out
        // before any insert.
        sprayDaoController.getSprayProducts(taskUuid)
            .mapNotNull(SprayQuantityMapper.instance)
            .mapNotNull(ConvertedQuantityMapper.instance)
            .filter(PositiveQuantityFilter.instance)
            .forEach { sprayQuantity ->
                productQuantityDaoController.insertQuantity(ProductQuantity().apply {
                    // A fresh uuid per row, since the old rows were just deleted.
                    uuid = UUID.randomUUID().toString()
                    this.taskUuid = taskUuid
                    // Converted to the stored types here; the filter has already run.
                    templateId = sprayQuantity.templateId.toLong()
                    quantity = sprayQuantity.quantity.toDouble()
                    recorded = Instant.now()
                    transactionType = "SELL"
                    isSprayQuantity = true
                })
            }
    }

    suspend fun clearQuantities(taskUuid: UUID) = productQuantityDaoController.deleteSprayQuantities(taskUuid)
}
