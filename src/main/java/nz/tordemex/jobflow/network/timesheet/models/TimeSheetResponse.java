package nz.tordemex.jobflow.network.timesheet.models;

import app.network.core.PageParams;

import f.d.d.v.b_2;

import java.util.List;

import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry;

/**
 * Pages of timesheet entries: paging values come from PageParams and the list from items.
 */
public final class TimeSheetResponse extends PageParams {

    @b_2(value = "items")
    private List<TimeSheetEntry> items;

    public final List<TimeSheetEntry> getItems() {
        return items;
    }
}
