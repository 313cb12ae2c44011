/*
 * Gson model for a page of resources: paging fields come from PageParams, and the list is read
 * from the items key.
 */
package app.model.resources;

import app.network.core.PageParams;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.Resource;

public final class ResourceListResponse extends PageParams {
   @SerializedName("items")
   private List<Resource> items;

   /**
    * Returns null when the response had no items key.
    */
   public final List<Resource> getItems() {
      return this.items;
   }
}
