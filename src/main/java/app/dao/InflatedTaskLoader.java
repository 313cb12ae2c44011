/*
 * Loads one task together with its related records in a single transaction and returns them as an
 * inflated task, or null when the query yields no rows. The cursor is walked twice. The first pass
 * gathers every job id and task uuid into maps of empty lists, and the DAO's relate methods are
 * then handed those maps. The second pass reads only the first row into a task and picks that
 * task's lists out of the maps. The query is released only in finalize(), so call() can run again.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;
import nz.tordemex.jobflow.data.job.model.JobFileDescriptor;
import nz.tordemex.jobflow.data.job.model.JobProperty;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.data.job.model.TaskResourceJoin;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

public class InflatedTaskLoader implements Callable<InflatedTask> {
  /**
   * Typed as the DAO implementation because the relate methods and converters called below are
   * reached through it.
   */
  public final TaskDaoImpl dao;

  public final RoomSQLiteQuery query;

  @Override
  public InflatedTask call() {
    // One transaction spans the main query and all nine relate calls, so those calls run while it
    // is open.
    dao.database.beginTransaction();
    try {
      // The true flag lets Room copy the cursor when needed; this cursor is rewound and read a
      // second time after the relate calls.
      final Cursor _cursor = DBUtil.query(dao.database, query, true, null);
      try {
        // Positions of the thirteen task columns, looked up once by name; any missing column
        // throws before a row is read.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
        final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
        final int _cursorIndexOfTaskOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "task_order");
        final int _cursorIndexOfPlannedStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "planned_start");
        final int _cursorIndexOfTaskComplete = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "task_complete");
        final int _cursorIndexOfEstimatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_time");
        final int _cursorIndexOfEstimatedQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_quantity");
        final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCardType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
        final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        // Three maps are keyed by job_id as a long: jobs, job address joins and job properties.
        // The other six are keyed by the task's uuid text. Each value starts as an empty list that
        // is shared with the matching relate call, so whatever that call puts in it is what the
        // result carries.
        final LongSparseArray<ArrayList<Job>> _collectionJobs = new LongSparseArray<ArrayList<Job>>(10);
        final LongSparseArray<ArrayList<JobAddressJoin>> _collectionJobAddressJoins = new LongSparseArray<ArrayList<JobAddressJoin>>(10);
        final ArrayMap<String, ArrayList<Address>> _collectionAddresses = new ArrayMap<String, ArrayList<Address>>();
        final ArrayMap<String, ArrayList<ActivityLog>> _collectionActivityLogs = new ArrayMap<String, ArrayList<ActivityLog>>();
        final ArrayMap<String, ArrayList<TaskResourceJoin>> _collectionTaskResourceJoins = new ArrayMap<String, ArrayList<TaskResourceJoin>>();
        final ArrayMap<String, ArrayList<JobFileDescriptor>> _collectionJobFileDescriptors = new ArrayMap<String, ArrayList<JobFileDescriptor>>();
        final ArrayMap<String, ArrayList<ProductQuantity>> _collectionProductQuantities = new ArrayMap<String, ArrayList<ProductQuantity>>();
        final ArrayMap<String, ArrayList<WeatherReport>> _collectionWeatherReports = new ArrayMap<String, ArrayList<WeatherReport>>();
        final LongSparseArray<ArrayList<JobProperty>> _collectionJobProperties = new LongSparseArray<ArrayList<JobProperty>>(10);
        // First pass only registers keys. For two rows with job_id 7, the first stores key 7 with
        // a new empty list and the second finds it and adds nothing, so each distinct key gets one
        // list.
        while (_cursor.moveToNext()) {
          // A null job_id adds no key to the three job-keyed maps; such a task later gets empty
          // job lists.
          if (!_cursor.isNull(_cursorIndexOfJobId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
            // get returns null for an absent key, which is the signal to create and store the
            // list.
            ArrayList<Job> _tmpJobsCollection = _collectionJobs.get(_tmpKey);
            if (_tmpJobsCollection == null) {
              _tmpJobsCollection = new ArrayList<Job>();
              _collectionJobs.put(_tmpKey, _tmpJobsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfJobId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfJobId);
            ArrayList<JobAddressJoin> _tmpJobAddressJoinsCollection = _collectionJobAddressJoins.get(_tmpKey_1);
            if (_tmpJobAddressJoinsCollection == null) {
              _tmpJobAddressJoinsCollection = new ArrayList<JobAddressJoin>();
              _collectionJobAddressJoins.put(_tmpKey_1, _tmpJobAddressJoinsCollection);
            }
          }
          // The uuid-keyed maps get an entry for every row, with the uuid read as raw text rather
          // than through the converter.
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<Address> _tmpAddressesCollection = _collectionAddresses.get(_tmpKey_2);
          if (_tmpAddressesCollection == null) {
            _tmpAddressesCollection = new ArrayList<Address>();
            _collectionAddresses.put(_tmpKey_2, _tmpAddressesCollection);
          }
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<ActivityLog> _tmpActivityLogsCollection = _collectionActivityLogs.get(_tmpKey_3);
          if (_tmpActivityLogsCollection == null) {
            _tmpActivityLogsCollection = new ArrayList<ActivityLog>();
            _collectionActivityLogs.put(_tmpKey_3, _tmpActivityLogsCollection);
          }
          final String _tmpKey_4;
          _tmpKey_4 = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<TaskResourceJoin> _tmpTaskResourceJoinsCollection = _collectionTaskResourceJoins.get(_tmpKey_4);
          if (_tmpTaskResourceJoinsCollection == null) {
            _tmpTaskResourceJoinsCollection = new ArrayList<TaskResourceJoin>();
            _collectionTaskResourceJoins.put(_tmpKey_4, _tmpTaskResourceJoinsCollection);
          }
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<JobFileDescriptor> _tmpJobFileDescriptorsCollection = _collectionJobFileDescriptors.get(_tmpKey_5);
          if (_tmpJobFileDescriptorsCollection == null) {
            _tmpJobFileDescriptorsCollection = new ArrayList<JobFileDescriptor>();
            _collectionJobFileDescriptors.put(_tmpKey_5, _tmpJobFileDescriptorsCollection);
          }
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<ProductQuantity> _tmpProductQuantitiesCollection = _collectionProductQuantities.get(_tmpKey_6);
          if (_tmpProductQuantitiesCollection == null) {
            _tmpProductQuantitiesCollection = new ArrayList<ProductQuantity>();
            _collectionProductQuantities.put(_tmpKey_6, _tmpProductQuantitiesCollection);
          }
          final String _tmpKey_7;
          _tmpKey_7 = _cursor.getString(_cursorIndexOfUuid);
          ArrayList<WeatherReport> _tmpWeatherReportsCollection = _collectionWeatherReports.get(_tmpKey_7);
          if (_tmpWeatherReportsCollection == null) {
            _tmpWeatherReportsCollection = new ArrayList<WeatherReport>();
            _collectionWeatherReports.put(_tmpKey_7, _tmpWeatherReportsCollection);
          }
          if (!_cursor.isNull(_cursorIndexOfJobId)) {
            final long _tmpKey_8;
            _tmpKey_8 = _cursor.getLong(_cursorIndexOfJobId);
            ArrayList<JobProperty> _tmpJobPropertiesCollection = _collectionJobProperties.get(_tmpKey_8);
            if (_tmpJobPropertiesCollection == null) {
              _tmpJobPropertiesCollection = new ArrayList<JobProperty>();
              _collectionJobProperties.put(_tmpKey_8, _tmpJobPropertiesCollection);
            }
          }
        }
        _cursor.moveToPosition(-1);
        // Each relate call receives its whole map of keys at once, and the calls come after the
        // first pass so every key from every row is already present.
        dao.relateJobs(_collectionJobs);
        dao.relateJobAddressJoins(_collectionJobAddressJoins);
        dao.relateAddresses(_collectionAddresses);
        dao.relateActivityLogs(_collectionActivityLogs);
        dao.relateTaskResourceJoins(_collectionTaskResourceJoins);
        dao.relateJobFileDescriptors(_collectionJobFileDescriptors);
        dao.relateProductQuantities(_collectionProductQuantities);
        dao.relateWeatherReports(_collectionWeatherReports);
        dao.relateJobProperties(_collectionJobProperties);
        final InflatedTask _result;
        // Only the first row becomes the result; any further rows contributed keys in the first
        // pass but never become tasks.
        if(_cursor.moveToFirst()) {
          final Task _tmpTask;
          // The task stays null only when every one of its columns is null
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfArchived) && _cursor.isNull(_cursorIndexOfJobId) && _cursor.isNull(_cursorIndexOfTaskOrder) && _cursor.isNull(_cursorIndexOfPlannedStart) && _cursor.isNull(_cursorIndexOfTaskComplete) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedQuantity) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfNotes))) {
            // Built when at least one task column is non-null; otherwise the inflated task carries
            // a null task.
            _tmpTask = new Task();
            _tmpTask.setId(_cursor.getInt(_cursorIndexOfId));
            // uuid and planned_start are stored as text and go through the DAO's converters;
            // archived and task_complete stay as text.
            _tmpTask.setUuid(dao.converters.stringToUuid(_cursor.getString(_cursorIndexOfUuid)));
            _tmpTask.setArchived(_cursor.getString(_cursorIndexOfArchived));
            // job_id and task_order are nullable integers, checked so a null column becomes a null
            // field rather than 0.
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpTask.setJobId(null);
            } else {
              _tmpTask.setJobId(_cursor.getInt(_cursorIndexOfJobId));
            }
            if (_cursor.isNull(_cursorIndexOfTaskOrder)) {
              _tmpTask.setTaskOrder(null);
            } else {
              _tmpTask.setTaskOrder(_cursor.getInt(_cursorIndexOfTaskOrder));
            }
            _tmpTask.setPlannedStart(dao.converters.stringToDate(_cursor.getString(_cursorIndexOfPlannedStart)));
            _tmpTask.setTaskComplete(_cursor.getString(_cursorIndexOfTaskComplete));
            // Estimated time and quantity are read as doubles and kept null when the column is
            // null.
            if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
              _tmpTask.setEstimatedTime(null);
            } else {
              _tmpTask.setEstimatedTime(_cursor.getDouble(_cursorIndexOfEstimatedTime));
            }
            if (_cursor.isNull(_cursorIndexOfEstimatedQuantity)) {
              _tmpTask.setEstimatedQuantity(null);
            } else {
              _tmpTask.setEstimatedQuantity(_cursor.getDouble(_cursorIndexOfEstimatedQuantity));
            }
            _tmpTask.setUnit(_cursor.getString(_cursorIndexOfUnit));
            _tmpTask.setName(_cursor.getString(_cursorIndexOfName));
            _tmpTask.setCardType(_cursor.getString(_cursorIndexOfCardType));
            _tmpTask.setNotes(_cursor.getString(_cursorIndexOfNotes));
          }  else  {
            _tmpTask = null;
          }
          // Each relation list is looked up with the same key the first pass used; a missing key,
          // such as a null job_id, yields a fresh empty list, so none of the nine lists handed on
          // is null.
          ArrayList<Job> _tmpJobsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfJobId)) {
            final long _tmpKey_9;
            _tmpKey_9 = _cursor.getLong(_cursorIndexOfJobId);
            _tmpJobsCollection_1 = _collectionJobs.get(_tmpKey_9);
          }
          ArrayList<Job> _tmpJobsCollection_2 = _tmpJobsCollection_1;
          if (_tmpJobsCollection_2 == null) {
            _tmpJobsCollection_2 = new ArrayList<Job>();
          }
          ArrayList<JobAddressJoin> _tmpJobAddressJoinsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfJobId)) {
            final long _tmpKey_10;
            _tmpKey_10 = _cursor.getLong(_cursorIndexOfJobId);
            _tmpJobAddressJoinsCollection_1 = _collectionJobAddressJoins.get(_tmpKey_10);
          }
          ArrayList<JobAddressJoin> _tmpJobAddressJoinsCollection_2 = _tmpJobAddressJoinsCollection_1;
          if (_tmpJobAddressJoinsCollection_2 == null) {
            _tmpJobAddressJoinsCollection_2 = new ArrayList<JobAddressJoin>();
          }
          ArrayList<Address> _tmpAddressesCollection_1 = null;
          final String _tmpKey_11;
          // The address, log, resource, file, product and weather lists come from the task uuid,
          // so they are found even when job_id is null.
          _tmpKey_11 = _cursor.getString(_cursorIndexOfUuid);
          _tmpAddressesCollection_1 = _collectionAddresses.get(_tmpKey_11);
          ArrayList<Address> _tmpAddressesCollection_2 = _tmpAddressesCollection_1;
          if (_tmpAddressesCollection_2 == null) {
            _tmpAddressesCollection_2 = new ArrayList<Address>();
          }
          ArrayList<ActivityLog> _tmpActivityLogsCollection_1 = null;
          final String _tmpKey_12;
          _tmpKey_12 = _cursor.getString(_cursorIndexOfUuid);
          _tmpActivityLogsCollection_1 = _collectionActivityLogs.get(_tmpKey_12);
          ArrayList<ActivityLog> _tmpActivityLogsCollection_2 = _tmpActivityLogsCollection_1;
          if (_tmpActivityLogsCollection_2 == null) {
            _tmpActivityLogsCollection_2 = new ArrayList<ActivityLog>();
          }
          ArrayList<TaskResourceJoin> _tmpTaskResourceJoinsCollection_1 = null;
          final String _tmpKey_13;
          _tmpKey_13 = _cursor.getString(_cursorIndexOfUuid);
          _tmpTaskResourceJoinsCollection_1 = _collectionTaskResourceJoins.get(_tmpKey_13);
          ArrayList<TaskResourceJoin> _tmpTaskResourceJoinsCollection_2 = _tmpTaskResourceJoinsCollection_1;
          if (_tmpTaskResourceJoinsCollection_2 == null) {
            _tmpTaskResourceJoinsCollection_2 = new ArrayList<TaskResourceJoin>();
          }
          ArrayList<JobFileDescriptor> _tmpJobFileDescriptorsCollection_1 = null;
          final String _tmpKey_14;
          _tmpKey_14 = _cursor.getString(_cursorIndexOfUuid);
          _tmpJobFileDescriptorsCollection_1 = _collectionJobFileDescriptors.get(_tmpKey_14);
          ArrayList<JobFileDescriptor> _tmpJobFileDescriptorsCollection_2 = _tmpJobFileDescriptorsCollection_1;
          if (_tmpJobFileDescriptorsCollection_2 == null) {
            _tmpJobFileDescriptorsCollection_2 = new ArrayList<JobFileDescriptor>();
          }
          ArrayList<ProductQuantity> _tmpProductQuantitiesCollection_1 = null;
          final String _tmpKey_15;
          _tmpKey_15 = _cursor.getString(_cursorIndexOfUuid);
          _tmpProductQuantitiesCollection_1 = _collectionProductQuantities.get(_tmpKey_15);
          ArrayList<ProductQuantity> _tmpProductQuantitiesCollection_2 = _tmpProductQuantitiesCollection_1;
          if (_tmpProductQuantitiesCollection_2 == null) {
            _tmpProductQuantitiesCollection_2 = new ArrayList<ProductQuantity>();
          }
          ArrayList<WeatherReport> _tmpWeatherReportsCollection_1 = null;
          final String _tmpKey_16;
          _tmpKey_16 = _cursor.getString(_cursorIndexOfUuid);
          _tmpWeatherReportsCollection_1 = _collectionWeatherReports.get(_tmpKey_16);
          ArrayList<WeatherReport> _tmpWeatherReportsCollection_2 = _tmpWeatherReportsCollection_1;
          if (_tmpWeatherReportsCollection_2 == null) {
            _tmpWeatherReportsCollection_2 = new ArrayList<WeatherReport>();
          }
          ArrayList<JobProperty> _tmpJobPropertiesCollection_1 = null;
          // Job properties, like jobs and job address joins, depend on job_id rather than on the
          // task uuid.
          if (!_cursor.isNull(_cursorIndexOfJobId)) {
            final long _tmpKey_17;
            _tmpKey_17 = _cursor.getLong(_cursorIndexOfJobId);
            _tmpJobPropertiesCollection_1 = _collectionJobProperties.get(_tmpKey_17);
          }
          ArrayList<JobProperty> _tmpJobPropertiesCollection_2 = _tmpJobPropertiesCollection_1;
          if (_tmpJobPropertiesCollection_2 == null) {
            _tmpJobPropertiesCollection_2 = new ArrayList<JobProperty>();
          }
          // The task argument may be null when the first row had only null task columns, while all
          // nine lists are non-null.
          _result = new InflatedTask(_tmpTask,_tmpJobsCollection_2,_tmpJobAddressJoinsCollection_2,_tmpAddressesCollection_2,_tmpActivityLogsCollection_2,_tmpTaskResourceJoinsCollection_2,_tmpJobFileDescriptorsCollection_2,_tmpProductQuantitiesCollection_2,_tmpWeatherReportsCollection_2,_tmpJobPropertiesCollection_2);
        } else {
          // A query with no rows gives null rather than an inflated task holding a null task.
          _result = null;
        }
        // Marked successful even when the result is null, since a query with no rows is not a
        // failure.
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        // Only the cursor is closed here; the query stays held for later calls until finalize().
        _cursor.close();
      }
    } finally {
      dao.database.endTransaction();
    }
  }

  /**
   * call() binds nothing, so the query must arrive with its arguments already bound.
   */
  public InflatedTaskLoader(TaskDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Hands the query back to Room's pool when the loader is collected; it must not be used after
    // this.
    query.release();
  }
}
