package nz.tordemex.jobflow.network.tasks.models;

import f.d.d.v.b_2;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.WeatherReport;

/**
 * Holds the "items" list of a response; getItems returns null when the field was never filled.
 */
public final class WeatherReportResponse {

    @b_2(value = "items")
    private List<WeatherReport> items;

    public final List<WeatherReport> getItems() {
        return items;
    }
}
