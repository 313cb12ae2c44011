/*
 * Makes a new SprayProductTemplateRelationDataSource for the same stored query each time paging
 * asks for one, passing the dao's RoomDatabase.
 */
package app.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public class SprayProductTemplateRelationDataSourceFactory extends DataSource.Factory<Integer, SprayProductTemplateRelation> {
    public final SprayDaoImpl database;
    public final RoomSQLiteQuery statement;

    public SprayProductTemplateRelationDataSourceFactory(SprayDaoImpl db, RoomSQLiteQuery statement) {
        super();
        this.database = db;
        this.statement = statement;
    }

    @Override
    public DataSource create() {
        // The two tables named here are the ones whose changes invalidate the source; false means
        // page loads don't run inside a transaction.
        return new SprayProductTemplateRelationDataSource(this, database.database, statement, false, "spray_product_template_relations", "product_templates");
    }
}
