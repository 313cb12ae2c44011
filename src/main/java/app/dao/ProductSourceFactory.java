package app.dao;

/**
 * Builds a fresh TaskProductSummary source each time one is asked for.
 */
public class ProductSourceFactory extends e.s.h_2.b_2<Integer, TaskProductSummary> {
    public final ProductQuantityDaoImpl dao;
    public final e.u.m_2 query;

    @Override
    public e.s.h_2 a() {
        // The listed tables are those whose changes should refresh the source; a table read by the
        // query but left off this list will not trigger a reload.
        e.s.h_2 latestSource = new TaskProductSummaryLiveData(this, dao.database, query, true,
                "products",
                "product_quantities",
                "product_templates",
                "tasks");
        return latestSource;
    }

    public ProductSourceFactory(ProductQuantityDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }
}
