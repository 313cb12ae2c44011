/*
 * Holds one page of search hits for result type T, with paging fields from PageParams plus the hit
 * list, the highest score and the search time. The class is not final, so subclasses can fix T.
 */
package nz.tordemex.jobflow.network.search.models;

import app.network.core.PageParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchListResponse<T extends SearchResult> extends PageParams {

    @SerializedName("items")
    private List<SearchHitContract<T>> items;

    @SerializedName("maxScore")
    private Double maxScore;

    @SerializedName("searchTime")
    private Integer searchTime;

    public SearchListResponse() {
        super();
    }

    /**
     * Returns null when the JSON has no "items" key.
     */
    public final List<SearchHitContract<T>> getItems() {
        return this.items;
    }

}
