/*
 * Turns each page of task rows read by Room's limit/offset paging into InflatedTask objects, each
 * a Task together with nine related lists. convertRows makes two passes over the cursor. The first
 * pass registers an empty list for each job id and each task uuid in nine keyed maps, and those
 * maps are then handed to the relate methods of the factory's TaskDaoImpl. The second pass builds
 * one Task per row and attaches the lists found under that row's keys. As a result, relations are
 * requested once per page rather than once per row.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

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

public class InflatedTaskDataSource extends androidx.room.paging.LimitOffsetDataSource<InflatedTask> {
    /**
     * Gives convertRows the TaskDaoImpl whose relate methods and converters it uses; set once in
     * the constructor.
     */
    public final InflatedTaskDataSourceFactory factory;

    @Override
    public List<InflatedTask> convertRows(Cursor cursor) {
        // Column positions are looked up once per page. getColumnIndexOrThrow throws
        // IllegalArgumentException if the result lacks any of these thirteen columns.
        int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
        int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_id");
        int _cursorIndexOfTaskOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_order");
        int _cursorIndexOfPlannedStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "planned_start");
        int _cursorIndexOfTaskComplete = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_complete");
        int _cursorIndexOfEstimatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "estimated_time");
        int _cursorIndexOfEstimatedQuantity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "estimated_quantity");
        int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unit");
        int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int _cursorIndexOfCardType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "card_type");
        int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "notes");
        // Relations tied to the job are keyed by the long job_id in LongSparseArrays, and
        // relations tied to the task itself are keyed by the uuid string in ArrayMaps. Each map
        // holds one list per distinct key, not one per row.
        androidx.collection.LongSparseArray<ArrayList<Job>> _collectionJobs = new androidx.collection.LongSparseArray<>(10);
        androidx.collection.LongSparseArray<ArrayList<JobAddressJoin>> _collectionJobAddressJoins = new androidx.collection.LongSparseArray<>(10);
        androidx.collection.ArrayMap<String, ArrayList<Address>> _collectionAddresses = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, ArrayList<ActivityLog>> _collectionActivityLogs = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, ArrayList<TaskResourceJoin>> _collectionTaskResourceJoins = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, ArrayList<JobFileDescriptor>> _collectionJobFileDescriptors = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, ArrayList<ProductQuantity>> _collectionProductQuantities = new androidx.collection.ArrayMap<>();
        androidx.collection.ArrayMap<String, ArrayList<WeatherReport>> _collectionWeatherReports = new androidx.collection.ArrayMap<>();
        androidx.collection.LongSparseArray<ArrayList<JobProperty>> _collectionJobProperties = new androidx.collection.LongSparseArray<>(10);
        // Register an empty bucket for every job id and task uuid before loading the relations
        while (cursor.moveToNext()) {
            Long _tmpKey;
            // A row with a NULL job_id registers no job bucket here. The second pass then gives it
            // fresh empty lists for jobs, job address joins and job properties.
            if (!cursor.isNull(_cursorIndexOfJobId)) {
                _tmpKey = Long.valueOf(cursor.getLong(_cursorIndexOfJobId));
                // The null check keeps the first list registered for a repeated key. So two rows
                // with job_id 7 end up pointing at the very same ArrayList of jobs.
                if (((ArrayList) _collectionJobs.get(_tmpKey.longValue())) == null) {
                    _collectionJobs.put(_tmpKey.longValue(), new ArrayList<>());
                }
            }
            if (!cursor.isNull(_cursorIndexOfJobId)) {
                _tmpKey = Long.valueOf(cursor.getLong(_cursorIndexOfJobId));
                if (((ArrayList) _collectionJobAddressJoins.get(_tmpKey.longValue())) == null) {
                    _collectionJobAddressJoins.put(_tmpKey.longValue(), new ArrayList<>());
                }
            }
            // The uuid is read as a raw string both here and in the second pass, which is what
            // makes the lookups match. converters.toUuid is applied only to the Task's own field.
            String _tmpKey2 = cursor.getString(_cursorIndexOfUuid);
            if (((ArrayList) _collectionAddresses.get(_tmpKey2)) == null) {
                _collectionAddresses.put(_tmpKey2, new ArrayList<>());
            }
            _tmpKey2 = cursor.getString(_cursorIndexOfUuid);
            if (((ArrayList) _collectionActivityLogs.get(_tmpKey2)) == null) {
                _collectionActivityLogs.put(_tmpKey2, new ArrayList<>());
            }
            _tmpKey2 = cursor.getString(_cursorIndexOfUuid);
            if (((ArrayList) _collectionTaskResourceJoins.get(_tmpKey2)) == null) {
                _collectionTaskResourceJoins.put(_tmpKey2, new ArrayList<>());
            }
            _tmpKey2 = cursor.getString(_cursorIndexOfUuid);
            if (((ArrayList) _collectionJobFileDescriptors.get(_tmpKey2)) == null) {
                _collectionJobFileDescriptors.put(_tmpKey2, new ArrayList<>());
            }
            _tmpKey2 = cursor.getString(_cursorIndexOfUuid);
            if (((ArrayList) _collectionProductQuantities.get(_tmpKey2)) == null) {
                _collectionProductQuantities.put(_tmpKey2, new ArrayList<>());
            }
            _tmpKey2 = cursor.getString(_cursorIndexOfUuid);
            if (((ArrayList) _collectionWeatherReports.get(_tmpKey2)) == null) {
                _collectionWeatherReports.put(_tmpKey2, new ArrayList<>());
            }
            if (!cursor.isNull(_cursorIndexOfJobId)) {
                _tmpKey = Long.valueOf(cursor.getLong(_cursorIndexOfJobId));
                if (((ArrayList) _collectionJobProperties.get(_tmpKey.longValue())) == null) {
                    _collectionJobProperties.put(_tmpKey.longValue(), new ArrayList<>());
                }
            }
        }
        // Rewinds to before the first row. Without this, the second moveToNext loop would find the
        // cursor already past the end and return an empty list.
        cursor.moveToPosition(-1);
        // The maps are passed by reference, so whatever the relate methods put into the registered
        // lists is what the second pass attaches. Each relate method runs once per page with all
        // keys already gathered, however many rows there are.
        factory.dao.relateJobs(_collectionJobs);
        factory.dao.relateJobAddressJoins(_collectionJobAddressJoins);
        factory.dao.relateAddresses(_collectionAddresses);
        factory.dao.relateActivityLogs(_collectionActivityLogs);
        factory.dao.relateTaskResourceJoins(_collectionTaskResourceJoins);
        factory.dao.relateJobFileDescriptors(_collectionJobFileDescriptors);
        factory.dao.relateProductQuantities(_collectionProductQuantities);
        factory.dao.relateWeatherReports(_collectionWeatherReports);
        factory.dao.relateJobProperties(_collectionJobProperties);
        // Sized from the row count, since exactly one InflatedTask is added per row.
        List<InflatedTask> _res = new ArrayList<>(cursor.getCount());
        // The second pass walks the same rows in the same order, so the result list keeps the
        // page's row order.
        while (cursor.moveToNext()) {
            Task _tmpTask;
            Double _tmpDouble;
            // The Task is null only when all thirteen task columns are NULL. Such a row still
            // yields an InflatedTask, and its relation lists are still filled in below.
            if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUuid) && cursor.isNull(_cursorIndexOfArchived) && cursor.isNull(_cursorIndexOfJobId) && cursor.isNull(_cursorIndexOfTaskOrder) && cursor.isNull(_cursorIndexOfPlannedStart) && cursor.isNull(_cursorIndexOfTaskComplete) && cursor.isNull(_cursorIndexOfEstimatedTime) && cursor.isNull(_cursorIndexOfEstimatedQuantity) && cursor.isNull(_cursorIndexOfUnit) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfCardType) && cursor.isNull(_cursorIndexOfNotes)) {
                _tmpTask = null;
            } else {
                _tmpTask = new Task();
                _tmpTask.setId(cursor.getInt(_cursorIndexOfId));
                _tmpTask.setUuid(factory.dao.converters.toUuid(cursor.getString(_cursorIndexOfUuid)));
                _tmpTask.setArchived(cursor.getString(_cursorIndexOfArchived));
                // job_id and task_order keep NULL as a null Integer instead of turning it into
                // zero.
                Integer valueOf = cursor.isNull(_cursorIndexOfJobId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfJobId));
                _tmpTask.setJobId(valueOf);
                valueOf = cursor.isNull(_cursorIndexOfTaskOrder) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfTaskOrder));
                _tmpTask.setTaskOrder(valueOf);
                // plannedStart is parsed from its stored string by converters.toDateTime.
                _tmpTask.setPlannedStart(factory.dao.converters.toDateTime(cursor.getString(_cursorIndexOfPlannedStart)));
                _tmpTask.setTaskComplete(cursor.getString(_cursorIndexOfTaskComplete));
                // _tmpDouble is reused for both estimates. Each branch sets it afresh, so a NULL
                // estimated_quantity does not inherit the estimated_time value.
                if (cursor.isNull(_cursorIndexOfEstimatedTime)) {
                    _tmpDouble = null;
                } else {
                    _tmpDouble = Double.valueOf(cursor.getDouble(_cursorIndexOfEstimatedTime));
                }
                _tmpTask.setEstimatedTime(_tmpDouble);
                if (cursor.isNull(_cursorIndexOfEstimatedQuantity)) {
                    _tmpDouble = null;
                } else {
                    _tmpDouble = Double.valueOf(cursor.getDouble(_cursorIndexOfEstimatedQuantity));
                }
                _tmpTask.setEstimatedQuantity(_tmpDouble);
                _tmpTask.setUnit(cursor.getString(_cursorIndexOfUnit));
                _tmpTask.setName(cursor.getString(_cursorIndexOfName));
                _tmpTask.setCardType(cursor.getString(_cursorIndexOfCardType));
                _tmpTask.setNotes(cursor.getString(_cursorIndexOfNotes));
            }
            ArrayList<Job> jobs = null;
            // The job lookup is skipped for a NULL job_id, and a missing bucket falls back to a
            // new empty list. This pattern repeats for every relation, so InflatedTask never
            // receives null for a collection.
            if (!cursor.isNull(_cursorIndexOfJobId)) {
                // For a row with job_id 7, this returns the list registered under 7, which is
                // shared with every other row of job 7 in this page.
                jobs = (ArrayList) _collectionJobs.get(cursor.getLong(_cursorIndexOfJobId));
            }
            ArrayList<Job> _tmpJobsCollection = jobs;
            if (jobs == null) {
                _tmpJobsCollection = new ArrayList<>();
            }
            ArrayList<JobAddressJoin> jobAddressJoins = null;
            if (!cursor.isNull(_cursorIndexOfJobId)) {
                jobAddressJoins = (ArrayList) _collectionJobAddressJoins.get(cursor.getLong(_cursorIndexOfJobId));
            }
            ArrayList<JobAddressJoin> _tmpJobAddressJoinsCollection = jobAddressJoins;
            if (jobAddressJoins == null) {
                _tmpJobAddressJoinsCollection = new ArrayList<>();
            }
            // The six task-level lists are looked up by the same uuid string used to register them
            // in the first pass.
            ArrayList<Address> _tmpAddressesCollection = (ArrayList) _collectionAddresses.get(cursor.getString(_cursorIndexOfUuid));
            if (_tmpAddressesCollection == null) {
                _tmpAddressesCollection = new ArrayList<>();
            }
            ArrayList<ActivityLog> _tmpActivityLogsCollection = (ArrayList) _collectionActivityLogs.get(cursor.getString(_cursorIndexOfUuid));
            if (_tmpActivityLogsCollection == null) {
                _tmpActivityLogsCollection = new ArrayList<>();
            }
            ArrayList<TaskResourceJoin> _tmpTaskResourceJoinsCollection = (ArrayList) _collectionTaskResourceJoins.get(cursor.getString(_cursorIndexOfUuid));
            if (_tmpTaskResourceJoinsCollection == null) {
                _tmpTaskResourceJoinsCollection = new ArrayList<>();
            }
            ArrayList<JobFileDescriptor> _tmpJobFileDescriptorsCollection = (ArrayList) _collectionJobFileDescriptors.get(cursor.getString(_cursorIndexOfUuid));
            if (_tmpJobFileDescriptorsCollection == null) {
                _tmpJobFileDescriptorsCollection = new ArrayList<>();
            }
            ArrayList<ProductQuantity> _tmpProductQuantitiesCollection = (ArrayList) _collectionProductQuantities.get(cursor.getString(_cursorIndexOfUuid));
            if (_tmpProductQuantitiesCollection == null) {
                _tmpProductQuantitiesCollection = new ArrayList<>();
            }
            ArrayList<WeatherReport> _tmpWeatherReportsCollection = (ArrayList) _collectionWeatherReports.get(cursor.getString(_cursorIndexOfUuid));
            if (_tmpWeatherReportsCollection == null) {
                _tmpWeatherReportsCollection = new ArrayList<>();
            }
            // Job properties follow the same job_id rule as jobs: a NULL key or a missing bucket
            // gives an empty list.
            ArrayList<JobProperty> _tmpJobPropertiesCollection = null;
            if (!cursor.isNull(_cursorIndexOfJobId)) {
                _tmpJobPropertiesCollection = (ArrayList) _collectionJobProperties.get(cursor.getLong(_cursorIndexOfJobId));
            }
            ArrayList<JobProperty> _tmpJobPropertiesCollection2 = _tmpJobPropertiesCollection;
            if (_tmpJobPropertiesCollection == null) {
                _tmpJobPropertiesCollection2 = new ArrayList<>();
            }
            // Arguments follow the InflatedTask constructor's order: the task, then jobs, job
            // address joins, addresses, activity logs, resource joins, file descriptors, product
            // quantities, weather reports and job properties.
            _res.add(new InflatedTask(_tmpTask, _tmpJobsCollection, _tmpJobAddressJoinsCollection, _tmpAddressesCollection, _tmpActivityLogsCollection, _tmpTaskResourceJoinsCollection, _tmpJobFileDescriptorsCollection, _tmpProductQuantitiesCollection, _tmpWeatherReportsCollection, _tmpJobPropertiesCollection2));
        }
        return _res;
    }

    /**
     * inTransaction and tables are passed through to LimitOffsetDataSource, which watches those
     * tables for changes that invalidate this source.
     */
    public InflatedTaskDataSource(InflatedTaskDataSourceFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery sourceQuery, boolean inTransaction, String... tables) {
        super(database, sourceQuery, inTransaction, tables);
        this.factory = factory;
    }
}
