package app.dao;

import nz.tordemex.jobflow.data.job.model.InflatedSpray;

/**
 * Makes a paged InflatedSpray source that watches both sprays and their relation table.
 */
public class InflatedSprayDataSourceFactory extends e.s.h_2.b_2<Integer, InflatedSpray> {
    public final SprayDaoImpl database;
    public final e.u.m_2 query;

    public InflatedSprayDataSourceFactory(SprayDaoImpl dao, e.u.m_2 query) {
        this.database = dao;
        this.query = query;
    }

    @Override // e.s.h_2.b_2
    public e.s.h_2 a() {
        // Both tables are listed so a change to either one refreshes the pages.
        return new InflatedSprayPositionalDataSource(this, this.database.database, this.query, true, "spray_product_template_relations", "sprays");
    }
}
