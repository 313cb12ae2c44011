/*
 * Gson body for creating a job from a template, carrying customer and address ids, planned start,
 * description, name, and size with its unit. The constructor overwrites every initialized field
 * except useDefaultSite and phase. A request built here therefore carries useDefaultSite false and
 * phase "NEW".
 */
package nz.tordemex.jobflow.network.job.models;

import app.common.DateUtils;
import app.core.units.MeasureUnit;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.EmptyList;

import org.threeten.bp.ZonedDateTime;

public final class JobRequest {
    @SerializedName("jobTemplateId")
    private long jobTemplateId;

    @SerializedName("customerIds")
    private List<Long> customerIds = (List<Long>) (List) EmptyList.INSTANCE;

    @SerializedName("addressIds")
    private List<Long> addressIds = (List<Long>) (List) EmptyList.INSTANCE;

    @SerializedName("useDefaultSite")
    private boolean useDefaultSite;

    @SerializedName("plannedStart")
    private String date = DateUtils.formatDate(ZonedDateTime.now());

    @SerializedName("description")
    private String notes;

    @SerializedName("name")
    private String name;

    @SerializedName("jobSize")
    private BigDecimal jobSize;

    @SerializedName("jobSizeUnit")
    private MeasureUnit unit = MeasureUnit.HA;

    @SerializedName("phase")
    private String phase = "NEW";

    public JobRequest(final long jobTemplateId, final List<Long> customerIds, final List<Long> addressIds,
                      final String date, final String notes, final String name, final BigDecimal jobSize,
                      final MeasureUnit unit) {
        this.jobTemplateId = jobTemplateId;
        this.customerIds = customerIds;
        this.addressIds = addressIds;
        // The date string is sent as-is under "plannedStart", so callers must pass it already
        // formatted.
        this.date = date;
        this.notes = notes;
        this.name = name;
        this.jobSize = jobSize;
        this.unit = unit;
    }
}
