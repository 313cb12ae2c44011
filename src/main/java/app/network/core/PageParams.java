package app.network.core;

/**
 * Paging fields read from JSON; any may be null when absent.
 */
public abstract class PageParams {

    @f.d.d.v.b_2("total")
    private Integer total;

    @f.d.d.v.b_2("totalPages")
    private Integer totalPages;

    @f.d.d.v.b_2("limit")
    private Integer limit;

    @f.d.d.v.b_2("pageNum")
    private Integer pageNum;

    /**
     * Null when the response had no totalPages.
     */
    public final Integer getTotalPages() {
        return totalPages;
    }

}
