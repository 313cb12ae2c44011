/*
 * Holds one page of product templates parsed by Gson, with the paging fields inherited from
 * PageParams and the templates read from the JSON "items" key.
 */
package nz.tordemex.jobflow.network.products.models;

import app.network.core.PageParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.ProductTemplate;

public final class ProductTemplateResponse extends PageParams {

    @SerializedName("items")
    private List<ProductTemplate> items;

    public ProductTemplateResponse() {
        super();
    }

    /**
     * Returns null when the JSON has no "items" key, because the field has no initial value.
     */
    public List<ProductTemplate> getItems() {
        return this.items;
    }

}
