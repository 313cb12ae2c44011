package app.spray.contract2;

import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

import androidx.paging.PagedList;

import java.util.List;
import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.InflatedProduct;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.JobProperty;
import nz.tordemex.jobflow.data.job.model.Resource;
import nz.tordemex.jobflow.data.job.model.SprayProducts;

/**
 * Presenter for a spray task. Loads the task with its products, materials,
 * resources, sprays and job properties, and tracks its loading states.
 */
public interface SprayTaskPresenter extends Presenter<SprayTaskView> {

    LiveData<InflatedTask> getTask(UUID taskUuid);

    /**
     * The loading, syncing, saving and submitting flags only record state; render() is what shows
     * it.
     */
    void setLoadingProducts(boolean loading);

    void setLoadingResources(boolean loading);

    void setSyncing(boolean syncing);

    void setSaving(boolean saving);

    void setSubmitting(boolean submitting);

    void render();

    /**
     * Products and materials are keyed by job id, while sprays and resources are keyed by task
     * uuid.
     */
    LiveData<PagedList<InflatedProduct>> getProducts(String jobId);

    LiveData<List<SprayProducts>> getSprays(UUID taskUuid);

    LiveData<PagedList<JobProperty>> getJobProperties(String jobId);

    LiveData<PagedList<Resource>> getResources(UUID taskUuid);

    LiveData<PagedList<InflatedProduct>> getMaterials(String jobId);

    /*
     * The tools tab records each list's visibility under these names and then asks for the empty
     * state: a shown list is one of the flags that render() combines.
     */
    default void setResourcesVisible(boolean visible) {
        setLoadingResources(visible);
    }

    default void setProductsVisible(boolean visible) {
        setLoadingProducts(visible);
    }

    default void setSpraysVisible(boolean visible) {
        setSyncing(visible);
    }

    default void setMaterialsVisible(boolean visible) {
        setSaving(visible);
    }

    default void setJobPropertiesVisible(boolean visible) {
        setSubmitting(visible);
    }

    default void updateEmptyState() {
        render();
    }
}
