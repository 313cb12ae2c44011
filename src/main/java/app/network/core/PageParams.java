/*
 * Gson-mapped pagination fields read from the JSON keys total, totalPages, limit and pageNum. Each
 * is null when its key is absent, and only totalPages has a getter.
 */
package app.network.core;

public abstract class PageParams {

    @com.google.gson.annotations.SerializedName("total")
    private Integer total;

    @com.google.gson.annotations.SerializedName("totalPages")
    private Integer totalPages;

    @com.google.gson.annotations.SerializedName("limit")
    private Integer limit;

    @com.google.gson.annotations.SerializedName("pageNum")
    private Integer pageNum;

    public final Integer getTotalPages() {
        return totalPages;
    }

}
