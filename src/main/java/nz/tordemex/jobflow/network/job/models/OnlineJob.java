/*
 * Server view of a job, read through getters: identity, code, name, notes, size with unit, linked
 * addresses, task templates, properties and task summaries. None of the fields has a default. Any
 * key missing from the response therefore leaves its getter returning null, lists included.
 */
package nz.tordemex.jobflow.network.job.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobProperty;

public final class OnlineJob {
    /**
     * Id and uuid arrive as strings here, unlike the numeric ids of the request models.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("notes")
    private String notes;

    @SerializedName("size")
    private Double size;

    @SerializedName("sizeUnit")
    private String sizeUnit;

    @SerializedName("addresses")
    private List<OnlineJobAddressJoin> addresses;

    @SerializedName("taskTemplates")
    private List<JobTaskTemplate> taskTemplates;

    @SerializedName("properties")
    private List<JobProperty> properties;

    @SerializedName("tasks")
    private List<OnlineTaskSummary> tasks;

    public final List<OnlineJobAddressJoin> getAddresses() {
        return this.addresses;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getSize() {
        return this.size;
    }

    public final String getSizeUnit() {
        return this.sizeUnit;
    }

    public final List<JobTaskTemplate> getTaskTemplates() {
        return this.taskTemplates;
    }

    public final List<OnlineTaskSummary> getTasks() {
        return this.tasks;
    }
}
