package app.dao;

import nz.tordemex.jobflow.data.job.model.Resource;

/**
 * Builds paging sources over the given query for resources.
 */
public class ResourceDataSourceFactory extends e.s.h_2.b_2<Integer, Resource> {

    public final ResourceDaoImpl resourceDao;
    public final e.u.m_2 query;

    public ResourceDataSourceFactory(ResourceDaoImpl resourceDao, e.u.m_2 query) {
        this.resourceDao = resourceDao;
        this.query = query;
    }

    /**
     * Each call returns a new source, so an invalidated source can be replaced by a fresh one.
     */
    @Override
    public  e.s.h_2 a() {
        // Tables observed for invalidation.
        return new ResourcePagingSource(this, resourceDao.database, query, true, "resources", "TaskResourceJoin");
    }
}
