/*
 * Binds spray tool estimates into product rows and follows one LiveData list of them for a
 * lifecycle owner. setItems replaces the observed source. Each emission either reports empty or
 * stores the list and calls onDataChanged, and onFirstLoad fires once for each stretch of
 * non-empty data. bind does not read items; it formats the row from the item it is given.
 */
package app.spray.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.spray.contract.model.SprayTool
import app.spray.contract2.ProductItemView
import app.spray.contract2.SprayToolListPresenter
import app.ui.base.BindableHolder
import nz.tordemex.JobFlow.R
import java.util.Locale

class EstimateListController(private val lifecycleOwner: LifecycleOwner) : SprayToolListPresenter {
  override fun bind(item: SprayTool?, holder: BindableHolder, position: Int) {
    val product = item ?: return
    // Items with zero or negative quantity return before any show call, so the holder is left
    // untouched for them.
    if (product.quantity <= 0.0) return
    (holder as ProductItemView).run {
      showTitle(item.name)
      // The type is lowercased and then its first letter is capitalised, so "HERBICIDE" becomes
      // "Herbicide". It is passed with quantity and unit as the estimate_format arguments.
      showMessage(R.string.estimate_format, *arrayOf(item.type.lowercase(Locale.ROOT).capitalize(Locale.ROOT), item.quantity, item.unit))
    }
  }

  /**
   * Optional callbacks set by the owner; each one is skipped while it is null.
   */
  var onFirstLoad: (() -> Unit)? = null
  var onEmpty: (() -> Unit)? = null
  var onDataChanged: ((List<SprayTool>) -> Unit)? = null
  var items: List<SprayTool>? = null
  val diffCallback = SprayTool.DiffCallback.INSTANCE
  /**
   * Stays true until a non-empty list arrives. An empty list sets it back, so the next non-empty
   * list counts as a first load again.
   */
  private var isFirstLoad = true
  private var observed: LiveData<List<SprayTool>>? = null

  override fun setItems(liveData: LiveData<List<SprayTool>>) {
    // Removes only the observers tied to this owner, so passing the same LiveData again does not
    // add a second observer.
    if (liveData.hasObservers()) {
      liveData.removeObservers(lifecycleOwner)
    }
    // The same for the data observed before, when this call hands in another.
    observed?.takeIf { it !== liveData }?.removeObservers(lifecycleOwner)
    observed = liveData
    liveData.observe(lifecycleOwner, Observer { data ->
      val products: List<SprayTool> = data as List<SprayTool>
      if (products.isEmpty()) {
        // The reset in also runs even when onEmpty is null, because also is not a safe call. items
        // keeps its previous list.
        onEmpty?.invoke().also {
          isFirstLoad = true
        }
      } else {
        if (isFirstLoad) {
          onFirstLoad?.invoke()
          isFirstLoad = false
        }
        items = products
        onDataChanged?.invoke(products)
      }
    })
  }

  override fun onItemClick(position: Int) {
    // Negative positions, such as RecyclerView.NO_POSITION (-1), return before the list lookup.
    if (position < 0) return
    val product = items?.get(position) ?: return
  }

}
