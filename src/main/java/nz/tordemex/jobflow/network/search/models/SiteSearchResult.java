/*
 * Models a site search hit parsed by Gson, adding address and contact to the shared SearchResult
 * fields. It supplies a DiffUtil callback over SearchHitContract wrappers: rows match by hit id
 * and count as unchanged while the inherited name stays equal.
 */
package nz.tordemex.jobflow.network.search.models;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SiteSearchResult extends SearchResult {

    @SerializedName("address")
    private String address;

    @SerializedName("contact")
    private String contact;

    public SiteSearchResult() {
        super();
    }

    public String getAddress() {
        return this.address;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<SearchHitContract<SiteSearchResult>> {

        /**
         * The callback keeps no state, so this single instance serves every site list.
         */
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(SearchHitContract<SiteSearchResult> oldItem, SearchHitContract<SiteSearchResult> newItem) {
            SiteSearchResult oldRes = oldItem.getResult();
            SiteSearchResult newRes = newItem.getResult();
            // The name comes from SearchResult, and a missing parsed object maps to null, so two
            // hits without objects compare equal. A change to address or contact alone leaves
            // contents the same.
            String oldVal = oldRes != null ? oldRes.getName() : null;
            String newVal = newRes != null ? newRes.getName() : null;
            return Intrinsics.areEqual(oldVal, newVal);
        }

        @Override
        public boolean areItemsTheSame(SearchHitContract<SiteSearchResult> oldItem, SearchHitContract<SiteSearchResult> newItem) {
            // Equal hit ids, or two null ids, mean the same row.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }

}
