/*
 * Contract for the task products screen's presenter. It loads a task and a paged list of product
 * summaries as LiveData, and it adds or deletes product entries through Kotlin suspend functions
 * called from Java.
 */
package app.task.products;

import androidx.lifecycle.LiveData;

import app.dao.TaskProductSummary;
import app.ui.base.Presenter;

import androidx.paging.PagedList;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;

public interface TaskProductsViewModel extends Presenter<TaskProductsNavigator>, TaskProductsEntries {

    /**
     * As a suspend function seen from Java, it returns either a result or the coroutine-suspended
     * marker, and it resumes completion when the work ends.
     */
    Object addProductQuantity(ProductQuantity productQuantity, Continuation<? super Unit> completion);

    Object deleteProductEntry(UUID productEntryId, Continuation<? super Unit> completion);

    LiveData<PagedList<TaskProductSummary>> getProductSummaries(int templateId, UUID parentId, long jobId);

    LiveData<InflatedTask> getTask(UUID taskId);
}
