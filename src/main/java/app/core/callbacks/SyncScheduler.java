/*
 * Schedules this app's background workers through WorkManager in three ways. schedulePeriodicSync
 * enqueues eight recurring network-bound requests, one per worker class, each under a unique name
 * equal to that class name. startManualSync enqueues a one-off chain that runs the post-actions
 * worker and then those same eight workers, and returns LiveData built from WorkManager's internal
 * work database so the caller can watch every step. scheduleTask, clearTasks and getWorkInfoById
 * enqueue a single request, cancel the recurring requests by their shared tag, and follow one
 * request by id. The only shared state is the injected WorkManager; startManualSync additionally
 * requires it to be the library's WorkManagerImpl.
 */
package app.core.callbacks;

import androidx.lifecycle.LiveData;

import app.common.AppCoroutineScope;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.Data;
import androidx.lifecycle.MediatorLiveData;

import kotlin.coroutines.CoroutineContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import nz.tordemex.jobflow.network.downloadmanagers.ResourcesWorker;
import nz.tordemex.jobflow.network.workers.AddressFilesWorker;
import nz.tordemex.jobflow.network.workers.FilesWorker;
import nz.tordemex.jobflow.network.workers.JobTemplateWorker;
import nz.tordemex.jobflow.network.workers.PostActionsWorker;
import nz.tordemex.jobflow.network.workers.ProductsWorker;
import nz.tordemex.jobflow.network.workers.SyncWorker;
import nz.tordemex.jobflow.network.workers.TaskTemplatesWorker;
import nz.tordemex.jobflow.network.workers.TimeSheetWorker;

public final class SyncScheduler implements AppCoroutineScope {
    /**
     * Injected WorkManager used by every method; startManualSync casts it to WorkManagerImpl, so a
     * different WorkManager subclass makes that method throw ClassCastException.
     */
    public final WorkManager workManager;

    public SyncScheduler( WorkManager workManager) {
        this.workManager = workManager;
    }

    /**
     * Enqueues eight periodic requests in eight copies of one recipe: a 15-minute period, a
     * CONNECTED network constraint, no initial delay, linear 20-second backoff, a tag for the
     * class name and the shared tag "BackGroundSyncTask". The requests are independent of one
     * another, so neither their order nor a failure in one affects the others.
     */
    public final void schedulePeriodicSync() {
        // The one-element list feeds the tag loop below, which adds "BackGroundSyncTask" to the
        // request; clearTasks cancels by that tag.
        Iterable syncJob = kotlin.collections.CollectionsKt.listOf("BackGroundSyncTask");
        String syncWorkerTag = SyncWorker.class.getName();
        // The unique work name is the worker's class name, so renaming a worker class gives it a
        // new unique name, and work already enqueued under the old name is then neither replaced
        // nor cancelled by this call.
        String syncWorkerTaskId = SyncWorker.class.getName();
        // REPLACE means every call cancels the existing periodic work of that name, including a
        // run in progress, and enqueues a fresh request, so calling this on every start restarts
        // each 15-minute cycle from zero.
        androidx.work.ExistingPeriodicWorkPolicy runInBackground = androidx.work.ExistingPeriodicWorkPolicy.REPLACE;
        TimeUnit serviceInterval = TimeUnit.MINUTES;
        TimeUnit timeUnitBackOff= TimeUnit.MILLISECONDS;

        Constraints.Builder workConstraints = new Constraints.Builder();
        // The worker runs only while some network connection is available; otherwise WorkManager
        // holds it until one appears.
        workConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        // 15 minutes is WorkManager's minimum repeat interval; a smaller value would be raised to
        // 15 by the library, so the period cannot be shortened here.
        androidx.work.PeriodicWorkRequest.Builder syncWorkerrequestBuilder= new androidx.work.PeriodicWorkRequest.Builder(SyncWorker.class, 15, serviceInterval);
        ((androidx.work.PeriodicWorkRequest.Builder)syncWorkerrequestBuilder)
                .setConstraints(workConstraints.build());
        ((androidx.work.PeriodicWorkRequest.Builder) ((androidx.work.PeriodicWorkRequest.Builder) syncWorkerrequestBuilder
                .setInitialDelay(0, timeUnitBackOff))
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 20000, timeUnitBackOff)).addTag(syncWorkerTag);
        // Alias of the same builder, so the tags added in the loop accumulate on
        // syncWorkerrequestBuilder, which is then built below.
        WorkRequest.Builder tag = syncWorkerrequestBuilder;
        Iterator it = syncJob.iterator();
        while(it.hasNext()) {
            Object element = it.next();
            String syncJ = (String)element;
            tag.addTag(syncJ);
        }
        // Builds the request with both tags: SyncWorker's class name and "BackGroundSyncTask".
        androidx.work.PeriodicWorkRequest work = (androidx.work.PeriodicWorkRequest) syncWorkerrequestBuilder.build();
        // Enqueued as unique periodic work keyed by the class name, so at most one periodic
        // SyncWorker request scheduled here exists at a time.
        workManager.enqueueUniquePeriodicWork(syncWorkerTaskId, runInBackground, work);


