/*
 * Declares the product quantity queries keyed by task: deletes that do not suspend, a suspending
 * insert, three suspending reads of inflated quantities and a paging source of summaries.
 */
package app.dao

import androidx.paging.DataSource
import java.util.UUID
import nz.tordemex.jobflow.data.job.model.InflatedProductQuantity
import nz.tordemex.jobflow.data.job.model.ProductQuantity

/**
 * The product_quantities table's queries that the Kotlin callers suspend on; ProductQuantityDaoImpl implements them through
 * SupportDao.
 */
interface ProductQuantityQueries {
    fun deleteByUuid(uuid: String?)

    fun deleteSprayQuantities(taskUuid: UUID)

    suspend fun insertQuantity(quantity: ProductQuantity): Long

    suspend fun getByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity>

    /**
     * Unlike getByTaskUuid, the materials and products reads are declared nullable, so callers
     * must handle null as well as an empty list.
     */
    suspend fun getMaterialsByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity>?

    suspend fun getProductsByTaskUuid(taskUuid: UUID): List<InflatedProductQuantity>?

    fun getProductSummaries(taskUuid: UUID, expandedTemplateId: Long): DataSource.Factory<Int, TaskProductSummary>
}
