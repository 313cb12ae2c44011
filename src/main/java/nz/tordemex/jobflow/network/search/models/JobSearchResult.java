/*
 * Models a job search hit parsed by Gson, adding size and unit, phase, progress, type, address,
 * customer and trading names, invoice and order numbers and a date to the shared SearchResult
 * fields. Its nested DiffUtil callback compares SearchHitContract wrappers: rows match by hit id,
 * and contents count as the same only when both phase and progress are equal. Edits to any other
 * field, such as address or size, therefore do not mark a row as changed.
 */
package nz.tordemex.jobflow.network.search.models;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class JobSearchResult extends SearchResult {

    /**
     * BigDecimal keeps the JSON number's decimal digits exactly; the unit it is measured in is
     * held separately in sizeUnit.
     */
    @SerializedName("size")
    private BigDecimal size;

    @SerializedName("sizeUnit")
    private String sizeUnit;

    @SerializedName("phase")
    private String phase;

    @SerializedName("progress")
    private String progress;

    @SerializedName("type")
    private String type;

    @SerializedName("address")
    private String address;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("tradingName")
    private String tradingName;

    @SerializedName("invoiceNumber")
    private String invoiceNumber;

    @SerializedName("customerOrder")
    private String customerOrder;

    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("date")
    private String date;

    public JobSearchResult() {
        super();
    }

    public String getAddress() {
        return this.address;
    }

    public String getPhase() {
        return this.phase;
    }

    public String getProgress() {
        return this.progress;
    }

    public BigDecimal getSize() {
        return this.size;
    }

    public String getSizeUnit() {
        return this.sizeUnit;
    }

    public String getTradingName() {
        return this.tradingName;
    }

    public String getType() {
        return this.type;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<SearchHitContract<JobSearchResult>> {

        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(SearchHitContract<JobSearchResult> oldItem, SearchHitContract<JobSearchResult> newItem) {
            JobSearchResult oldRes = oldItem.getResult();
            JobSearchResult newRes = newItem.getResult();
            // A hit without a parsed object reads as null phase and null progress. For example,
            // old phase "A" and progress "B" against new phase "A" and progress "C" passes this
            // check, then fails the progress check and returns false.
            String oldPhase = oldRes != null ? oldRes.getPhase() : null;
            String newPhase = newRes != null ? newRes.getPhase() : null;
            // Progress is compared only after the phases match; a mismatch at either step falls
            // through to the final false.
            if (Intrinsics.areEqual(oldPhase, newPhase)) {
                String oldStatus = oldRes != null ? oldRes.getProgress() : null;
                String newStatus = newRes != null ? newRes.getProgress() : null;
                if (Intrinsics.areEqual(oldStatus, newStatus)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(SearchHitContract<JobSearchResult> oldItem, SearchHitContract<JobSearchResult> newItem) {
            // Same identity rule as the other search callbacks: equal hit ids, including two
            // nulls, mean the same row.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }

}
