/*
 * Empties the app's local Room tables as a WorkManager job and then reports success. doWork
 * fetches the database and its repositories, reaches through each repository to its DAO and, for
 * most tables, runs that DAO's shared delete-all statement in its own transaction before releasing
 * it; the rest are cleared through deleteAll calls. Tables are cleared one after another in a
 * fixed order with no transaction spanning them, so a failure part way leaves earlier tables
 * empty, later ones untouched, and the exception thrown out of doWork instead of a failure result.
 */
package nz.tordemex.jobflow.data.workers;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.dao.ActivityLogRepository;
import app.dao.AddressDao2;
import app.dao.AddressDaoController;
import app.dao.CommentDaoImpl;
import app.dao.CommentRepository;
import app.dao.ContactDao;
import app.dao.ContactRepository;
import app.dao.CoordinateDaoImpl;
import app.dao.CoordinateRepository;
import app.dao.FileDescriptorDao2;
import app.dao.FileDescriptorLoader;
import app.dao.JobActivityDao;
import app.dao.JobDaoController;
import app.dao.JobDaoImpl;
import app.dao.JobPropertyDaoImpl;
import app.dao.JobPropertyRepository;
import app.dao.LoadWeightDaoImpl;
import app.dao.LoadWeightRepository;
import app.dao.ProductDaoController;
import app.dao.ProductTemplateDao;
import app.dao.ProductTemplateDaoController;
import app.dao.ResourceDaoImpl;
import app.dao.ResourceRepository;
import app.dao.SprayDaoController;
import app.dao.SprayDaoImpl;
import app.dao.TaskDaoController;
import app.dao.TaskDaoImpl;
import app.dao.WeatherReportDaoImpl;
import app.dao.WeatherReportInserter;
import app.data.dao.TimeSheetEntryDaoImpl;
import app.data.dao.TimeSheetEntryRepository;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.data.JobFlowDatabase;

