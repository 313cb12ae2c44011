/*
 * Presenter contract for a paged list of site summaries that can also watch a LiveData list.
 */
package app.ui.selectsite;

import androidx.lifecycle.LiveData;

import app.base.mvp.PagedCallback;
import app.site.model.SiteSummary;

import java.util.List;

public interface SitePresenter extends PagedCallback<SiteSummary, SiteView> {

    void observeItems(LiveData<List<SiteSummary>> data);

}
