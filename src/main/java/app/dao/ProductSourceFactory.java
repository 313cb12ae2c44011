/*
 * Each create() call builds a new TaskProductSummaryLiveData from this factory, the DAO's database
 * and the stored query. It passes the table names products, product_quantities, product_templates
 * and tasks.
 */
package app.dao;

public class ProductSourceFactory extends androidx.paging.DataSource.Factory<Integer, TaskProductSummary> {
    public final ProductQuantityDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public androidx.paging.DataSource<Integer, TaskProductSummary> create() {
        androidx.paging.DataSource latestSource = new TaskProductSummaryLiveData(this, dao.database, query, true,
                "products",
                "product_quantities",
                "product_templates",
                "tasks");
        return latestSource;
    }

    public ProductSourceFactory(ProductQuantityDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
