/*
 * Paged binder that shows Resource rows in product item views. It shows the name as the title and
 * the code, with an optional description, as a lowercase subtitle. It reports a single view type
 * and supplies Resource's diff callback so the paged list can compare items.
 */
package app.spray.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.base.mvp.BasePagedBinder
import app.spray.contract2.ProductItemView
import app.spray.contract2.ResourcePresenter
import app.ui.base.BindableHolder
import nz.tordemex.jobflow.data.job.model.Resource
import java.util.Locale

class ResourceListBinder(
  lifecycleOwner: LifecycleOwner
) : BasePagedBinder<Resource, ProductItemView>(lifecycleOwner), ResourcePresenter {

  override fun getItemViewType(item: Resource?): Int {
    return 0
  }

  override fun bind(item: Resource?, holder: BindableHolder, position: Int) {
    val product = item ?: return
    (holder as ProductItemView).run {
      // A null or blank field skips its show call, so the holder keeps whatever it already shows
      // there.
      if (!product.name.isNullOrBlank()) {
        showTitle(product.name ?: "")
      }
      if (!product.code.isNullOrBlank()) {
        // Code "AB1" with description "Foam Mix" gives "ab1: foam mix"; without a description it
        // gives just "ab1". Lowercasing uses the device locale, and trim then drops outer
        // whitespace.
        var subtitle = product.code!!
        if (product.description.isNullOrBlank().not()) {
          subtitle += ": ${product.description}"
        }
        showSubtitle(subtitle.lowercase(Locale.getDefault()).trim())
      }
    }
  }

  private val DIFF_CALLBACK = Resource.DiffCallback
  override fun getDiffCallback(): DiffUtil.ItemCallback<Resource> {
    return DIFF_CALLBACK
  }

}
