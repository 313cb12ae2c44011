package app.createjob.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.site.model.SiteSummary
import app.ui.sheet.site.list.SiteSearchPresenter

/** The create-job screen's chosen sites: the site sheet's presenter, under the names the screen uses. */
class LocationListPresenterImpl(owner: LifecycleOwner) : SiteSearchPresenter(owner) {

    /**
     * No state of its own: it reads and writes the inherited itemsListener.
     */
    var listener: ((List<SiteSummary>) -> Unit)?
        get() = itemsListener
        set(value) {
            itemsListener = value
        }

    /**
     * Same as observeItems.
     */
    fun observe(data: LiveData<List<SiteSummary>>) = observeItems(data)
}
