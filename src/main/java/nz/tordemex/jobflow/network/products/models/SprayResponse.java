/*
 * Holds one page of sprays parsed by Gson from JSON, with paging fields inherited from PageParams
 * and the sprays taken from the "items" key.
 */
package nz.tordemex.jobflow.network.products.models;

import app.network.core.PageParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.Spray;

public final class SprayResponse extends PageParams {

    @SerializedName("items")
    private List<Spray> items;

    public SprayResponse() {
        super();
    }

}
