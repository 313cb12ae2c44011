/*
 * Holds a JSON reply whose items array Gson maps to LoadWeight objects, and getItems returns that
 * list, which is null when the key is absent.
 */
package nz.tordemex.jobflow.network.tasks.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public final class LoadWeightResponse {

    @SerializedName(value = "items")
    private List<LoadWeight> items;

    public final List<LoadWeight> getItems() {
        return items;
    }
}
