/*
 * Paged reply whose items array Gson maps to TimeSheetEntry objects, adding only this list to what
 * PageParams declares. getItems returns the list, which is null when the key is absent.
 */
package nz.tordemex.jobflow.network.timesheet.models;

import app.network.core.PageParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

public final class TimeSheetResponse extends PageParams {

    @SerializedName(value = "items")
    private List<TimeSheetEntry> items;

    public final List<TimeSheetEntry> getItems() {
        return items;
    }
}
