package app.dao;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

/**
 * Creates load weight sources that refresh whenever the load_weight table changes.
 */
public class LoadWeightFactory extends e.s.h_2.b_2<Integer, LoadWeight> {
    public final LoadWeightDaoImpl dao;
    public final e.u.m_2 query;

    @Override
    public e.s.h_2 a() {
        return new LoadWeightDataSource(this, dao.database, query, true, "load_weight");
    }

    public LoadWeightFactory(LoadWeightDaoImpl dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }
}