        // Same setup as the SyncWorker block, for FilesWorker.
        Iterable filesJob = kotlin.collections.CollectionsKt.listOf("BackGroundSyncTask");
        String filesWorkerTag = FilesWorker.class.getName();
        String filesWorkerTaskId = FilesWorker.class.getName();
        androidx.work.ExistingPeriodicWorkPolicy runFilesBackground = androidx.work.ExistingPeriodicWorkPolicy.REPLACE;
        TimeUnit filesServiceInterval = TimeUnit.MINUTES;
        TimeUnit filesTimeUnitBackOff= TimeUnit.MILLISECONDS;

        Constraints.Builder filesWorkConstraints = new Constraints.Builder();
        filesWorkConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        androidx.work.PeriodicWorkRequest.Builder filesWorkerrequestBuilder= new androidx.work.PeriodicWorkRequest.Builder(FilesWorker.class, 15, filesServiceInterval);
        ((androidx.work.PeriodicWorkRequest.Builder)filesWorkerrequestBuilder)
                .setConstraints(filesWorkConstraints.build());
        ((androidx.work.PeriodicWorkRequest.Builder) ((androidx.work.PeriodicWorkRequest.Builder) filesWorkerrequestBuilder
                .setInitialDelay(0, filesTimeUnitBackOff))
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 20000, filesTimeUnitBackOff)).addTag(filesWorkerTag);
        WorkRequest.Builder filesTag = filesWorkerrequestBuilder;
        Iterator filesIt = filesJob.iterator();
        while(filesIt.hasNext()) {
            Object element = filesIt.next();
            String filesJobs = (String)element;
            filesTag.addTag(filesJobs);
        }
        androidx.work.PeriodicWorkRequest filesWork = (androidx.work.PeriodicWorkRequest) filesWorkerrequestBuilder.build();
        // Unique name FilesWorker's class name; REPLACE restarts its cycle on each call.
        workManager.enqueueUniquePeriodicWork(filesWorkerTaskId, runFilesBackground, filesWork);


        // Same setup again, for AddressFilesWorker.
        Iterable addressFileJob = kotlin.collections.CollectionsKt.listOf("BackGroundSyncTask");
        String addressFileWorkerTag = AddressFilesWorker.class.getName();
        String addressFileWorkerTaskId = AddressFilesWorker.class.getName();
        androidx.work.ExistingPeriodicWorkPolicy runAddressFileBackground = androidx.work.ExistingPeriodicWorkPolicy.REPLACE;
        TimeUnit addressFileServiceInterval = TimeUnit.MINUTES;
        TimeUnit addressFileTimeUnitBackOff= TimeUnit.MILLISECONDS;

        Constraints.Builder addressFilesWorkConstraints = new Constraints.Builder();
        addressFilesWorkConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        androidx.work.PeriodicWorkRequest.Builder addressFileWorkerrequestBuilder= new androidx.work.PeriodicWorkRequest.Builder(AddressFilesWorker.class, 15, addressFileServiceInterval);
        ((androidx.work.PeriodicWorkRequest.Builder)addressFileWorkerrequestBuilder)
                .setConstraints(addressFilesWorkConstraints.build());
        ((androidx.work.PeriodicWorkRequest.Builder) ((androidx.work.PeriodicWorkRequest.Builder) addressFileWorkerrequestBuilder
                .setInitialDelay(0, addressFileTimeUnitBackOff))
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 20000, addressFileTimeUnitBackOff)).addTag(addressFileWorkerTag);
        WorkRequest.Builder addressFileTag = addressFileWorkerrequestBuilder;
        Iterator addressFileIt = addressFileJob.iterator();
        while(addressFileIt.hasNext()) {
            Object element = addressFileIt.next();
            String fileJobs = (String)element;
            addressFileTag.addTag(fileJobs);
        }
        androidx.work.PeriodicWorkRequest addressWork = (androidx.work.PeriodicWorkRequest) addressFileWorkerrequestBuilder.build();
        // Unique name AddressFilesWorker's class name; REPLACE as above.
        workManager.enqueueUniquePeriodicWork(addressFileWorkerTaskId, runAddressFileBackground, addressWork);




        // Same setup, for JobTemplateWorker.
        Iterable jobTemplateJob = kotlin.collections.CollectionsKt.listOf("BackGroundSyncTask");
        String jobTemplateWorkerTag = JobTemplateWorker.class.getName();
        String jobTemplateWorkerTaskId = JobTemplateWorker.class.getName();
        androidx.work.ExistingPeriodicWorkPolicy runJobTemplateBackground = androidx.work.ExistingPeriodicWorkPolicy.REPLACE;
        TimeUnit jobTemplateServiceInterval = TimeUnit.MINUTES;
        TimeUnit jobTemplateTimeUnitBackOff= TimeUnit.MILLISECONDS;

        Constraints.Builder jobTemplateConstraints = new Constraints.Builder();
        jobTemplateConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        androidx.work.PeriodicWorkRequest.Builder jobTemplateWorkerrequestBuilder= new androidx.work.PeriodicWorkRequest.Builder(JobTemplateWorker.class, 15, jobTemplateServiceInterval);
        ((androidx.work.PeriodicWorkRequest.Builder)jobTemplateWorkerrequestBuilder)
                .setConstraints(jobTemplateConstraints.build());
        ((androidx.work.PeriodicWorkRequest.Builder) ((androidx.work.PeriodicWorkRequest.Builder) jobTemplateWorkerrequestBuilder
                .setInitialDelay(0, jobTemplateTimeUnitBackOff))
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 20000, jobTemplateTimeUnitBackOff)).addTag(jobTemplateWorkerTag);
        WorkRequest.Builder jobTemplateTag = jobTemplateWorkerrequestBuilder;
        Iterator jobTemplateIt = jobTemplateJob.iterator();
        while(jobTemplateIt.hasNext()) {
            Object element = jobTemplateIt.next();
            String templateJobs = (String)element;
            jobTemplateTag.addTag(templateJobs);
        }
        androidx.work.PeriodicWorkRequest templateWork = (androidx.work.PeriodicWorkRequest) jobTemplateWorkerrequestBuilder.build();
        // Unique name JobTemplateWorker's class name; REPLACE as above.
        workManager.enqueueUniquePeriodicWork(jobTemplateWorkerTaskId, runJobTemplateBackground, templateWork);




        // Same setup, for ProductsWorker.
        Iterable productsJob = kotlin.collections.CollectionsKt.listOf("BackGroundSyncTask");
        String productsWorkerTag = ProductsWorker.class.getName();
        String productsWorkerTaskId = ProductsWorker.class.getName();
        androidx.work.ExistingPeriodicWorkPolicy runProductsBackground = androidx.work.ExistingPeriodicWorkPolicy.REPLACE;
        TimeUnit productsServiceInterval = TimeUnit.MINUTES;
        TimeUnit productsTimeUnitBackOff= TimeUnit.MILLISECONDS;

        Constraints.Builder productsConstraints = new Constraints.Builder();
        productsConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        androidx.work.PeriodicWorkRequest.Builder productsWorkerrequestBuilder= new androidx.work.PeriodicWorkRequest.Builder(ProductsWorker.class, 15, productsServiceInterval);
        ((androidx.work.PeriodicWorkRequest.Builder)productsWorkerrequestBuilder)
                .setConstraints(productsConstraints.build());
        ((androidx.work.PeriodicWorkRequest.Builder) ((androidx.work.PeriodicWorkRequest.Builder) productsWorkerrequestBuilder
                .setInitialDelay(0, productsTimeUnitBackOff))
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 20000, productsTimeUnitBackOff)).addTag(productsWorkerTag);
        WorkRequest.Builder productsTag = productsWorkerrequestBuilder;
        Iterator productsIt = productsJob.iterator();
        while(productsIt.hasNext()) {
            Object element = productsIt.next();
            String productsJobs = (String)element;
            productsTag.addTag(productsJobs);
        }
        androidx.work.PeriodicWorkRequest productsWork = (androidx.work.PeriodicWorkRequest) productsWorkerrequestBuilder.build();
        // Unique name ProductsWorker's class name; REPLACE as above.
        workManager.enqueueUniquePeriodicWork(productsWorkerTaskId, runProductsBackground, productsWork);





        // Same setup, for TaskTemplatesWorker.
        Iterable templateJob = kotlin.collections.CollectionsKt.listOf("BackGroundSyncTask");
        String templateWorkerTag = TaskTemplatesWorker.class.getName();
        String templateWorkerTaskId = TaskTemplatesWorker.class.getName();
        androidx.work.ExistingPeriodicWorkPolicy runTemplateBackground = androidx.work.ExistingPeriodicWorkPolicy.REPLACE;
        TimeUnit templateServiceInterval = TimeUnit.MINUTES;
        TimeUnit templateTimeUnitBackOff= TimeUnit.MILLISECONDS;

        Constraints.Builder templateConstraints = new Constraints.Builder();
        templateConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        androidx.work.PeriodicWorkRequest.Builder templateWorkerrequestBuilder= new androidx.work.PeriodicWorkRequest.Builder(TaskTemplatesWorker.class, 15, templateServiceInterval);
        ((androidx.work.PeriodicWorkRequest.Builder)templateWorkerrequestBuilder)
                .setConstraints(templateConstraints.build());
        ((androidx.work.PeriodicWorkRequest.Builder) ((androidx.work.PeriodicWorkRequest.Builder) templateWorkerrequestBuilder
                .setInitialDelay(0, templateTimeUnitBackOff))
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 20000, templateTimeUnitBackOff)).addTag(templateWorkerTag);
        WorkRequest.Builder templateTag = templateWorkerrequestBuilder;
        Iterator templateIt = templateJob.iterator();
        while(templateIt.hasNext()) {
            Object element = templateIt.next();
            String jobs = (String)element;
            templateTag.addTag(jobs);
        }
        androidx.work.PeriodicWorkRequest templateWorkTask = (androidx.work.PeriodicWorkRequest) templateWorkerrequestBuilder.build();
        // Unique name TaskTemplatesWorker's class name; REPLACE as above.
        workManager.enqueueUniquePeriodicWork(templateWorkerTaskId, runTemplateBackground, templateWorkTask);





        // Same setup, for ResourcesWorker.
        Iterable resourceJob = kotlin.collections.CollectionsKt.listOf("BackGroundSyncTask");
        String resourceWorkerTag = ResourcesWorker.class.getName();
        String resourceWorkerTaskId = ResourcesWorker.class.getName();
        androidx.work.ExistingPeriodicWorkPolicy runResourceBackground = androidx.work.ExistingPeriodicWorkPolicy.REPLACE;
        TimeUnit resourceServiceInterval = TimeUnit.MINUTES;
        TimeUnit resourceTimeUnitBackOff= TimeUnit.MILLISECONDS;

        Constraints.Builder resourceConstraints = new Constraints.Builder();
        resourceConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        androidx.work.PeriodicWorkRequest.Builder resourceWorkerrequestBuilder= new androidx.work.PeriodicWorkRequest.Builder(ResourcesWorker.class, 15, resourceServiceInterval);
        ((androidx.work.PeriodicWorkRequest.Builder)resourceWorkerrequestBuilder)
                .setConstraints(resourceConstraints.build());
        ((androidx.work.PeriodicWorkRequest.Builder) ((androidx.work.PeriodicWorkRequest.Builder) resourceWorkerrequestBuilder
                .setInitialDelay(0, resourceTimeUnitBackOff))
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 20000, resourceTimeUnitBackOff)).addTag(resourceWorkerTag);
        WorkRequest.Builder resourceTag = resourceWorkerrequestBuilder;
        Iterator resourceIt = resourceJob.iterator();
        while(resourceIt.hasNext()) {
            Object element = resourceIt.next();
            String jobs = (String)element;
            resourceTag.addTag(jobs);
        }
        androidx.work.PeriodicWorkRequest resourceWorkTask = (androidx.work.PeriodicWorkRequest) resourceWorkerrequestBuilder.build();
        // Unique name ResourcesWorker's class name; REPLACE as above.
        workManager.enqueueUniquePeriodicWork(resourceWorkerTaskId, runResourceBackground, resourceWorkTask);




        // Same setup, for TimeSheetWorker, the last of the eight.
        Iterable timesheetJob = kotlin.collections.CollectionsKt.listOf("BackGroundSyncTask");
        String timesheetWorkerTag = TimeSheetWorker.class.getName();
        String timesheetWorkerTaskId = TimeSheetWorker.class.getName();
        androidx.work.ExistingPeriodicWorkPolicy runTimeSheetBackground = androidx.work.ExistingPeriodicWorkPolicy.REPLACE;
        TimeUnit timeSheetServiceInterval = TimeUnit.MINUTES;
        TimeUnit timeSheetTimeUnitBackOff= TimeUnit.MILLISECONDS;

        Constraints.Builder timeSheetConstraints = new Constraints.Builder();
        timeSheetConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        androidx.work.PeriodicWorkRequest.Builder timeSheetWorkerRequestBuilder= new androidx.work.PeriodicWorkRequest.Builder(TimeSheetWorker.class, 15, timeSheetServiceInterval);
        ((androidx.work.PeriodicWorkRequest.Builder)timeSheetWorkerRequestBuilder)
                .setConstraints(timeSheetConstraints.build());
        ((androidx.work.PeriodicWorkRequest.Builder) ((androidx.work.PeriodicWorkRequest.Builder) timeSheetWorkerRequestBuilder
                .setInitialDelay(0, timeSheetTimeUnitBackOff))
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 20000, timeSheetTimeUnitBackOff)).addTag(timesheetWorkerTag);
        WorkRequest.Builder timesheetTag = timeSheetWorkerRequestBuilder;
        Iterator timesheetIt = timesheetJob.iterator();
        while(timesheetIt.hasNext()) {
            Object element = timesheetIt.next();
            String jobs = (String)element;
            timesheetTag.addTag(jobs);
        }
        androidx.work.PeriodicWorkRequest timeSheetWork = (androidx.work.PeriodicWorkRequest) timeSheetWorkerRequestBuilder.build();
        // Unique name TimeSheetWorker's class name; REPLACE as above.
        workManager.enqueueUniquePeriodicWork(timesheetWorkerTaskId, runTimeSheetBackground, timeSheetWork);
    }



    /**
     * Builds a one-off chain: PostActionsWorker first, then the other eight workers, all under the
     * unique name "ManualSyncTask". It returns LiveData that reports the status of every request in
     * the chain.
     */
    public final LiveData<List<WorkInfo>> startManualSync() {
        // Local copy of the field; it is cast to WorkManagerImpl below because the chain is built
        // with WorkContinuationImpl directly rather than through beginUniqueWork.
        WorkManager workManager = this.workManager;
        // REPLACE on "ManualSyncTask" cancels any unfinished manual chain and starts over, so two
        // taps in a row leave only the newer chain running.
        ExistingWorkPolicy manualSyncPolicy = ExistingWorkPolicy.REPLACE;
        String postActionWorkerTag = PostActionsWorker.class.getName();

        // Backoff here is in seconds, unlike the milliseconds of the periodic requests:
        // EXPONENTIAL with 20 s waits 20 s, 40 s, 80 s, 160 s after successive retries, doubling
        // each time.
        TimeUnit timeUnitBackOff= TimeUnit.SECONDS;

        Constraints.Builder postActionConstraints = new Constraints.Builder();
        postActionConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap inputData = new HashMap();
        // Passed to the worker as input under "maxRetries"; nothing in this class counts attempts
        // or stops retrying at 5.
        inputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder postActionRequest = new OneTimeWorkRequest.Builder(PostActionsWorker.class);
        ((OneTimeWorkRequest.Builder)postActionRequest)
                .setConstraints(postActionConstraints.build());
        ((OneTimeWorkRequest.Builder)postActionRequest
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, timeUnitBackOff))
                .setInputData(new Data.Builder().putAll(inputData).build());
        ((OneTimeWorkRequest.Builder)postActionRequest)
                .addTag(postActionWorkerTag);

        // The post-actions request carries only its class-name tag, so clearTasks does not cancel
        // it.
        OneTimeWorkRequest work = (OneTimeWorkRequest) postActionRequest.build();
        List postActionRequests = Collections.singletonList(work);
        // Throws ClassCastException if the injected WorkManager is not the library's
        // implementation class.
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) workManager;
        if (postActionRequests.isEmpty()) {
            throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
        }
        // Post actions run first; the other workers are chained after them.
        WorkContinuationImpl continuation = new WorkContinuationImpl(workManagerImpl, "ManualSyncTask", manualSyncPolicy, postActionRequests);


        // Each follow-up request below repeats the post-actions recipe: network constraint,
        // exponential 20-second backoff, "maxRetries" 5, and a class-name tag.
        String filesWorkerTag = FilesWorker.class.getName();
        TimeUnit filesTimeUnitBackOff= TimeUnit.SECONDS;

        Constraints.Builder filesConstraints = new Constraints.Builder();
        filesConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap filesInputData = new HashMap();
        filesInputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder filesWorker = new OneTimeWorkRequest.Builder(FilesWorker.class);
        ((OneTimeWorkRequest.Builder)filesWorker)
                .setConstraints(filesConstraints.build());
        ((OneTimeWorkRequest.Builder)filesWorker
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, filesTimeUnitBackOff))
                .setInputData(new Data.Builder().putAll(filesInputData).build());
        ((OneTimeWorkRequest.Builder)filesWorker)
                .addTag(filesWorkerTag);

        WorkRequest.Builder filesTag = filesWorker;
        // The iterator is empty, so the loop adds no tag; the request carries only its class name
        // and not "BackGroundSyncTask". The same holds for every follow-up request below.
        Iterator it = kotlin.collections.EmptyIterator.INSTANCE;
        while(it.hasNext()) {
            String file = (String) it.next();
            filesTag.addTag(file);
        }

        // FilesWorker's one-off request.
        OneTimeWorkRequest filesRequest = (OneTimeWorkRequest) filesWorker.build();


        // Same recipe for AddressFilesWorker.
        String addressFilesWorkerTag = AddressFilesWorker.class.getName();
        TimeUnit addressFilesTimeUnitBackOff= TimeUnit.SECONDS;

        Constraints.Builder addressFilesConstraints = new Constraints.Builder();
        addressFilesConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap addressFilesInputData = new HashMap();
        addressFilesInputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder addressFilesWorkerRequest = new OneTimeWorkRequest.Builder(AddressFilesWorker.class);
        ((OneTimeWorkRequest.Builder)addressFilesWorkerRequest)
                .setConstraints(addressFilesConstraints.build());
        ((OneTimeWorkRequest.Builder)addressFilesWorkerRequest
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, addressFilesTimeUnitBackOff))
                .setInputData(new Data.Builder().putAll(addressFilesInputData).build());
        ((OneTimeWorkRequest.Builder)addressFilesWorkerRequest)
                .addTag(addressFilesWorkerTag);

        WorkRequest.Builder addressFilesTag = addressFilesWorkerRequest;
        Iterator addressIt = kotlin.collections.EmptyIterator.INSTANCE;
        while(addressIt.hasNext()) {
            String address = (String) addressIt.next();
            addressFilesTag.addTag(address);
        }

        // AddressFilesWorker's one-off request.
        OneTimeWorkRequest addressFileRequest = (OneTimeWorkRequest) addressFilesWorkerRequest.build();


        // Same recipe for SyncWorker.
        String syncWorkerTag = SyncWorker.class.getName();
        TimeUnit timeUnit= TimeUnit.SECONDS;

        Constraints.Builder syncConstraints = new Constraints.Builder();
        syncConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap syncInputData = new HashMap();
        syncInputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder syncWorkRequest = new OneTimeWorkRequest.Builder(SyncWorker.class);
        ((OneTimeWorkRequest.Builder)syncWorkRequest)
                .setConstraints(syncConstraints.build());
        ((OneTimeWorkRequest.Builder)syncWorkRequest
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, timeUnit))
                .setInputData(new Data.Builder().putAll(syncInputData).build());
        ((OneTimeWorkRequest.Builder)syncWorkRequest)
                .addTag(syncWorkerTag);

        WorkRequest.Builder syncTags = syncWorkRequest;
        Iterator syncIt = kotlin.collections.EmptyIterator.INSTANCE;
        while(syncIt.hasNext()) {
            String sync = (String) syncIt.next();
            syncTags.addTag(sync);
        }

        // SyncWorker's one-off request.
        OneTimeWorkRequest syncRequest = (OneTimeWorkRequest) syncWorkRequest.build();


        // Same recipe for JobTemplateWorker.
        String jobTemplateWorkerTag = JobTemplateWorker.class.getName();
        TimeUnit jobTemplateTimeUnitBackOff= TimeUnit.SECONDS;

        Constraints.Builder jobTemplateConstraints = new Constraints.Builder();
        jobTemplateConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap jobTemplateInputData = new HashMap();
        jobTemplateInputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder jobTemplateWorkRequest = new OneTimeWorkRequest.Builder(JobTemplateWorker.class);
        ((OneTimeWorkRequest.Builder)jobTemplateWorkRequest)
                .setConstraints(jobTemplateConstraints.build());
        ((OneTimeWorkRequest.Builder)jobTemplateWorkRequest
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, jobTemplateTimeUnitBackOff))
                .setInputData(new Data.Builder().putAll(jobTemplateInputData).build());
        ((OneTimeWorkRequest.Builder)jobTemplateWorkRequest)
                .addTag(jobTemplateWorkerTag);

        WorkRequest.Builder jobTemplateTags = jobTemplateWorkRequest;
        Iterator jobTemplateIt = kotlin.collections.EmptyIterator.INSTANCE;
        while(jobTemplateIt.hasNext()) {
            String jobTemplate = (String) jobTemplateIt.next();
            jobTemplateTags.addTag(jobTemplate);
        }

        // JobTemplateWorker's one-off request.
        OneTimeWorkRequest jobTemplateRequest = (OneTimeWorkRequest) jobTemplateWorkRequest.build();


        // Same recipe for ProductsWorker.
        String productsWorkerTag = ProductsWorker.class.getName();
        TimeUnit productsTimeUnitBackOff= TimeUnit.SECONDS;

        Constraints.Builder productsConstraints = new Constraints.Builder();
        productsConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap productsInputData = new HashMap();
        productsInputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder productsWorkRequest = new OneTimeWorkRequest.Builder(ProductsWorker.class);
        ((OneTimeWorkRequest.Builder)productsWorkRequest)
                .setConstraints(productsConstraints.build());
        ((OneTimeWorkRequest.Builder)productsWorkRequest
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, productsTimeUnitBackOff))
                .setInputData(new Data.Builder().putAll(productsInputData).build());
        ((OneTimeWorkRequest.Builder)productsWorkRequest)
                .addTag(productsWorkerTag);

        WorkRequest.Builder productsJobTemplateTags = productsWorkRequest;
        Iterator productsIt = kotlin.collections.EmptyIterator.INSTANCE;
        while(productsIt.hasNext()) {
            String products = (String) productsIt.next();
            productsJobTemplateTags.addTag(products);
        }

        // ProductsWorker's one-off request.
        OneTimeWorkRequest productsRequest = (OneTimeWorkRequest) productsWorkRequest.build();


        // Same recipe for TaskTemplatesWorker.
        String templateWorkerTag = TaskTemplatesWorker.class.getName();
        TimeUnit templateTimeUnitBackOff= TimeUnit.SECONDS;

        Constraints.Builder templateConstraints = new Constraints.Builder();
        templateConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap templateInputData = new HashMap();
        templateInputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder templateWorkRequest = new OneTimeWorkRequest.Builder(TaskTemplatesWorker.class);
        ((OneTimeWorkRequest.Builder)templateWorkRequest)
                .setConstraints(templateConstraints.build());
        ((OneTimeWorkRequest.Builder)templateWorkRequest
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, templateTimeUnitBackOff))
                .setInputData(new Data.Builder().putAll(templateInputData).build());
        ((OneTimeWorkRequest.Builder)templateWorkRequest)
                .addTag(templateWorkerTag);

        WorkRequest.Builder templateTags = templateWorkRequest;
        Iterator templateIt = kotlin.collections.EmptyIterator.INSTANCE;
        while(templateIt.hasNext()) {
            String template = (String) templateIt.next();
            templateTags.addTag(template);
        }

        // TaskTemplatesWorker's one-off request.
        OneTimeWorkRequest templateRequest = (OneTimeWorkRequest) templateWorkRequest.build();


        // Same recipe for TimeSheetWorker.
        String timeSheetWorkerTag = TimeSheetWorker.class.getName();
        TimeUnit timeSheetTimeUnitBackOff= TimeUnit.SECONDS;

        Constraints.Builder timeSheetConstraints = new Constraints.Builder();
        timeSheetConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap timeSheetInputData = new HashMap();
        timeSheetInputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder timeSheetWorkRequest = new OneTimeWorkRequest.Builder(TimeSheetWorker.class);
        ((OneTimeWorkRequest.Builder)timeSheetWorkRequest)
                .setConstraints(timeSheetConstraints.build());
        ((OneTimeWorkRequest.Builder)timeSheetWorkRequest
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, timeSheetTimeUnitBackOff))
                .setInputData(new Data.Builder().putAll(timeSheetInputData).build());
        ((OneTimeWorkRequest.Builder)timeSheetWorkRequest)
                .addTag(timeSheetWorkerTag);

        WorkRequest.Builder timeSheetTags = timeSheetWorkRequest;
        Iterator timeSheetIt = kotlin.collections.EmptyIterator.INSTANCE;
        while(timeSheetIt.hasNext()) {
            String timeSheet = (String) timeSheetIt.next();
            timeSheetTags.addTag(timeSheet);
        }

        // TimeSheetWorker's one-off request.
        OneTimeWorkRequest timeSheetRequest = (OneTimeWorkRequest) timeSheetWorkRequest.build();


        // Same recipe for ResourcesWorker.
        String resourceWorkerTag = ResourcesWorker.class.getName();
        TimeUnit resourceTimeUnitBackOff= TimeUnit.SECONDS;

        Constraints.Builder resourceConstraints = new Constraints.Builder();
        resourceConstraints.setRequiredNetworkType(NetworkType.CONNECTED);

        HashMap resourceInputData = new HashMap();
        resourceInputData.put("maxRetries", 5);

        OneTimeWorkRequest.Builder resourceWorkRequest = new OneTimeWorkRequest.Builder(ResourcesWorker.class);
        ((OneTimeWorkRequest.Builder)resourceWorkRequest)
                .setConstraints(resourceConstraints.build());
        ((OneTimeWorkRequest.Builder)resourceWorkRequest
                .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 20, resourceTimeUnitBackOff))
                .setInputData(new Data.Builder().putAll(resourceInputData).build());
        ((OneTimeWorkRequest.Builder)resourceWorkRequest)
                .addTag(resourceWorkerTag);

        WorkRequest.Builder resourceTags = resourceWorkRequest;
        Iterator resourceIt = kotlin.collections.EmptyIterator.INSTANCE;
        while(resourceIt.hasNext()) {
            String resource = (String) resourceIt.next();
            resourceTags.addTag(resource);
        }

        // ResourcesWorker's one-off request.
        OneTimeWorkRequest resourceRequest = (OneTimeWorkRequest) resourceWorkRequest.build();


        // The eight requests go into one continuation, which makes them siblings: each depends
        // only on the post-actions request and none on another, so WorkManager may run them in
        // parallel. The array order does not set the run order.
        OneTimeWorkRequest[] pArr = new OneTimeWorkRequest[8];
        pArr[0] = filesRequest;
        pArr[1] = addressFileRequest;
        pArr[2] = syncRequest;
        pArr[3] = jobTemplateRequest;
        pArr[4] = productsRequest;
        pArr[5] = templateRequest;
        pArr[6] = resourceRequest;
        pArr[7] = timeSheetRequest;

        // Eight fixed elements, so the list is never empty and the branch below always runs.
        List followUpRequests = kotlin.collections.CollectionsKt.listOf(pArr);
        if (!followUpRequests.isEmpty()) {
            // Builds a child continuation with the parent as its prerequisite. This is the same
            // object that calling then() on the parent would return, with the same name and KEEP
            // policy. If the post-actions request fails or is cancelled, WorkManager fails or
            // cancels all eight dependents with it.
            continuation = new WorkContinuationImpl(continuation.getWorkManagerImpl(), continuation.getName(), ExistingWorkPolicy.KEEP, followUpRequests, Collections.singletonList(continuation));
        }
        // Enqueuing the child also enqueues its not-yet-enqueued parent first, so this single call
        // schedules the whole chain; `continuation` must refer to the child here, or the
        // follow-ups would never be scheduled.
        continuation.enqueue();

        // Observe the status of every request in the chain.
        WorkManagerImpl continuationManager = continuation.getWorkManagerImpl();
        // The final continuation's ids include its parent's, so the returned LiveData follows the
        // post-actions request as well as the eight follow-up requests.
        List<String> requestIds = continuation.getAllIds();
        // Room LiveData over the work-spec rows for those ids; it re-emits whenever any of those
        // rows changes, such as a state change, a retry or new output.
        LiveData<List<androidx.work.impl.model.WorkSpec.WorkInfoPojo>> workSpecs = continuationManager.getWorkDatabase().workSpecDao().getWorkStatusPojoLiveDataForIds(requestIds);
        // WorkManager's own mapper from database rows to public WorkInfo objects.
        androidx.arch.core.util.Function<List<androidx.work.impl.model.WorkSpec.WorkInfoPojo>, List<WorkInfo>> workInfoMapper = androidx.work.impl.model.WorkSpec.WORK_INFO_MAPPER;
        // The mapping runs on WorkManager's background executor, so converting rows never blocks
        // the main thread.
        androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor = continuationManager.getWorkTaskExecutor();
        // A new lock per call, so it only serialises mappings for this one returned LiveData.
        Object lock = new Object();
        MediatorLiveData<List<WorkInfo>> workInfos = new MediatorLiveData<>();
        // Each database emission is mapped off the main thread under the lock, then posted.
        // postValue delivers on the main thread, and if several posts land before it runs,
        // observers see only the last. The source is active only while workInfos has an active
        // observer, so nothing is mapped when no one is watching.
        workInfos.addSource(workSpecs, pojos -> taskExecutor.executeOnBackgroundThread(() -> { synchronized (lock) { workInfos.postValue(workInfoMapper.apply(pojos)); } }));
        // Observers get one WorkInfo per request in the chain, nine in all, from the parent's and
        // child's ids.
        return workInfos;
    }


    /**
     * Enqueues one request for the given worker, with the given tags and input: a recurring one
     * every 15 minutes when periodic, else a one-off. Returns the request's id, which
     * getWorkInfoById follows.
     */
    public final UUID scheduleTask(Class<? extends ListenableWorker> worker, List<String> tags, Map<String, Object> inputData, boolean periodic) {
        // The period is fixed at 15 minutes, WorkManager's minimum. No constraint or backoff is
        // set, so the request may run without a network and retries use WorkManager's default
        // backoff.
        WorkRequest.Builder builder = periodic
                ? new androidx.work.PeriodicWorkRequest.Builder(worker, 15, TimeUnit.MINUTES)
                : new OneTimeWorkRequest.Builder(worker);
        // Values in inputData must be types that Data accepts, and the total must fit Data's size
        // limit; otherwise building the Data throws. The class-name tag is always added, so
        // cancelling by that tag also hits the periodic request for the same class.
        builder.setInputData(new Data.Builder().putAll(inputData).build()).addTag(worker.getName());
        // tags must not be null, since the loop iterates it. Tags form a set, so a duplicate or a
        // repeat of the class name is kept once.
        for (String tag : tags) {
            // Passing "BackGroundSyncTask" here lets clearTasks cancel this request too.
            builder.addTag(tag);
        }
        WorkRequest request = builder.build();
        // Plain enqueue, not unique work: calling this twice with periodic true leaves two
        // recurring requests running side by side.
        workManager.enqueue(request);
        // The id is generated when the builder is created, so it is known before the request first
        // runs and can be handed straight to getWorkInfoById.
        return request.getId();
    }

    /**
     * Stops the recurring sync, which schedulePeriodicSync tags "BackGroundSyncTask".
     */
    public final void clearTasks() {
        // Only requests carrying this tag are cancelled. That covers all eight from
        // schedulePeriodicSync, but not the manual chain or scheduleTask requests unless the
        // caller tagged them this way.
        workManager.cancelAllWorkByTag("BackGroundSyncTask");
    }

    /**
     * Follows one request, such as the id returned by scheduleTask; it re-emits on each state
     * change of that request.
     */
    public final LiveData<WorkInfo> getWorkInfoById(UUID id) {
        return workManager.getWorkInfoByIdLiveData(id);
    }

    /**
     * The coroutine context comes from AppCoroutineScope.ViewUtils, so coroutines launched in this
     * scope use that helper's context rather than one owned by this class.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.coroutineContext();
    }
}
