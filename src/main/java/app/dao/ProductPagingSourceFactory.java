/*
 * Creates a ProductPagingSource over a stored query each time the paging library asks. Reads run
 * in a transaction, and the source is invalidated on changes to products or product_categories.
 */
package app.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import nz.tordemex.jobflow.data.job.model.InflatedProduct;

public class ProductPagingSourceFactory extends DataSource.Factory<Integer, InflatedProduct> {

    /**
     * Passed to each source so that it can load category lists and convert task UUIDs.
     */
    public final ProductDaoImpl productDao;

    public final RoomSQLiteQuery query;

    public ProductPagingSourceFactory(ProductDaoImpl productDao, RoomSQLiteQuery query) {
        super();
        this.productDao = productDao;
        this.query = query;
    }

    @Override public DataSource<Integer, InflatedProduct> create() {
        return new ProductPagingSource(this, productDao.database, query, true, "product_categories", "products");
    }

}
