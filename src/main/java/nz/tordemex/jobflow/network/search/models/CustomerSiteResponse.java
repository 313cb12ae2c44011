/*
 * Holds one page of customer sites, with the paging fields inherited from PageParams.
 */
package nz.tordemex.jobflow.network.search.models;

import app.network.core.PageParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CustomerSiteResponse extends PageParams {

    /**
     * Starts as an empty list, so a response without an "items" key still yields a list that can
     * be iterated.
     */
    @SerializedName("items")
    private List<CustomerSite> items = CollectionsKt.emptyList();

    public CustomerSiteResponse() {
        super();
    }

    public List<CustomerSite> getItems() {
        return this.items;
    }

}
