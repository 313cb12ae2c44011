/*
 * Request body built once through its constructor to create a docket from a task template. It
 * carries an address id or a free-text location, a start string, the task's uuid and a list of
 * resource ids. Each construction also draws a fresh random uuid, so two requests built from the
 * same arguments still differ in that field.
 */
package nz.tordemex.jobflow.network.tasktemplates.models;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public final class DocketRequest {

    @SerializedName(value = "taskTemplateId")
    private long taskTemplateId;
    /**
     * Boxed, so a request with no address can carry null here.
     */
    @SerializedName(value = "addressId")
    private Long addressId;
    @SerializedName(value = "locationString")
    private String locationString;
    @SerializedName(value = "start")
    private String start;
    @SerializedName(value = "latLng")
    private LatLng latLng;
    @SerializedName(value = "taskUuid")
    private UUID taskUuid;
    @SerializedName(value = "resources")
    private List<Long> resources;
    /**
     * Kept apart from taskUuid, which the caller passes in, while this one is generated inside the
     * constructor.
     */
    @SerializedName(value = "uuid")
    private UUID uuid;


    public DocketRequest(long taskTemplateId, Long addressId, String locationString, String start, LatLng latLng, UUID taskUuid, List<Long> resources) {
        this.taskTemplateId = taskTemplateId;
        this.addressId = addressId;
        this.locationString = locationString;
        this.start = start;
        // the given location is not used; latLng is always sent as null
        this.latLng = null;
        this.taskUuid = taskUuid;
        // The caller's list is kept by reference, so later changes to it show up when the request
        // is serialized.
        this.resources = resources;
        // UUID.randomUUID gives a random type-4 id, so this value differs on every construction
        // and cannot be reproduced.
        UUID randomUUID = UUID.randomUUID();
        this.uuid = randomUUID;
    }

    public final Long getAddressId() {
        return addressId;
    }

    public final long getTaskTemplateId() {
        return taskTemplateId;
    }

    public final UUID getTaskUuid() {
        return taskUuid;
    }
}
