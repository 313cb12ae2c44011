package app.dao

import app.common.AppCoroutineScope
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
