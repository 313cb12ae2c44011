/*
 * Supplies a spray task screen with LiveData sources, most of them paged lists loaded through a
 * JobApi built from the user DAO controller. Each paged getter builds a PagedList config and wraps
 * an awaited API call in a DataSourceFactory. Product lists are mapped to InflatedProduct with one
 * category each, and the factory becomes LiveData through toLiveData. Job ids arrive as strings
 * and are parsed with toLong inside the loader, so a non-numeric id throws NumberFormatException
 * only when a load runs.
 */
package app.spray.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.common.AppCoroutineScope
import app.dao.TaskDaoController
import app.dao.SprayDaoController
import app.dao.user.UserDaoController
import app.data.repository.JobApi
import app.network.core.DataSourceFactory
import app.network.core.ServiceFactory
import nz.tordemex.jobflow.data.job.model.InflatedProduct
import nz.tordemex.jobflow.data.job.model.JobProperty
import nz.tordemex.jobflow.data.job.model.Product
import nz.tordemex.jobflow.data.job.model.ProductCategory
import nz.tordemex.jobflow.data.job.model.Resource
import nz.tordemex.jobflow.data.job.model.SprayProducts
import java.util.UUID

class TaskToolsActionPresenter(
  val userDaoController: UserDaoController,
  sprayDaoController: SprayDaoController,
  @JvmField val taskDaoController: TaskDaoController,
) : BaseSprayTaskPresenter(taskDaoController) {

  /**
   * Built once per presenter from userDaoController and shared by every loader below.
   */
  val jobApi: JobApi = ServiceFactory.Companion.create(JobApi::class.java, userDaoController, false)

  override fun onDestroy() {
    super.onDestroy()
    view?.showLoading()
  }

  override fun getSprays(taskUuid: UUID): LiveData<List<SprayProducts>> {
    return MutableLiveData()
  }

  override fun getJobProperties(jobId: String): LiveData<PagedList<JobProperty>> {
    // A page size of 10 with placeholders off loads up to ten rows a page and leaves no null slots
    // for rows not yet loaded.
    val config = PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build()
    val factory = DataSourceFactory<JobProperty> {
      // A null awaited response or a null body becomes an empty list, so the paged list loads with
      // no rows.
      AppCoroutineScope.ViewUtils.await(jobApi.getJobProperties(jobId.toLong()))?.body().orEmpty()
    }
    return factory.toLiveData(config)
  }

  override fun getTaskDaoController(): TaskDaoController {
    return taskDaoController
  }

  override fun getResources(taskUuid: UUID): LiveData<PagedList<Resource>> {
    val config = PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build()
    val factory = DataSourceFactory<Resource> { emptyList() }
    return factory.toLiveData(config)
  }

  override fun getMaterials(jobId: String): LiveData<PagedList<InflatedProduct>> {
    // Product listings use pages of 50 rows instead of 10.
    val config = PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build()
    val factory = DataSourceFactory<Product> {
      // Only items the API returns for the "MATERIAL" type are loaded, and each one is wrapped by
      // ProductInflater.
      AppCoroutineScope.ViewUtils.await(jobApi.getJobProducts(jobId.toLong(), "MATERIAL"))?.body().orEmpty()
    }.map(ProductInflater::invoke)
    return factory.toLiveData(config)
  }

  /**
   * Wraps a product with one category that has the fixed name "Category" and the product's id as a
   * Long.
   */
  object ProductInflater : Function1<Product, InflatedProduct> {
    override fun invoke(product: Product): InflatedProduct {
      val category = ProductCategory()
      category.setName("Category")
      category.setProductId(product.id.toLong())
      return InflatedProduct(product, listOf(category))
    }
  }

  /**
   * Works like ProductInflater, but the category takes the product's own category name;
   * getProducts uses it.
   */
  object ProductCategoryInflater : Function1<Product, InflatedProduct> {
    override fun invoke(product: Product): InflatedProduct {
      val category = ProductCategory()
      category.setName(product.productCategoryName)
      category.setProductId(product.id.toLong())
      return InflatedProduct(product, listOf(category))
    }
  }

  override fun getProducts(jobId: String): LiveData<PagedList<InflatedProduct>> {
    val config = PagedList.Config.Builder().setPageSize(50).setEnablePlaceholders(false).build()
    val factory = DataSourceFactory<Product> {
      // Same endpoint as getMaterials, with "PRODUCT" as the type argument.
      AppCoroutineScope.ViewUtils.await(jobApi.getJobProducts(jobId.toLong(), "PRODUCT"))?.body().orEmpty()
    }.map(ProductCategoryInflater::invoke)
    return factory.toLiveData(config)
  }

}
