/*
 * Shows SprayTool rows through a ListAdapter, which diffs item lists using a callback taken from
 * the presenter. Binding is forwarded to that presenter, and each row is a SprayNameHolder on the
 * shared tool-row layout. The same object therefore has to be an EstimateListController and a
 * SprayToolListPresenter, or the casts fail at runtime.
 */
package app.spray.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import app.base.mvp.PagedCallback
import app.spray.contract.model.SprayTool
import app.spray.contract2.ProductItemView
import app.spray.contract2.SprayToolListPresenter
import app.spray.presenter.EstimateListController

import androidx.recyclerview.widget.ListAdapter

import nz.tordemex.JobFlow.R

internal class SprayListAdapter(
    listPresenter: PagedCallback<SprayTool, ProductItemView>
) : ListAdapter<SprayTool, SprayNameHolder>((listPresenter as EstimateListController).diffCallback) {
    /**
     * Kept as a property so that both binding and holder creation can reach the presenter.
     */
    val presenter = listPresenter

    // d.g is the base adapter's current item list
    override fun onBindViewHolder(holder: SprayNameHolder, position: Int) =
        presenter.bindItem(getItem(position), holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SprayNameHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_tool, parent, false)
        // This cast runs each time a new holder is created, not once per adapter.
        val sprayPresenter = presenter as SprayToolListPresenter
        return SprayNameHolder(view, sprayPresenter)
    }
}
