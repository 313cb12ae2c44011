/*
 * Models a resource search hit parsed by Gson, adding type, sub-type and full name to the shared
 * SearchResult fields. Its DiffUtil callback treats hits with equal ids as the same row, and
 * treats contents as unchanged while the full name stays equal.
 */
package nz.tordemex.jobflow.network.search.models;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceSearchResult extends SearchResult {

    @SerializedName("type")
    private String type;

    @SerializedName("subType")
    private String subType;

    @SerializedName("fullName")
    private String fullName;

    public ResourceSearchResult() {
        super();
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getType() {
        return this.type;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<SearchHitContract<ResourceSearchResult>> {

        /**
         * The callback holds no state, so this one instance can be shared.
         */
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(SearchHitContract<ResourceSearchResult> oldItem, SearchHitContract<ResourceSearchResult> newItem) {
            ResourceSearchResult oldRes = oldItem.getResult();
            ResourceSearchResult newRes = newItem.getResult();
            // A missing parsed object yields a null full name, so it equals another hit whose full
            // name is null. A change in type or subType alone is not seen as a content change.
            String oldVal = oldRes != null ? oldRes.getFullName() : null;
            String newVal = newRes != null ? newRes.getFullName() : null;
            return Intrinsics.areEqual(oldVal, newVal);
        }

        @Override
        public boolean areItemsTheSame(SearchHitContract<ResourceSearchResult> oldItem, SearchHitContract<ResourceSearchResult> newItem) {
            // Matching uses the id on the wrapper, not a field of the parsed object.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }

}