public final class DropAllTablesWorker extends CoroutineWorker
{
    /**
     * Runs every delete on the calling thread without suspending and returns the result directly,
     * so the continuation is never used.
     */
    @Override // androidx.work.CoroutineWorker
    public Object doWork( Continuation<? super ListenableWorker.Result> $completion)
    {
        // Looks up the database through instanceHolder using the application context rather than
        // the worker's own context.
        JobFlowDatabase database = (JobFlowDatabase) JobFlowDatabase.instanceHolder.get( getApplicationContext() );
        // Every repository is fetched before any delete runs, so a getter that throws stops the
        // worker before any table is touched.
        ActivityLogRepository configDao = database.getConfigDao();
        AddressDaoController profileDao = database.getProfileDao();
        CommentRepository prefsDao = database.getPrefsDao();
        ContactRepository tagDao = database.getTagDao();
        CoordinateRepository statusDao = database.getStatusDao();
        JobDaoController routeDao = database.getRouteDao();
        // Read through the field's getValue instead of a getter, and used only for the job
        // property DAO it holds.
        JobPropertyRepository jobPropertyDao = (JobPropertyRepository) database.jobPropertyRepository.getValue();
        ResourceRepository invoiceDao = database.getInvoiceDao();
        SprayDaoController billingDao = database.getBillingDao();
        TaskDaoController syncDao = database.getSyncDao();
        TimeSheetEntryRepository mapDao = database.getMapDao();
        FileDescriptorLoader alarmDao = database.getAlarmDao();
        ProductDaoController jobDao = database.getJobDao();
        ProductTemplateDaoController scheduleDao = database.getScheduleDao();
        WeatherReportInserter taskDao = database.getTaskDao();
        LoadWeightRepository timeDao = database.getTimeDao();

        // Each table is cleared in its own transaction; the shared delete statement is released afterwards.
        JobActivityDao activityLogDao = (JobActivityDao) configDao.activityLogDao;
        // Room's check that throws if this blocking call runs inside a suspending transaction;
        // coming before acquire means nothing is held yet if it throws.
        activityLogDao.database.assertNotSuspendingTransaction();
        // Takes the DAO's shared compiled DELETE statement; each path below releases it, since an
        // unreleased one makes later acquires compile a new statement instead of reusing this one.
        SupportSQLiteStatement activityLogStmt = activityLogDao.deleteAllStatement.acquire();
        activityLogDao.database.beginTransaction();
        try
        {
            activityLogStmt.executeUpdateDelete();
            // Marking success before endTransaction is what makes endTransaction commit; without
            // it the delete is rolled back.
            activityLogDao.database.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            // On failure the transaction ends unmarked, so this table's delete rolls back, the
            // statement is released and the throwable is rethrown, skipping every later table.
            activityLogDao.database.endTransaction();
            activityLogDao.deleteAllStatement.release( activityLogStmt );
            throw th;
        }
        // Normal path: commit first, then release, the same order as the failure path.
        activityLogDao.database.endTransaction();
        SharedSQLiteStatement activityLogDelete = activityLogDao.deleteAllStatement;
        if( activityLogStmt != null )
        {
            // Releasing hands the statement back to the DAO's SharedSQLiteStatement so a later
            // delete through this DAO can reuse it.
            activityLogDelete.release( activityLogStmt );
        }

        // Addresses follow the same assert, acquire, transaction and release sequence, through
        // this DAO's __db and __preparedStmtOfClearAddresses fields.
        AddressDao2 addressDao = (AddressDao2) profileDao.addressDao;
        addressDao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement addressStmt = addressDao.__preparedStmtOfClearAddresses.acquire();
        addressDao.__db.beginTransaction();
        try
        {
            addressStmt.executeUpdateDelete();
            addressDao.__db.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            addressDao.__db.endTransaction();
            addressDao.__preparedStmtOfClearAddresses.release( addressStmt );
            throw th;
        }
        addressDao.__db.endTransaction();
        SharedSQLiteStatement addressDelete = addressDao.__preparedStmtOfClearAddresses;
        if( addressStmt != null )
        {
            addressDelete.release( addressStmt );
        }

        // Comments come next; if this delete fails, activity logs and addresses are already
        // committed as empty and stay that way.
        CommentDaoImpl commentDaoImpl = (CommentDaoImpl) prefsDao.commentDao;
        commentDaoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement commentStmt = commentDaoImpl.deleteAllStatement.acquire();
        commentDaoImpl.database.beginTransaction();
        try
        {
            commentStmt.executeUpdateDelete();
            commentDaoImpl.database.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            commentDaoImpl.database.endTransaction();
            commentDaoImpl.deleteAllStatement.release( commentStmt );
            throw th;
        }
        commentDaoImpl.database.endTransaction();
        SharedSQLiteStatement commentDelete = commentDaoImpl.deleteAllStatement;
        if( commentStmt != null )
        {
            commentDelete.release( commentStmt );
        }

        // Contacts use the same sequence through __db and __preparedStmtOfClearContacts.
        ContactDao contactDao = (ContactDao) tagDao.contactDao;
        contactDao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement contactStmt = contactDao.__preparedStmtOfClearContacts.acquire();
        contactDao.__db.beginTransaction();
        try
        {
            contactStmt.executeUpdateDelete();
            contactDao.__db.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            contactDao.__db.endTransaction();
            contactDao.__preparedStmtOfClearContacts.release( contactStmt );
            throw th;
        }
        contactDao.__db.endTransaction();
        SharedSQLiteStatement contactDelete = contactDao.__preparedStmtOfClearContacts;
        if( contactStmt != null )
        {
            contactDelete.release( contactStmt );
        }

        // Coordinates are the last table in this first group of shared-statement deletes; the job
        // and job property deleteAll calls run right after.
        CoordinateDaoImpl coordinateDao = (CoordinateDaoImpl) statusDao.coordinateDao;
        coordinateDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement coordinateStmt = coordinateDao.deleteAllStatement.acquire();
        coordinateDao.database.beginTransaction();
        try
        {
            coordinateStmt.executeUpdateDelete();
            coordinateDao.database.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            coordinateDao.database.endTransaction();
            coordinateDao.deleteAllStatement.release( coordinateStmt );
            throw th;
        }
        coordinateDao.database.endTransaction();
        SharedSQLiteStatement coordinateDelete = coordinateDao.deleteAllStatement;
        if( coordinateStmt != null )
        {
            coordinateDelete.release( coordinateStmt );
        }

        ((JobDaoImpl) routeDao.jobDao).deleteAll();
        ((JobPropertyDaoImpl) routeDao.jobPropertyDao).deleteAll();
        ((JobPropertyDaoImpl) jobPropertyDao.jobPropertyDao).deleteAll();

        // Resources hold their statement in a field named deleteStatement rather than
        // deleteAllStatement, but the sequence is the same.
        ResourceDaoImpl resourceDaoImpl = (ResourceDaoImpl) invoiceDao.resourceDao;
        resourceDaoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement resourceStmt = resourceDaoImpl.deleteStatement.acquire();
        resourceDaoImpl.database.beginTransaction();
        try
        {
            resourceStmt.executeUpdateDelete();
            resourceDaoImpl.database.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            resourceDaoImpl.database.endTransaction();
            resourceDaoImpl.deleteStatement.release( resourceStmt );
            throw th;
        }
        resourceDaoImpl.database.endTransaction();
        SharedSQLiteStatement resourceDelete = resourceDaoImpl.deleteStatement;
        if( resourceStmt != null )
        {
            resourceDelete.release( resourceStmt );
        }

        // Sprays go through deleteAllSprays with the same sequence; the task deleteAll call
        // follows it.
        SprayDaoImpl sprayDaoImpl = (SprayDaoImpl) billingDao.sprayDao;
        sprayDaoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement sprayStmt = sprayDaoImpl.deleteAllSprays.acquire();
        sprayDaoImpl.database.beginTransaction();
        try
        {
            sprayStmt.executeUpdateDelete();
            sprayDaoImpl.database.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            sprayDaoImpl.database.endTransaction();
            sprayDaoImpl.deleteAllSprays.release( sprayStmt );
            throw th;
        }
        sprayDaoImpl.database.endTransaction();
        SharedSQLiteStatement sprayDelete = sprayDaoImpl.deleteAllSprays;
        if( sprayStmt != null )
        {
            sprayDelete.release( sprayStmt );
        }

        ((TaskDaoImpl) syncDao.taskDao).deleteAll();

        // Time sheet entries use a database field named db and a statement field named deleteAll;
        // a failure here leaves every table above already emptied.
        TimeSheetEntryDaoImpl timeSheetEntryDaoImpl = (TimeSheetEntryDaoImpl) mapDao.timeSheetEntryDao;
        timeSheetEntryDaoImpl.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement timeSheetStmt = timeSheetEntryDaoImpl.deleteAll.acquire();
        timeSheetEntryDaoImpl.db.beginTransaction();
        try
        {
            timeSheetStmt.executeUpdateDelete();
            timeSheetEntryDaoImpl.db.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            timeSheetEntryDaoImpl.db.endTransaction();
            timeSheetEntryDaoImpl.deleteAll.release( timeSheetStmt );
            throw th;
        }
        timeSheetEntryDaoImpl.db.endTransaction();
        SharedSQLiteStatement timeSheetDelete = timeSheetEntryDaoImpl.deleteAll;
        if( timeSheetStmt != null )
        {
            timeSheetDelete.release( timeSheetStmt );
        }

        // File descriptors are cleared through deleteAllAdapter with the same sequence.
        FileDescriptorDao2 fileDescriptorDao2 = (FileDescriptorDao2) alarmDao.fileDescriptorDao;
        fileDescriptorDao2.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement fileDescriptorStmt = fileDescriptorDao2.deleteAllAdapter.acquire();
        fileDescriptorDao2.database.beginTransaction();
        try
        {
            fileDescriptorStmt.executeUpdateDelete();
            fileDescriptorDao2.database.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            fileDescriptorDao2.database.endTransaction();
            fileDescriptorDao2.deleteAllAdapter.release( fileDescriptorStmt );
            throw th;
        }
        fileDescriptorDao2.database.endTransaction();
        SharedSQLiteStatement fileDescriptorDelete = fileDescriptorDao2.deleteAllAdapter;
        if( fileDescriptorStmt != null )
        {
            fileDescriptorDelete.release( fileDescriptorStmt );
        }

        // jobDao's deleteAll is called on the ProductDaoController itself, not on a DAO it holds;
        // product templates are then cleared through their DAO's deleteAll.
        jobDao.deleteAll();
        ((ProductTemplateDao) scheduleDao.productTemplateDao).deleteAll();

        // Weather reports are reached through the inserter's dao field.
        WeatherReportDaoImpl weatherReportDao = (WeatherReportDaoImpl) taskDao.dao;
        weatherReportDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement weatherReportStmt = weatherReportDao.deleteAllStatement.acquire();
        weatherReportDao.database.beginTransaction();
        try
        {
            weatherReportStmt.executeUpdateDelete();
            weatherReportDao.database.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            weatherReportDao.database.endTransaction();
            weatherReportDao.deleteAllStatement.release( weatherReportStmt );
            throw th;
        }
        weatherReportDao.database.endTransaction();
        SharedSQLiteStatement weatherReportDelete = weatherReportDao.deleteAllStatement;
        if( weatherReportStmt != null )
        {
            weatherReportDelete.release( weatherReportStmt );
        }

        // Load weights are the final table; the worker reaches its success result only once this
        // commit and release complete.
        LoadWeightDaoImpl loadWeightDao = (LoadWeightDaoImpl) timeDao.loadWeightDao;
        loadWeightDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement loadWeightStmt = loadWeightDao.deleteAllStatement.acquire();
        loadWeightDao.database.beginTransaction();
        try
        {
            loadWeightStmt.executeUpdateDelete();
            loadWeightDao.database.setTransactionSuccessful();
        }
        catch( Throwable th )
        {
            loadWeightDao.database.endTransaction();
            loadWeightDao.deleteAllStatement.release( loadWeightStmt );
            throw th;
        }
        loadWeightDao.database.endTransaction();
        SharedSQLiteStatement loadWeightDelete = loadWeightDao.deleteAllStatement;
        if( loadWeightStmt != null )
        {
            loadWeightDelete.release( loadWeightStmt );
        }

        // Reached only when every delete above finished without throwing.
        ListenableWorker.Result.Success success = new ListenableWorker.Result.Success();
        Intrinsics.checkNotNullExpressionValue(success, "Result.success()");
        return success;
    }

    /**
     * WorkManager supplies both arguments; each is checked non-null only after the super call, so
     * a null one throws once the base class constructor has already run.
     */
    public DropAllTablesWorker( Context context, WorkerParameters params )
    {
        super( context, params );
        Intrinsics.checkNotNullParameter( context, "context" );
        Intrinsics.checkNotNullParameter( params, "params" );
    }
}
