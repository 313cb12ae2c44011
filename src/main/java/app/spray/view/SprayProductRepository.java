/*
 * Declares the data operations behind the spray product screen. It observes a spray, a task and a
 * paged list of product template relations as LiveData, and it offers lookup, save, update and
 * delete calls. Each method that takes a Continuation is a Kotlin suspend function seen from Java.
 * It returns either its result or the coroutine-suspended marker, and the real result then arrives
 * through the continuation.
 */
package app.spray.view;

import androidx.lifecycle.LiveData;

import app.ui.base.Presenter;

import androidx.paging.PagedList;

import java.util.UUID;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import nz.tordemex.jobflow.data.job.model.InflatedProductTemplate;
import nz.tordemex.jobflow.data.job.model.InflatedSpray;
import nz.tordemex.jobflow.data.job.model.InflatedTask;
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public interface SprayProductRepository extends Presenter<SprayProductListView> {

    void filterByType(String searchTerm);

    LiveData<InflatedSpray> getSpray(UUID sprayUuid);

    LiveData<InflatedTask> getTask(UUID taskUuid);

    LiveData<PagedList<SprayProductTemplateRelation>> getProductTemplateRelations(UUID sprayUuid);

    Object deleteProductTemplateRelation(SprayProductTemplateRelation productTemplateRelation,
                                         Continuation<? super Unit> continuation);

    Object hasSpray(UUID sprayUuid, Continuation<? super Boolean> continuation);

    /**
     * Replaces the stored spray fields for sprayUuid in one call. The boxed Double and UUID
     * parameter types can carry null at the Java level.
     */
    Object updateSpray(UUID sprayUuid,
                       String type,
                       Double quantity,
                       Double quantityCompleted,
                       Double price,
                       UUID providerId,
                       String notes,
                       Continuation<? super Unit> continuation);

    Object getCurrentTaskUuid(Continuation<? super UUID> continuation);

    Object findProductTemplate(String name, Continuation<? super InflatedProductTemplate> continuation);

    Object saveProductTemplateRelation(SprayProductTemplateRelation productTemplateRelation,
                                       Continuation<? super Unit> continuation);
}
