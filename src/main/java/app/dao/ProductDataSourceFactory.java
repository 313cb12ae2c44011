/*
 * Creates a fresh InflatedProductCursorMapper for each paging generation. Every mapper shares one
 * query, and each receives this factory so it can reach the product DAO.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.InflatedProduct;

public class ProductDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, InflatedProduct> {

    public final ProductDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public ProductDataSourceFactory(ProductDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public  androidx.paging.DataSource create() {
        // Tables observed for invalidation.
        return new InflatedProductCursorMapper(this, dao.database, query, true, "product_categories", "products");
    }
}
