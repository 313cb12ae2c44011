package app.core.callbacks;

import androidx.lifecycle.LiveData;

import app.common.AppCoroutineScope;

import e.c0.c;
import e.c0.h_2;
import e.c0.o_2;
import e.c0.p;
import e.c0.u;
import e.c0.v;
import e.c0.w;
import e.c0.z.g_2;
import e.c0.z.m_2;
import e.c0.z.t.r;
import e.p.q;

import i.p.f_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

/**
 * Schedules the background sync workers, both as a recurring set and as a one-off chain started by
 * the user. Every worker class appears in both methods, so a new worker has to be added in two
 * places to run on both paths.
 */
public final class SyncScheduler implements AppCoroutineScope {
    public final v workManager;

    public SyncScheduler( v workManager) {
        this.workManager = workManager;
    }

    /**
     * Enqueues one recurring request for each of eight worker classes. Each block follows the same
     * pattern: a connectivity constraint, a backoff of 20000 ms, a tag from the worker's class
     * name, the shared "BackGroundSyncTask" tag, and then enqueueing under the class name with
     * REPLACE.
     */
    public final void schedulePeriodicSync() {
        // The extra tag "BackGroundSyncTask" goes on every recurring request, so all eight can be
        // found or handled together through that one tag.
        Iterable syncJob = g.a.a.a.F("BackGroundSyncTask");
        String syncWorkerTag = SyncWorker.class.getName();
        // The unique name equals the class name, so each worker has its own slot. Calling this
        // method again resubmits the same eight names instead of adding a second copy of each.
        String syncWorkerTaskId = SyncWorker.class.getName();
        // REPLACE is passed with every unique name. Each call therefore hands in a newly built
        // request for a name that is already used.
        e.c0.g_2 runInBackground = e.c0.g_2.REPLACE;
        TimeUnit serviceInterval = TimeUnit.MINUTES;
        TimeUnit timeUnitBackOff= TimeUnit.MILLISECONDS;

        c.a workConstraints = new c.a();
        // Every recurring request takes the same CONNECTED value. The worker does not run without
        // a connection, and the interval does not make up for missed runs.
        workConstraints.a = o_2.CONNECTED;

        // The interval is 15 with TimeUnit.MINUTES, so each worker repeats every 15 minutes. All
        // eight blocks pass the same number.
        e.c0.r.a syncWorkerrequestBuilder= new e.c0.r.a(SyncWorker.class, 15, serviceInterval);
        ((e.c0.r.a)syncWorkerrequestBuilder)
                .c.l=  new c(workConstraints);
        ((e.c0.r.a) ((e.c0.r.a) syncWorkerrequestBuilder
                .f(0, timeUnitBackOff))
                .e(e.c0.a.LINEAR, 20000, timeUnitBackOff)).d.add(syncWorkerTag);
        // Tags are added through the base builder type. The extra tags from the iterable are added
        // after the class-name tag, and the builder is built only after that.
        w.a tag = syncWorkerrequestBuilder;
        Iterator it = syncJob.iterator();
        while(it.hasNext()) {
            Object element = it.next();
            String syncJ = (String)element;
            tag.a(syncJ);
        }
        // The build happens only after every tag has been added. Tags added after this line would
        // not be part of the enqueued request.
        e.c0.r work = (e.c0.r) syncWorkerrequestBuilder.b();
        workManager.a(syncWorkerTaskId, runInBackground, work);


        // This repeats the recurring block for FilesWorker. Only the worker class and the unique
        // name differ, so changes to interval, backoff or constraint must be made in every block
        // to keep them the same.
        Iterable filesJob = g.a.a.a.F("BackGroundSyncTask");
        String filesWorkerTag = FilesWorker.class.getName();
        String filesWorkerTaskId = FilesWorker.class.getName();
        e.c0.g_2 runFilesBackground = e.c0.g_2.REPLACE;
        TimeUnit filesServiceInterval = TimeUnit.MINUTES;
        TimeUnit filesTimeUnitBackOff= TimeUnit.MILLISECONDS;

        c.a filesWorkConstraints = new c.a();
        filesWorkConstraints.a = o_2.CONNECTED;

        e.c0.r.a filesWorkerrequestBuilder= new e.c0.r.a(FilesWorker.class, 15, filesServiceInterval);
        ((e.c0.r.a)filesWorkerrequestBuilder)
                .c.l=  new c(filesWorkConstraints);
        ((e.c0.r.a) ((e.c0.r.a) filesWorkerrequestBuilder
                .f(0, filesTimeUnitBackOff))
                .e(e.c0.a.LINEAR, 20000, filesTimeUnitBackOff)).d.add(filesWorkerTag);
        w.a filesTag = filesWorkerrequestBuilder;
        Iterator filesIt = filesJob.iterator();
        while(filesIt.hasNext()) {
            Object element = filesIt.next();
            String filesJobs = (String)element;
            filesTag.a(filesJobs);
        }
        e.c0.r filesWork = (e.c0.r) filesWorkerrequestBuilder.b();
        workManager.a(filesWorkerTaskId, runFilesBackground, filesWork);


        Iterable addressFileJob = g.a.a.a.F("BackGroundSyncTask");
        String addressFileWorkerTag = AddressFilesWorker.class.getName();
        String addressFileWorkerTaskId = AddressFilesWorker.class.getName();
        e.c0.g_2 runAddressFileBackground = e.c0.g_2.REPLACE;
        TimeUnit addressFileServiceInterval = TimeUnit.MINUTES;
        TimeUnit addressFileTimeUnitBackOff= TimeUnit.MILLISECONDS;

        c.a addressFilesWorkConstraints = new c.a();
        addressFilesWorkConstraints.a = o_2.CONNECTED;

        e.c0.r.a addressFileWorkerrequestBuilder= new e.c0.r.a(AddressFilesWorker.class, 15, addressFileServiceInterval);
        ((e.c0.r.a)addressFileWorkerrequestBuilder)
                .c.l=  new c(addressFilesWorkConstraints);
        ((e.c0.r.a) ((e.c0.r.a) addressFileWorkerrequestBuilder
                .f(0, addressFileTimeUnitBackOff))
                .e(e.c0.a.LINEAR, 20000, addressFileTimeUnitBackOff)).d.add(addressFileWorkerTag);
        w.a addressFileTag = addressFileWorkerrequestBuilder;
        Iterator addressFileIt = addressFileJob.iterator();
        while(addressFileIt.hasNext()) {
            Object element = addressFileIt.next();
            String fileJobs = (String)element;
            addressFileTag.a(fileJobs);
        }
        e.c0.r addressWork = (e.c0.r) addressFileWorkerrequestBuilder.b();
        workManager.a(addressFileWorkerTaskId, runAddressFileBackground, addressWork);




        Iterable jobTemplateJob = g.a.a.a.F("BackGroundSyncTask");
        String jobTemplateWorkerTag = JobTemplateWorker.class.getName();
        String jobTemplateWorkerTaskId = JobTemplateWorker.class.getName();
        e.c0.g_2 runJobTemplateBackground = e.c0.g_2.REPLACE;
        TimeUnit jobTemplateServiceInterval = TimeUnit.MINUTES;
        TimeUnit jobTemplateTimeUnitBackOff= TimeUnit.MILLISECONDS;

        c.a jobTemplateConstraints = new c.a();
        jobTemplateConstraints.a = o_2.CONNECTED;

        e.c0.r.a jobTemplateWorkerrequestBuilder= new e.c0.r.a(JobTemplateWorker.class, 15, jobTemplateServiceInterval);
        ((e.c0.r.a)jobTemplateWorkerrequestBuilder)
                .c.l=  new c(jobTemplateConstraints);
        ((e.c0.r.a) ((e.c0.r.a) jobTemplateWorkerrequestBuilder
                .f(0, jobTemplateTimeUnitBackOff))
                .e(e.c0.a.LINEAR, 20000, jobTemplateTimeUnitBackOff)).d.add(jobTemplateWorkerTag);
        w.a jobTemplateTag = jobTemplateWorkerrequestBuilder;
        Iterator jobTemplateIt = jobTemplateJob.iterator();
        while(jobTemplateIt.hasNext()) {
            Object element = jobTemplateIt.next();
            String templateJobs = (String)element;
            jobTemplateTag.a(templateJobs);
        }
        e.c0.r templateWork = (e.c0.r) jobTemplateWorkerrequestBuilder.b();
        workManager.a(jobTemplateWorkerTaskId, runJobTemplateBackground, templateWork);




        Iterable productsJob = g.a.a.a.F("BackGroundSyncTask");
        String productsWorkerTag = ProductsWorker.class.getName();
        String productsWorkerTaskId = ProductsWorker.class.getName();
        e.c0.g_2 runProductsBackground = e.c0.g_2.REPLACE;
        TimeUnit productsServiceInterval = TimeUnit.MINUTES;
        TimeUnit productsTimeUnitBackOff= TimeUnit.MILLISECONDS;

        c.a productsConstraints = new c.a();
        productsConstraints.a = o_2.CONNECTED;

        e.c0.r.a productsWorkerrequestBuilder= new e.c0.r.a(ProductsWorker.class, 15, productsServiceInterval);
        ((e.c0.r.a)productsWorkerrequestBuilder)
                .c.l=  new c(productsConstraints);
        ((e.c0.r.a) ((e.c0.r.a) productsWorkerrequestBuilder
                .f(0, productsTimeUnitBackOff))
                .e(e.c0.a.LINEAR, 20000, productsTimeUnitBackOff)).d.add(productsWorkerTag);
        w.a productsTag = productsWorkerrequestBuilder;
        Iterator productsIt = productsJob.iterator();
        while(productsIt.hasNext()) {
            Object element = productsIt.next();
            String productsJobs = (String)element;
            productsTag.a(productsJobs);
        }
        e.c0.r productsWork = (e.c0.r) productsWorkerrequestBuilder.b();
        workManager.a(productsWorkerTaskId, runProductsBackground, productsWork);





        Iterable templateJob = g.a.a.a.F("BackGroundSyncTask");
        String templateWorkerTag = TaskTemplatesWorker.class.getName();
        String templateWorkerTaskId = TaskTemplatesWorker.class.getName();
        e.c0.g_2 runTemplateBackground = e.c0.g_2.REPLACE;
        TimeUnit templateServiceInterval = TimeUnit.MINUTES;
        TimeUnit templateTimeUnitBackOff= TimeUnit.MILLISECONDS;

        c.a templateConstraints = new c.a();
        templateConstraints.a = o_2.CONNECTED;

        e.c0.r.a templateWorkerrequestBuilder= new e.c0.r.a(TaskTemplatesWorker.class, 15, templateServiceInterval);
        ((e.c0.r.a)templateWorkerrequestBuilder)
                .c.l=  new c(templateConstraints);
        ((e.c0.r.a) ((e.c0.r.a) templateWorkerrequestBuilder
                .f(0, templateTimeUnitBackOff))
                .e(e.c0.a.LINEAR, 20000, templateTimeUnitBackOff)).d.add(templateWorkerTag);
        w.a templateTag = templateWorkerrequestBuilder;
        Iterator templateIt = templateJob.iterator();
        while(templateIt.hasNext()) {
            Object element = templateIt.next();
            String jobs = (String)element;
            templateTag.a(jobs);
        }
        e.c0.r templateWorkTask = (e.c0.r) templateWorkerrequestBuilder.b();
        workManager.a(templateWorkerTaskId, runTemplateBackground, templateWorkTask);





        Iterable resourceJob = g.a.a.a.F("BackGroundSyncTask");
        String resourceWorkerTag = ResourcesWorker.class.getName();
        String resourceWorkerTaskId = ResourcesWorker.class.getName();
        e.c0.g_2 runResourceBackground = e.c0.g_2.REPLACE;
        TimeUnit resourceServiceInterval = TimeUnit.MINUTES;
        TimeUnit resourceTimeUnitBackOff= TimeUnit.MILLISECONDS;

        c.a resourceConstraints = new c.a();
        resourceConstraints.a = o_2.CONNECTED;

        e.c0.r.a resourceWorkerrequestBuilder= new e.c0.r.a(ResourcesWorker.class, 15, resourceServiceInterval);
        ((e.c0.r.a)resourceWorkerrequestBuilder)
                .c.l=  new c(resourceConstraints);
        ((e.c0.r.a) ((e.c0.r.a) resourceWorkerrequestBuilder
                .f(0, resourceTimeUnitBackOff))
                .e(e.c0.a.LINEAR, 20000, resourceTimeUnitBackOff)).d.add(resourceWorkerTag);
        w.a resourceTag = resourceWorkerrequestBuilder;
        Iterator resourceIt = resourceJob.iterator();
        while(resourceIt.hasNext()) {
            Object element = resourceIt.next();
            String jobs = (String)element;
            resourceTag.a(jobs);
        }
        e.c0.r resourceWorkTask = (e.c0.r) resourceWorkerrequestBuilder.b();
        workManager.a(resourceWorkerTaskId, runResourceBackground, resourceWorkTask);




        Iterable timesheetJob = g.a.a.a.F("BackGroundSyncTask");
        String timesheetWorkerTag = TimeSheetWorker.class.getName();
        String timesheetWorkerTaskId = TimeSheetWorker.class.getName();
        e.c0.g_2 runTimeSheetBackground = e.c0.g_2.REPLACE;
        TimeUnit timeSheetServiceInterval = TimeUnit.MINUTES;
        TimeUnit timeSheetTimeUnitBackOff= TimeUnit.MILLISECONDS;

        c.a timeSheetConstraints = new c.a();
        timeSheetConstraints.a = o_2.CONNECTED;

        e.c0.r.a timeSheetWorkerRequestBuilder= new e.c0.r.a(TimeSheetWorker.class, 15, timeSheetServiceInterval);
        ((e.c0.r.a)timeSheetWorkerRequestBuilder)
                .c.l=  new c(timeSheetConstraints);
        ((e.c0.r.a) ((e.c0.r.a) timeSheetWorkerRequestBuilder
                .f(0, timeSheetTimeUnitBackOff))
                .e(e.c0.a.LINEAR, 20000, timeSheetTimeUnitBackOff)).d.add(timesheetWorkerTag);
        w.a timesheetTag = timeSheetWorkerRequestBuilder;
        Iterator timesheetIt = timesheetJob.iterator();
        while(timesheetIt.hasNext()) {
            Object element = timesheetIt.next();
            String jobs = (String)element;
            timesheetTag.a(jobs);
        }
        e.c0.r timeSheetWork = (e.c0.r) timeSheetWorkerRequestBuilder.b();
        workManager.a(timesheetWorkerTaskId, runTimeSheetBackground, timeSheetWork);
    }



