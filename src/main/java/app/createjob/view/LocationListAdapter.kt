/*
 * Turns the chosen sites into rows: when a new list is submitted, the presenter's diff callback
 * decides which rows change; the presenter fills each row, and the adapter itself only wires the
 * delete button.
 */
package app.createjob.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.site.model.SiteSummary
import app.ui.sheet.site.item.SiteItemViewHolder
import nz.tordemex.JobFlow.R

/** The chosen sites, each row a site as the site sheet shows it, with a button that removes it. */
class LocationListAdapter(
    private val presenter: LocationListPresenterImpl,
    private val deleteSite: (SiteSummary) -> Unit
) : ListAdapter<SiteSummary, SiteItemViewHolder>(presenter.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SiteItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_create_job_site, parent, false),
        presenter
    )

    override fun onBindViewHolder(holder: SiteItemViewHolder, position: Int) {
        val site = getItem(position)
        presenter.bindItemToView(site, holder)
        // The listener captures this bind's site, so a recycled row that is bound again deletes
        // its new site, not the one it showed before.
        holder.itemView.findViewById<View>(R.id.buttonDeleteSite).setOnClickListener { deleteSite(site) }
    }
}
