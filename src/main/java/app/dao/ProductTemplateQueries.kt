/*
 * Declares the product template queries: two loads that run SQL text supplied by the caller, a
 * suspending insert, and loads filtered by spray and template or by id.
 */
package app.dao

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate
import nz.tordemex.jobflow.data.job.model.ProductTemplate

/**
 * The product_templates table's queries that ProductTemplateDaoController suspends on;
 * ProductTemplateDao implements them through DaoMarker.
 */
interface ProductTemplateQueries {
    suspend fun loadProductTemplates(sql: String): List<InflatedProductTemplate>

    suspend fun loadInflatedProductTemplateList(sql: String): List<InflatedProductTemplate>

    suspend fun insert(productTemplate: ProductTemplate): Long

    /**
     * Both arguments are nullable, so a caller may pass null for either.
     */
    suspend fun loadTemplatesForSpray(sprayUuid: String?, templateId: String?): List<InflatedProductTemplate>

    suspend fun loadTemplatesById(id: String): List<InflatedProductTemplate>
}
