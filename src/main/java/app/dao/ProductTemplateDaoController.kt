package app.dao

import app.common.AppCoroutineScope
import java.util.UUID
import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate
import nz.tordemex.jobflow.data.job.model.ProductTemplate

class ProductTemplateDaoController(
    @JvmField
    val productTemplateDao: ProductTemplateDao,
    private val productCategoryDao: ProductCategoryDaoImpl
) : AppCoroutineScope {
    suspend fun getMaterialTemplates(): List<InflatedProductTemplate> {
        // Returns only templates whose type is MATERIAL.
        val sql = "SELECT * FROM product_templates Where type = 'MATERIAL'"
        return productTemplateDao.loadProductTemplates(sql)
    }

    suspend fun getProductTemplates(): List<InflatedProductTemplate> {
        val sql = "SELECT * FROM product_templates Where type = 'PRODUCT'"
        return productTemplateDao.loadInflatedProductTemplateList(sql)
    }

    /**
     * The templates that a spray can take: those its relations don't use yet, and the template of
     * the relation being edited.
     */
    suspend fun getListenableTemplatesByRelation(sprayId: UUID?, currentRelationId: String?): List<InflatedProductTemplate> =
        productTemplateDao.loadTemplatesForSpray(sprayId?.toString(), currentRelationId)

    /** The template with the given id, with its category; null when there is none. */
    suspend fun findByIdWithRelations(id: String): InflatedProductTemplate? =
        productTemplateDao.loadTemplatesById(id).firstOrNull()

    /**
     * The category, when present, is written after the template so it can take the new row id as
     * productId.
     */
    suspend fun insert(productTemplate: ProductTemplate): Long {
        val resultId = productTemplateDao.insert(productTemplate)
        productTemplate.productCategory?.apply {
            productId = resultId
            productCategoryDao.insert(this)
        }
        return resultId
    }
}
