/*
 * Presenter contract for load weights. It observes a live paged list of LoadWeight records for a
 * UUID and saves a single record through a Kotlin suspending call, whose Continuation parameter
 * carries the coroutine.
 */
package app.ui.loadweight.contract;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.ui.base.Presenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.UUID;

import nz.tordemex.jobflow.data.job.model.LoadWeight;

public interface LoadWeightPresenter extends Presenter<LoadWeightView>, LoadWeightSave {
    LiveData<PagedList<LoadWeight>> observeLoadWeights(UUID uuid);

    Object saveLoadWeight(LoadWeight loadWeight, Continuation<? super Unit> continuation);
}
