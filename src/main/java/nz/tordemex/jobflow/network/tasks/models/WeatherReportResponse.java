/*
 * Holds a JSON reply whose items array Gson maps to WeatherReport objects, and getItems returns
 * that list, which is null when the key is absent.
 */
package nz.tordemex.jobflow.network.tasks.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.WeatherReport;

public final class WeatherReportResponse {

    @SerializedName(value = "items")
    private List<WeatherReport> items;

    public final List<WeatherReport> getItems() {
        return items;
    }
}
