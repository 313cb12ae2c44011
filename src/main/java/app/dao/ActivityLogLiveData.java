/*
 * Turns a cursor of activity-log rows into InflatedActivityLog objects, each pairing an
 * ActivityLog with its related jobs, tasks and resources. The mapping method makes two passes over
 * the same cursor. The first pass gathers each non-null job_id, task_uuid and resource_id into
 * three keyed collections, which are then handed to the fetch methods on factory.dao. The second
 * pass builds one result per row from the cursor values and those collections. factory.dao also
 * supplies the converter for dates and UUIDs, so the factory must hold a dao before any rows are
 * mapped.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import e.r.y.f_2;
import e.u.i_2;
import e.u.m_2;
import n.a.a.e_2;
import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.Resource;
import nz.tordemex.jobflow.data.job.model.Task;

@SuppressWarnings("unchecked")
public class ActivityLogLiveData extends e.u.t.a<InflatedActivityLog> {
  /**
   * Source of the dao whose fetch methods and converter the row mapping uses; set once in the
   * constructor and never replaced.
   */
  public final ActivityLogFactory factory;

  /**
   * Passes the database, statement, transaction flag and table names unchanged to the superclass
   * and keeps only the factory itself.
   */
  public ActivityLogLiveData(ActivityLogFactory factory, i_2 db, m_2 _statement,
      boolean _inTransaction, String... _tableNames) {
    super(db,_statement,_inTransaction,_tableNames);
    this.factory = factory;
  }

  @Override
  public List<InflatedActivityLog> j(Cursor _cursor) {
    // Each column index is looked up by name once, before either pass. Both passes reuse the same
    // twelve indexes for every row.
    final int _cursorIndexOfUuid = f_2.m(_cursor, "uuid");
    final int _cursorIndexOfState = f_2.m(_cursor, "state");
    final int _cursorIndexOfCreatedAt = f_2.m(_cursor, "created_at");
    final int _cursorIndexOfJobId = f_2.m(_cursor, "job_id");
    final int _cursorIndexOfTaskId = f_2.m(_cursor, "task_id");
    final int _cursorIndexOfTaskUuid = f_2.m(_cursor, "task_uuid");
    final int _cursorIndexOfResourceId = f_2.m(_cursor, "resource_id");
    final int _cursorIndexOfNotes = f_2.m(_cursor, "notes");
    final int _cursorIndexOfReason = f_2.m(_cursor, "reason");
    final int _cursorIndexOfManual = f_2.m(_cursor, "manual");
    final int _cursorIndexOfLocallyCreated = f_2.m(_cursor, "locally_created");
    final int _cursorIndexOfId = f_2.m(_cursor, "id");
    // Jobs and resources are keyed by their numeric ids, but tasks are keyed by the task_uuid
    // string rather than task_id. A row with a task_id but a NULL task_uuid therefore gets no task
    // lookup.
    final e.e.e_2<ArrayList<Job>> _collectionJob = new e.e.e_2<ArrayList<Job>>(10);
    final e.e.a<String, ArrayList<Task>> _collectionTask = new e.e.a<String, ArrayList<Task>>();
    final e.e.e_2<ArrayList<Resource>> _collectionResource = new e.e.e_2<ArrayList<Resource>>(10);
    // collect the keys of the related items
    while (_cursor.moveToNext()) {
      // Only non-null keys are registered, and a new empty list is stored only when the lookup for
      // that key returns null. Ten rows sharing job_id 7 therefore lead to a single entry for 7.
      if (!_cursor.isNull(_cursorIndexOfJobId)) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfJobId);
        ArrayList<Job> _tmpJobsCollection = _collectionJob.f(_tmpKey);
        if (_tmpJobsCollection == null) {
          _tmpJobsCollection = new ArrayList<Job>();
          _collectionJob.l(_tmpKey, _tmpJobsCollection);
        }
      }
      if (!_cursor.isNull(_cursorIndexOfTaskUuid)) {
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTaskUuid);
        ArrayList<Task> _tmpTasksCollection = _collectionTask.get(_tmpKey_1);
        if (_tmpTasksCollection == null) {
          _tmpTasksCollection = new ArrayList<Task>();
          _collectionTask.put(_tmpKey_1, _tmpTasksCollection);
        }
      }
      if (!_cursor.isNull(_cursorIndexOfResourceId)) {
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfResourceId);
        ArrayList<Resource> _tmpResourcesCollection = _collectionResource.f(_tmpKey_2);
        if (_tmpResourcesCollection == null) {
          _tmpResourcesCollection = new ArrayList<Resource>();
          _collectionResource.l(_tmpKey_2, _tmpResourcesCollection);
        }
      }
    }
    // reset cursor and fetch the related items
    _cursor.moveToPosition(-1);
    // The cursor is rewound to position -1 just above, so the second loop starts at the first row
    // again; without the rewind that loop would see no rows and return an empty list. The three
    // fetches run once per mapping, in this order, with whatever keys the first pass registered.
    factory.dao.fetchJobs(_collectionJob);
    factory.dao.fetchTasks(_collectionTask);
    factory.dao.fetchResources(_collectionResource);
    // Presized to the row count, since exactly one item is added per row.
    final List<InflatedActivityLog> _result = new ArrayList<InflatedActivityLog>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final InflatedActivityLog _item;
      final ActivityLog _tmpActivityLog;
      // An ActivityLog is built if any of its twelve columns is non-null, and only an all-NULL row
      // leaves it null. For example, a row with uuid NULL but state set still builds a log whose
      // uuid is null.
      if (! _cursor.isNull(_cursorIndexOfUuid) || ! _cursor.isNull(_cursorIndexOfState) || ! _cursor.isNull(_cursorIndexOfCreatedAt) || ! _cursor.isNull(_cursorIndexOfJobId) || ! _cursor.isNull(_cursorIndexOfTaskId) || ! _cursor.isNull(_cursorIndexOfTaskUuid) || ! _cursor.isNull(_cursorIndexOfResourceId) || ! _cursor.isNull(_cursorIndexOfNotes) || ! _cursor.isNull(_cursorIndexOfReason) || ! _cursor.isNull(_cursorIndexOfManual) || ! _cursor.isNull(_cursorIndexOfLocallyCreated) || ! _cursor.isNull(_cursorIndexOfId)) {
        _tmpActivityLog = new ActivityLog();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _tmpActivityLog.setUuid(_tmpUuid);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _tmpActivityLog.setState(_tmpState);
        final e_2 _tmpCreatedAt;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        // created_at is read as text and turned into a date-time by the dao's converter, not read
        // as a typed value.
        _tmpCreatedAt = factory.dao.converter.toDateTime(_tmp);
        _tmpActivityLog.setCreatedAt(_tmpCreatedAt);
        final Integer _tmpJobId;
        if (_cursor.isNull(_cursorIndexOfJobId)) {
          _tmpJobId = null;
        } else {
          // job_id is read as an int for the entity here, but as a long for the collection key in
          // both passes.
          _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
        }
        _tmpActivityLog.setJobId(_tmpJobId);
        final Integer _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        }
        _tmpActivityLog.setTaskId(_tmpTaskId);
        final UUID _tmpTaskUuid;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTaskUuid);
        // task_uuid is converted to a UUID for the entity here, while the raw string, not the
        // converted UUID, serves as the task collection key.
        _tmpTaskUuid = factory.dao.converter.toUuid(_tmp_1);
        _tmpActivityLog.setTaskUuid(_tmpTaskUuid);
        final Integer _tmpResourceId;
        if (_cursor.isNull(_cursorIndexOfResourceId)) {
          _tmpResourceId = null;
        } else {
          _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        }
        _tmpActivityLog.setResourceId(_tmpResourceId);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _tmpActivityLog.setNotes(_tmpNotes);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _tmpActivityLog.setReason(_tmpReason);
        final Boolean _tmpManual;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfManual)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfManual);
        }
        // manual keeps three states: NULL stays null, 0 becomes false, and any other value, such
        // as 1 or 5, becomes true.
        _tmpManual = _tmp_2 == null ? null : _tmp_2 != 0;
        _tmpActivityLog.setManual(_tmpManual);
        final boolean _tmpLocallyCreated;
        final int _tmp_3;
        // locally_created is a primitive boolean with no NULL check, so unlike manual it never
        // becomes null.
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocallyCreated);
        _tmpLocallyCreated = _tmp_3 != 0;
        _tmpActivityLog.setLocallyCreated(_tmpLocallyCreated);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _tmpActivityLog.setId(_tmpId);
      }  else  {
        _tmpActivityLog = null;
      }
      // Each related list falls back to a new empty list when the key column is NULL or the lookup
      // finds nothing, so InflatedActivityLog never receives a null list.
      ArrayList<Job> _tmpJob;
      if (! _cursor.isNull(_cursorIndexOfJobId)) {
        final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfJobId);
        // Looks up the same collection that was passed to fetchJobs, so rows with the same job_id
        // get the entry registered for that key in the first pass.
        _tmpJob = _collectionJob.f(_tmpKey_3);
      }  else  {
        _tmpJob =null;
      }
      if(_tmpJob == null) {
        _tmpJob = new ArrayList<Job>();
      }
      ArrayList<Task> _tmpTask;
      if (! _cursor.isNull(_cursorIndexOfTaskUuid)) {
        final String _tmpKey_4 = _cursor.getString(_cursorIndexOfTaskUuid);
        _tmpTask = _collectionTask.get(_tmpKey_4);
      }  else  {
        _tmpTask =null;
      }
      if(_tmpTask == null) {
        _tmpTask = new ArrayList<Task>();
      }
      ArrayList<Resource> _tmpResource;
      if (! _cursor.isNull(_cursorIndexOfResourceId)) {
        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfResourceId);
        _tmpResource = _collectionResource.f(_tmpKey_5);
      }  else  {
        _tmpResource =null;
      }
      if(_tmpResource == null) {
        _tmpResource = new ArrayList<Resource>();
      }
      // Built even when _tmpActivityLog is null, so the result always holds as many items as the
      // cursor has rows.
      _item = new InflatedActivityLog(_tmpActivityLog,_tmpJob,_tmpTask,_tmpResource);
      _result.add(_item);
    }
    return _result;
  }
}
