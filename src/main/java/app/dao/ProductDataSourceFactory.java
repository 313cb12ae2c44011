package app.dao;

import nz.tordemex.jobflow.data.job.model.InflatedProduct;

/**
 * Builds paging sources of InflatedProduct over the given query.
 */
public class ProductDataSourceFactory extends e.s.h_2.b_2<Integer, InflatedProduct> {

    public final ProductDaoImpl dao;
    public final e.u.m_2 query;

    public ProductDataSourceFactory(ProductDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public  e.s.h_2 a() {
        // Tables observed for invalidation.
        return new InflatedProductCursorMapper(this, dao.database, query, true, "product_categories", "products");
    }
}
