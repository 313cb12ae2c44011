package app.dao

/** The load weight DAO's suspending insert, which its generated Java code (LoadWeightDaoImpl) implements. */
interface LoadWeightInsert {
    /**
     * Typed Any, so the compiler accepts any item here.
     */
    suspend fun insertLoadWeight(item: Any)
}
