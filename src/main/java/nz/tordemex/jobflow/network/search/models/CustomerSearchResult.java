/*
 * Models a customer search hit parsed by Gson, adding trading name, contact, address and active
 * flag to the shared SearchResult fields. It also supplies a DiffUtil callback that compares
 * SearchHitContract wrappers of these results: rows match by hit id, and contents match by trading
 * name alone.
 */
package nz.tordemex.jobflow.network.search.models;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerSearchResult extends SearchResult {

    @SerializedName("tradingName")
    private String tradingName;

    @SerializedName("contact")
    private String contact;

    @SerializedName("address")
    private String address;

    @SerializedName("active")
    private Boolean active;

    public CustomerSearchResult() {
        super();
    }

    public String getTradingName() {
        return this.tradingName;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<SearchHitContract<CustomerSearchResult>> {

        /**
         * The callback keeps no state, so one shared instance can serve every list of customer
         * hits.
         */
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(SearchHitContract<CustomerSearchResult> oldItem, SearchHitContract<CustomerSearchResult> newItem) {
            // A hit may arrive without its parsed object; that case reads as a null trading name,
            // so two such hits compare equal. Changes to contact, address or active alone leave
            // contents the same.
            CustomerSearchResult oldRes = oldItem.getResult();
            CustomerSearchResult newRes = newItem.getResult();
            String oldVal = oldRes != null ? oldRes.getTradingName() : null;
            String newVal = newRes != null ? newRes.getTradingName() : null;
            return Intrinsics.areEqual(oldVal, newVal);
        }

        @Override
        public boolean areItemsTheSame(SearchHitContract<CustomerSearchResult> oldItem, SearchHitContract<CustomerSearchResult> newItem) {
            // Identity comes from the hit id, so a renamed customer with the same id is a content
            // change rather than a new row; two null ids also count as the same row.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }

}
