/*
 * Read-only model of a named meter tied to a resource, holding its latest reading, its unit and
 * when it was last reported. Gson fills the fields by the keys in the annotations, because the
 * class offers getters but no setters and no constructor of its own.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import org.threeten.bp.Instant;

public final class ResourceMeter extends BaseEntity {

    @SerializedName("currentValue")
    private Double currentValue;
    @SerializedName("lastReported")
    private Instant lastReported;
    @SerializedName("name")
    private String name;
    @SerializedName("resourceId")
    private Long resourceId;
    @SerializedName("unit")
    private String unit;
    @SerializedName("uuid")
    private UUID uuid;

    public final Double getCurrentValue() {
        return currentValue;
    }

    public final Instant getLastReported() {
        return lastReported;
    }

    public final String getName() {
        return name;
    }

    public final Long getResourceId() {
        return resourceId;
    }

    public final String getUnit() {
        return unit;
    }

    public final UUID getUuid() {
        return uuid;
    }
}
