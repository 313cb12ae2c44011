/*
 * Paged response whose "items" key holds job templates, with paging data inherited from
 * PageParams.
 */
package nz.tordemex.jobflow.network.job.models;

import app.network.core.PageParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.JobTemplate;

public final class JobTemplateResponse extends PageParams {
    @SerializedName("items")
    private List<JobTemplate> items;

    public final List<JobTemplate> getItems() {
        return this.items;
    }
}
