package app.dao

import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable

/** The activity log DAO's suspending insert, which its generated Java code (JobActivityDao) implements. */
interface ActivityLogInsert {
    /**
     * Typed Any, so any entity compiles here.
     */
    suspend fun insert(entity: Any)
}

/** The weather report DAO's suspending insert, which its generated Java code (WeatherReportDaoImpl) implements. */
interface WeatherReportInsert {
    suspend fun insertWeatherReport(item: Any)
}

/** Stores a meter's reading as its current value ("UPDATE resource_meters set current_value = ? where id = ?"). */
suspend fun ResourceMeterDao.updateCurrentValue(value: Double, id: Long) {
    val dao = this as ResourceMeterDaoImpl
    // inTransaction true already wraps this callable in a transaction, so the begin below nests
    // inside it.
    CoroutinesRoom.execute(dao.database, true, Callable {
        val statement = dao.updateCurrentValueStatement.acquire()
        statement.bindDouble(1, value)
        // The bind order follows the statement: the value at 1, the id at 2.
        statement.bindLong(2, id)
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            dao.updateCurrentValueStatement.release(statement)
        }
    })
}
