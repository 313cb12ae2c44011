/*
 * Builds paging data sources for inflated sprays. Each create call returns a new source over the
 * same query, invalidated by changes to the sprays or relation tables.
 */
package app.dao;

import nz.tordemex.jobflow.data.job.model.InflatedSpray;

public class InflatedSprayDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, InflatedSpray> {
    public final SprayDaoImpl database;
    public final androidx.room.RoomSQLiteQuery query;

    public InflatedSprayDataSourceFactory(SprayDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public androidx.paging.DataSource<Integer, InflatedSpray> create() {
        return new InflatedSprayPositionalDataSource(this, this.database.database, this.query, true, "spray_product_template_relations", "sprays");
    }
}
