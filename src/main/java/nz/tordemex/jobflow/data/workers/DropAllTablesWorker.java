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

/**
 * Empties the local tables one after another and reports success; each table is cleared in its own
 * transaction, so a failure partway leaves earlier tables empty and later ones untouched.
 */
public final class DropAllTablesWorker extends CoroutineWorker
{
    @Override // androidx.work.CoroutineWorker
    public Object doWork( Continuation<? super ListenableWorker.Result> $completion)
    {
        // The database comes from the shared holder keyed by the application context, so every DAO
        // below acts on the same instance.
        JobFlowDatabase database = (JobFlowDatabase) JobFlowDatabase.Companion.get( getApplicationContext() );
        ActivityLogRepository configDao = database.getConfigDao();
        AddressDaoController profileDao = database.getProfileDao();
        CommentRepository prefsDao = database.getPrefsDao();
        ContactRepository tagDao = database.getTagDao();
        CoordinateRepository statusDao = database.getStatusDao();
        JobDaoController routeDao = database.getRouteDao();
        JobPropertyRepository jobPropertyDao = (JobPropertyRepository) database.jobPropertyDaoLazy.getValue();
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
        // The same steps repeat for each table: the calls on db before the statement is acquired
        // run first, the statement is acquired, a transaction begins, the delete runs and the
        // transaction is marked successful.
        activityLogDao.db.b();
        SupportSQLiteStatement activityLogStmt = activityLogDao.deleteAllStatement.a();
        activityLogDao.db.c();
        try
        {
            activityLogStmt.executeUpdateDelete();
            // Marks success only after the delete returned, so an exception skips it and the end
            // call in the catch rolls back.
            activityLogDao.db.l();
        }
        catch( Throwable th )
        {
            activityLogDao.db.g();
            // On failure the transaction is ended and the statement released before rethrowing, so
            // no table after this one is cleared and the worker fails.
            activityLogDao.deleteAllStatement.c( activityLogStmt );
            throw th;
        }
        // Ends the transaction on the normal path; the statement is released only through the
        // check that follows.
        activityLogDao.db.g();
        SharedSQLiteStatement activityLogDelete = activityLogDao.deleteAllStatement;
        // Clears the in-use flag only when this is the statement the holder caches; a statement
        // that is not that cached one is left as is.
        if( activityLogStmt == activityLogDelete.c )
        {
            activityLogDelete.a.set( false );
        }

        AddressDao2 addressDao = (AddressDao2) profileDao.addressDao;
        addressDao.db.b();
        SupportSQLiteStatement addressStmt = addressDao.deleteAllStatement.a();
        addressDao.db.c();
        try
        {
            addressStmt.executeUpdateDelete();
            addressDao.db.l();
        }
        catch( Throwable th )
        {
            addressDao.db.g();
            addressDao.deleteAllStatement.c( addressStmt );
            throw th;
        }
        addressDao.db.g();
        SharedSQLiteStatement addressDelete = addressDao.deleteAllStatement;
        if( addressStmt == addressDelete.c )
        {
            addressDelete.a.set( false );
        }

        CommentDaoImpl commentDaoImpl = (CommentDaoImpl) prefsDao.commentDao;
        commentDaoImpl.db.b();
        SupportSQLiteStatement commentStmt = commentDaoImpl.deleteAllStatement.a();
        commentDaoImpl.db.c();
        try
        {
            commentStmt.executeUpdateDelete();
            commentDaoImpl.db.l();
        }
        catch( Throwable th )
        {
            commentDaoImpl.db.g();
            commentDaoImpl.deleteAllStatement.c( commentStmt );
            throw th;
        }
        commentDaoImpl.db.g();
        SharedSQLiteStatement commentDelete = commentDaoImpl.deleteAllStatement;
        if( commentStmt == commentDelete.c )
        {
            commentDelete.a.set( false );
        }

        ContactDao contactDao = (ContactDao) tagDao.contactDao;
        contactDao.db.b();
        SupportSQLiteStatement contactStmt = contactDao.deleteAllStatement.a();
        contactDao.db.c();
        try
        {
            contactStmt.executeUpdateDelete();
            contactDao.db.l();
        }
        catch( Throwable th )
        {
            contactDao.db.g();
            contactDao.deleteAllStatement.c( contactStmt );
            throw th;
        }
        contactDao.db.g();
        SharedSQLiteStatement contactDelete = contactDao.deleteAllStatement;
        if( contactStmt == contactDelete.c )
        {
            contactDelete.a.set( false );
        }

        CoordinateDaoImpl coordinateDao = (CoordinateDaoImpl) statusDao.coordinateDao;
        coordinateDao.db.b();
        SupportSQLiteStatement coordinateStmt = coordinateDao.deleteAllStatement.a();
        coordinateDao.db.c();
        try
        {
            coordinateStmt.executeUpdateDelete();
            coordinateDao.db.l();
        }
        catch( Throwable th )
        {
            coordinateDao.db.g();
            coordinateDao.deleteAllStatement.c( coordinateStmt );
            throw th;
        }
        coordinateDao.db.g();
        SharedSQLiteStatement coordinateDelete = coordinateDao.deleteAllStatement;
        if( coordinateStmt == coordinateDelete.c )
        {
            coordinateDelete.a.set( false );
        }

        ((JobDaoImpl) routeDao.jobDao).deleteAll();
        ((JobPropertyDaoImpl) routeDao.jobPropertyDao).deleteAll();
        ((JobPropertyDaoImpl) jobPropertyDao.jobPropertyDao).deleteAll();

        ResourceDaoImpl resourceDaoImpl = (ResourceDaoImpl) invoiceDao.resourceDao;
        resourceDaoImpl.db.b();
        SupportSQLiteStatement resourceStmt = resourceDaoImpl.deleteAllStatement.a();
        resourceDaoImpl.db.c();
        try
        {
            resourceStmt.executeUpdateDelete();
            resourceDaoImpl.db.l();
        }
        catch( Throwable th )
        {
            resourceDaoImpl.db.g();
            resourceDaoImpl.deleteAllStatement.c( resourceStmt );
            throw th;
        }
        resourceDaoImpl.db.g();
        SharedSQLiteStatement resourceDelete = resourceDaoImpl.deleteAllStatement;
        if( resourceStmt == resourceDelete.c )
        {
            resourceDelete.a.set( false );
        }

        SprayDaoImpl sprayDaoImpl = (SprayDaoImpl) billingDao.sprayDao;
        sprayDaoImpl.db.b();
        SupportSQLiteStatement sprayStmt = sprayDaoImpl.deleteAllStatement.a();
        sprayDaoImpl.db.c();
        try
        {
            sprayStmt.executeUpdateDelete();
            sprayDaoImpl.db.l();
        }
        catch( Throwable th )
        {
            sprayDaoImpl.db.g();
            sprayDaoImpl.deleteAllStatement.c( sprayStmt );
            throw th;
        }
        sprayDaoImpl.db.g();
        SharedSQLiteStatement sprayDelete = sprayDaoImpl.deleteAllStatement;
        if( sprayStmt == sprayDelete.c )
        {
            sprayDelete.a.set( false );
        }

        ((TaskDaoImpl) syncDao.taskDao).deleteAll();

        TimeSheetEntryDaoImpl timeSheetEntryDaoImpl = (TimeSheetEntryDaoImpl) mapDao.timeSheetEntryDao;
        timeSheetEntryDaoImpl.db.b();
        // This DAO names its shared delete statement deleteAll rather than deleteAllStatement; the
        // steps are the same.
        SupportSQLiteStatement timeSheetStmt = timeSheetEntryDaoImpl.deleteAll.a();
        timeSheetEntryDaoImpl.db.c();
        try
        {
            timeSheetStmt.executeUpdateDelete();
            timeSheetEntryDaoImpl.db.l();
        }
        catch( Throwable th )
        {
            timeSheetEntryDaoImpl.db.g();
            timeSheetEntryDaoImpl.deleteAll.c( timeSheetStmt );
            throw th;
        }
        timeSheetEntryDaoImpl.db.g();
        SharedSQLiteStatement timeSheetDelete = timeSheetEntryDaoImpl.deleteAll;
        if( timeSheetStmt == timeSheetDelete.c )
        {
            timeSheetDelete.a.set( false );
        }

        FileDescriptorDao2 fileDescriptorDao2 = (FileDescriptorDao2) alarmDao.fileDescriptorDao;
        // This DAO names its database field database and its delete holder deleteAllAdapter; the
        // steps are the same.
        fileDescriptorDao2.database.b();
        SupportSQLiteStatement fileDescriptorStmt = fileDescriptorDao2.deleteAllAdapter.a();
        fileDescriptorDao2.database.c();
        try
        {
            fileDescriptorStmt.executeUpdateDelete();
            fileDescriptorDao2.database.l();
        }
        catch( Throwable th )
        {
            fileDescriptorDao2.database.g();
            fileDescriptorDao2.deleteAllAdapter.c( fileDescriptorStmt );
            throw th;
        }
        fileDescriptorDao2.database.g();
        SharedSQLiteStatement fileDescriptorDelete = fileDescriptorDao2.deleteAllAdapter;
        if( fileDescriptorStmt == fileDescriptorDelete.c )
        {
            fileDescriptorDelete.a.set( false );
        }

        // Called on the controller itself rather than on a DAO it holds.
        jobDao.deleteAll();
        ((ProductTemplateDao) scheduleDao.productTemplateDao).deleteAll();

        WeatherReportDaoImpl weatherReportDao = (WeatherReportDaoImpl) taskDao.dao;
        weatherReportDao.db.b();
        SupportSQLiteStatement weatherReportStmt = weatherReportDao.deleteAllStatement.a();
        weatherReportDao.db.c();
        try
        {
            weatherReportStmt.executeUpdateDelete();
            weatherReportDao.db.l();
        }
        catch( Throwable th )
        {
            weatherReportDao.db.g();
            weatherReportDao.deleteAllStatement.c( weatherReportStmt );
            throw th;
        }
        weatherReportDao.db.g();
        SharedSQLiteStatement weatherReportDelete = weatherReportDao.deleteAllStatement;
        if( weatherReportStmt == weatherReportDelete.c )
        {
            weatherReportDelete.a.set( false );
        }

        LoadWeightDaoImpl loadWeightDao = (LoadWeightDaoImpl) timeDao.loadWeightDao;
        loadWeightDao.db.b();
        SupportSQLiteStatement loadWeightStmt = loadWeightDao.deleteAllStatement.a();
        loadWeightDao.db.c();
        try
        {
            loadWeightStmt.executeUpdateDelete();
            loadWeightDao.db.l();
        }
        catch( Throwable th )
        {
            loadWeightDao.db.g();
            loadWeightDao.deleteAllStatement.c( loadWeightStmt );
            throw th;
        }
        loadWeightDao.db.g();
        SharedSQLiteStatement loadWeightDelete = loadWeightDao.deleteAllStatement;
        if( loadWeightStmt == loadWeightDelete.c )
        {
            loadWeightDelete.a.set( false );
        }

        // Reached only when every delete finished without throwing.
        ListenableWorker.Result.Success success = new ListenableWorker.Result.Success();
        Intrinsics.checkNotNullExpressionValue(success, "Result.success()");
        return success;
    }

    public DropAllTablesWorker( Context context, WorkerParameters params )
    {
        super( context, params );
        // The null checks on context and params run after super, so super already has the
        // arguments when a null is rejected.
        Intrinsics.checkNotNullParameter( context, "context" );
        Intrinsics.checkNotNullParameter( params, "params" );
    }
}