    /**
     * Builds a one-off chain: PostActionsWorker first, then the other eight workers, all under the
     * unique name "ManualSyncTask". It returns LiveData that reports the status of the requests in
     * the final stage of the chain.
     */
    public final LiveData<List<u>> startManualSync() {
        v workManager = this.workManager;
        // REPLACE applies to the first stage, the post-actions request. A second manual sync
        // started while one is still queued is therefore submitted with REPLACE for the same name.
        h_2 manualSyncPolicy = h_2.REPLACE;
        String postActionWorkerTag = PostActionsWorker.class.getName();

        // One-off requests use seconds. With EXPONENTIAL and 20, retries wait about 20 s, 40 s, 80
        // s and so on, unlike the linear 20000 ms of the recurring requests.
        TimeUnit timeUnitBackOff= TimeUnit.SECONDS;

        c.a postActionConstraints = new c.a();
        postActionConstraints.a = o_2.CONNECTED;

        HashMap inputData = new HashMap();
        // "maxRetries" = 5 is put into the input data of every one-off request. The count is read
        // from the input data, and the request keeps no count of its own.
        inputData.put("maxRetries", 5);

        p.a postActionRequest = new p.a(PostActionsWorker.class);
        ((p.a)postActionRequest)
                .c.l=  new c(postActionConstraints);
        ((p.a)postActionRequest
                .e(e.c0.a.EXPONENTIAL, 20, timeUnitBackOff))
                .c.g=f.a.a.a.a.m(inputData);
        ((p.a)postActionRequest)
                .d.add(postActionWorkerTag);

        // The post-actions request is the only member of the first stage. The check below can only
        // throw if this list were empty.
        p work = (p) postActionRequest.b();
        List postActionRequests = Collections.singletonList(work);
        m_2 workManagerImpl = (m_2) workManager;
        // This guard keeps the error message of the library's beginUniqueWork. With the singleton
        // list above it does not fail on this path.
        if (postActionRequests.isEmpty()) {
            throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
        }
        // Post actions run first; the other workers are chained after them.
        g_2 continuation = new g_2(workManagerImpl, "ManualSyncTask", manualSyncPolicy, postActionRequests);


        String filesWorkerTag = FilesWorker.class.getName();
        TimeUnit filesTimeUnitBackOff= TimeUnit.SECONDS;

        c.a filesConstraints = new c.a();
        filesConstraints.a = o_2.CONNECTED;

        HashMap filesInputData = new HashMap();
        filesInputData.put("maxRetries", 5);

        p.a filesWorker = new p.a(FilesWorker.class);
        ((p.a)filesWorker)
                .c.l=  new c(filesConstraints);
        ((p.a)filesWorker
                .e(e.c0.a.EXPONENTIAL, 20, filesTimeUnitBackOff))
                .c.g=f.a.a.a.a.m(filesInputData);
        ((p.a)filesWorker)
                .d.add(filesWorkerTag);

        w.a filesTag = filesWorker;
        // The one-off requests take their extra tags from this shared iterator instead of the
        // "BackGroundSyncTask" tag. A cancel by that tag therefore does not reach the manual
        // chain.
        Iterator it = i.n.g_2.f;
        while(it.hasNext()) {
            String file = (String) it.next();
            filesTag.a(file);
        }

        p filesRequest = (p) filesWorker.b();


        String addressFilesWorkerTag = AddressFilesWorker.class.getName();
        TimeUnit addressFilesTimeUnitBackOff= TimeUnit.SECONDS;

        c.a addressFilesConstraints = new c.a();
        addressFilesConstraints.a = o_2.CONNECTED;

        HashMap addressFilesInputData = new HashMap();
        addressFilesInputData.put("maxRetries", 5);

        p.a addressFilesWorkerRequest = new p.a(AddressFilesWorker.class);
        ((p.a)addressFilesWorkerRequest)
                .c.l=  new c(addressFilesConstraints);
        ((p.a)addressFilesWorkerRequest
                .e(e.c0.a.EXPONENTIAL, 20, addressFilesTimeUnitBackOff))
                .c.g=f.a.a.a.a.m(addressFilesInputData);
        ((p.a)addressFilesWorkerRequest)
                .d.add(addressFilesWorkerTag);

        w.a addressFilesTag = addressFilesWorkerRequest;
        Iterator addressIt = i.n.g_2.f;
        while(addressIt.hasNext()) {
            String address = (String) addressIt.next();
            addressFilesTag.a(address);
        }

        p addressFileRequest = (p) addressFilesWorkerRequest.b();


        String syncWorkerTag = SyncWorker.class.getName();
        TimeUnit timeUnit= TimeUnit.SECONDS;

        c.a syncConstraints = new c.a();
        syncConstraints.a = o_2.CONNECTED;

        HashMap syncInputData = new HashMap();
        syncInputData.put("maxRetries", 5);

        p.a syncWorkRequest = new p.a(SyncWorker.class);
        ((p.a)syncWorkRequest)
                .c.l=  new c(syncConstraints);
        ((p.a)syncWorkRequest
                .e(e.c0.a.EXPONENTIAL, 20, timeUnit))
                .c.g=f.a.a.a.a.m(syncInputData);
        ((p.a)syncWorkRequest)
                .d.add(syncWorkerTag);

        w.a syncTags = syncWorkRequest;
        Iterator syncIt = i.n.g_2.f;
        while(syncIt.hasNext()) {
            String sync = (String) syncIt.next();
            syncTags.a(sync);
        }

        p syncRequest = (p) syncWorkRequest.b();


        String jobTemplateWorkerTag = JobTemplateWorker.class.getName();
        TimeUnit jobTemplateTimeUnitBackOff= TimeUnit.SECONDS;

        c.a jobTemplateConstraints = new c.a();
        jobTemplateConstraints.a = o_2.CONNECTED;

        HashMap jobTemplateInputData = new HashMap();
        jobTemplateInputData.put("maxRetries", 5);

        p.a jobTemplateWorkRequest = new p.a(JobTemplateWorker.class);
        ((p.a)jobTemplateWorkRequest)
                .c.l=  new c(jobTemplateConstraints);
        ((p.a)jobTemplateWorkRequest
                .e(e.c0.a.EXPONENTIAL, 20, jobTemplateTimeUnitBackOff))
                .c.g=f.a.a.a.a.m(jobTemplateInputData);
        ((p.a)jobTemplateWorkRequest)
                .d.add(jobTemplateWorkerTag);

        w.a jobTemplateTags = jobTemplateWorkRequest;
        Iterator jobTemplateIt = i.n.g_2.f;
        while(jobTemplateIt.hasNext()) {
            String jobTemplate = (String) jobTemplateIt.next();
            jobTemplateTags.a(jobTemplate);
        }

        p jobTemplateRequest = (p) jobTemplateWorkRequest.b();


        String productsWorkerTag = ProductsWorker.class.getName();
        TimeUnit productsTimeUnitBackOff= TimeUnit.SECONDS;

        c.a productsConstraints = new c.a();
        productsConstraints.a = o_2.CONNECTED;

        HashMap productsInputData = new HashMap();
        productsInputData.put("maxRetries", 5);

        p.a productsWorkRequest = new p.a(ProductsWorker.class);
        ((p.a)productsWorkRequest)
                .c.l=  new c(productsConstraints);
        ((p.a)productsWorkRequest
                .e(e.c0.a.EXPONENTIAL, 20, productsTimeUnitBackOff))
                .c.g=f.a.a.a.a.m(productsInputData);
        ((p.a)productsWorkRequest)
                .d.add(productsWorkerTag);

        w.a productsJobTemplateTags = productsWorkRequest;
        Iterator productsIt = i.n.g_2.f;
        while(productsIt.hasNext()) {
            String products = (String) productsIt.next();
            productsJobTemplateTags.a(products);
        }

        p productsRequest = (p) productsWorkRequest.b();


        String templateWorkerTag = TaskTemplatesWorker.class.getName();
        TimeUnit templateTimeUnitBackOff= TimeUnit.SECONDS;

        c.a templateConstraints = new c.a();
        templateConstraints.a = o_2.CONNECTED;

        HashMap templateInputData = new HashMap();
        templateInputData.put("maxRetries", 5);

        p.a templateWorkRequest = new p.a(TaskTemplatesWorker.class);
        ((p.a)templateWorkRequest)
                .c.l=  new c(templateConstraints);
        ((p.a)templateWorkRequest
                .e(e.c0.a.EXPONENTIAL, 20, templateTimeUnitBackOff))
                .c.g=f.a.a.a.a.m(templateInputData);
        ((p.a)templateWorkRequest)
                .d.add(templateWorkerTag);

        w.a templateTags = templateWorkRequest;
        Iterator templateIt = i.n.g_2.f;
        while(templateIt.hasNext()) {
            String template = (String) templateIt.next();
            templateTags.a(template);
        }

        p templateRequest = (p) templateWorkRequest.b();


        String timeSheetWorkerTag = TimeSheetWorker.class.getName();
        TimeUnit timeSheetTimeUnitBackOff= TimeUnit.SECONDS;

        c.a timeSheetConstraints = new c.a();
        timeSheetConstraints.a = o_2.CONNECTED;

        HashMap timeSheetInputData = new HashMap();
        timeSheetInputData.put("maxRetries", 5);

        p.a timeSheetWorkRequest = new p.a(TimeSheetWorker.class);
        ((p.a)timeSheetWorkRequest)
                .c.l=  new c(timeSheetConstraints);
        ((p.a)timeSheetWorkRequest
                .e(e.c0.a.EXPONENTIAL, 20, timeSheetTimeUnitBackOff))
                .c.g=f.a.a.a.a.m(timeSheetInputData);
        ((p.a)timeSheetWorkRequest)
                .d.add(timeSheetWorkerTag);

        w.a timeSheetTags = timeSheetWorkRequest;
        Iterator timeSheetIt = i.n.g_2.f;
        while(timeSheetIt.hasNext()) {
            String timeSheet = (String) timeSheetIt.next();
            timeSheetTags.a(timeSheet);
        }

        p timeSheetRequest = (p) timeSheetWorkRequest.b();


        String resourceWorkerTag = ResourcesWorker.class.getName();
        TimeUnit resourceTimeUnitBackOff= TimeUnit.SECONDS;

        c.a resourceConstraints = new c.a();
        resourceConstraints.a = o_2.CONNECTED;

        HashMap resourceInputData = new HashMap();
        resourceInputData.put("maxRetries", 5);

        p.a resourceWorkRequest = new p.a(ResourcesWorker.class);
        ((p.a)resourceWorkRequest)
                .c.l=  new c(resourceConstraints);
        ((p.a)resourceWorkRequest
                .e(e.c0.a.EXPONENTIAL, 20, resourceTimeUnitBackOff))
                .c.g=f.a.a.a.a.m(resourceInputData);
        ((p.a)resourceWorkRequest)
                .d.add(resourceWorkerTag);

        w.a resourceTags = resourceWorkRequest;
        Iterator resourceIt = i.n.g_2.f;
        while(resourceIt.hasNext()) {
            String resource = (String) resourceIt.next();
            resourceTags.a(resource);
        }

        p resourceRequest = (p) resourceWorkRequest.b();


        // The order in this array is the order the follow-up requests are handed over. They all
        // make up one stage after post-actions, and the array index does not set any run order
        // among them.
        p[] pArr = new p[8];
        pArr[0] = filesRequest;
        pArr[1] = addressFileRequest;
        pArr[2] = syncRequest;
        pArr[3] = jobTemplateRequest;
        pArr[4] = productsRequest;
        pArr[5] = templateRequest;
        pArr[6] = resourceRequest;
        pArr[7] = timeSheetRequest;

        // The eight requests are turned into a list before the chain is built. The stage is
        // appended only if that list is not empty.
        List followUpRequests = i.n.e_2.o(pArr);
        if (!followUpRequests.isEmpty()) {
            // The new stage uses the same manager and unique name as the first and lists it as
            // parent, so these workers wait for post-actions. KEEP here applies only to this
            // appended stage. The REPLACE for the name came from the first stage.
            continuation = new g_2(continuation.b, continuation.c, h_2.KEEP, followUpRequests, Collections.singletonList(continuation));
        }
        // This call enqueues the whole chain. It has to come after the last stage is attached, or
        // the follow-up stage would be left out.
        continuation.a();

        // Observe the status of every request in the chain.
        m_2 continuationManager = continuation.b;
        // The ids come from the final continuation, so the returned LiveData follows the eight
        // follow-up requests and not the post-actions request.
        List<String> requestIds = continuation.g;
        LiveData workSpecs = ((r) continuationManager.g.r()).m(requestIds);
        e.c.a.c.a<List<e.c0.z.t.p.c>, List<u>> workInfoMapper = e.c0.z.t.p.b;
        e.c0.z.u.u.a taskExecutor = continuationManager.h;
        // A new lock object is made for each call, so mapping for one returned LiveData never
        // waits on another's.
        Object lock = new Object();
        q<List<u>> workInfos = new q<>();
        // The stored status list is mapped into the returned list on the manager's task executor,
        // so observers get status objects and not storage rows. The LiveData only produces values
        // while it has an active observer.
        workInfos.m(workSpecs, new e.c0.z.u.g_2(taskExecutor, lock, workInfoMapper, workInfos));
        return workInfos;
    }


    /**
     * The coroutine context is taken from the shared app scope, so work launched here follows that
     * scope's lifetime and not this object's.
     */
    @Override
    public f_2 getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.coroutineContext();
    }
}
