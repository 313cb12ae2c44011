/*
 * Supplies the address-file operations that the generic FileController relies on. It fetches
 * address file descriptors from the server for a date window and writes them to local storage
 * through the DAO. queryDescriptors returns the network list, persistDescriptors replaces the
 * stored set with a whole list, and persistDescriptor adds a single entry. Each takes a
 * Continuation and returns either its result or COROUTINE_SUSPENDED, following the
 * suspend-function convention.
 */
package app.files.controllers;

import android.content.Context;

import app.dao.AddressFileDescriptorDao;
import app.dao.AddressFileDescriptorRepository;
import app.dao.user.UserDaoController;
import app.network.files.FileApi;
import app.network.core.ServiceFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.threeten.bp.LocalDate;

import nz.tordemex.jobflow.data.job.model.AddressFileDescriptor;
import nz.tordemex.jobflow.data.job.model.FileDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressFileRepository extends FileController<AddressFileDescriptor> {
    /**
     * Held apart from the instance passed to the superclass so this class can build its own
     * services from it.
     */
    public final UserDaoController userDaoController2;
    public final AddressFileDescriptorRepository addressFileDescriptorDaoController;

    @Nullable @Override public Object queryDescriptors(@NotNull LocalDate pastTimeConstraint, @NotNull LocalDate futureTimeConstraint, @NotNull Continuation completion) {
        // A new FileApi service is created on every query from the held user controller.
        FileApi api = ServiceFactory.INSTANCE.createService(FileApi.class, this.userDaoController2, false);
        // LocalDate.toString gives ISO year-month-day text, which the from and to query parameters
        // receive.
        String from = pastTimeConstraint.toString();
        String to = futureTimeConstraint.toString();
        return api.getMyAddressFiles(from, to).await(completion);
    }

    @Nullable @Override public Object persistDescriptors(@NotNull List descriptors, @NotNull Continuation completion) {
        // Replace all stored descriptors with the given list
        ((AddressFileDescriptorDao)this.addressFileDescriptorDaoController.dao).deleteAll();
        Object result = ((AddressFileDescriptorDao)this.addressFileDescriptorDaoController.dao).insert(descriptors, completion);
        // If the insert suspends, the marker is passed up so the caller resumes later; otherwise
        // Unit signals that the write has finished.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Stores one descriptor through the DAO's single insert.
     */
    @Nullable @Override public Object persistDescriptor(@NotNull AddressFileDescriptor file, @NotNull Continuation completion) {
        Object result = ((AddressFileDescriptorDao)this.addressFileDescriptorDaoController.dao).insertFile((AddressFileDescriptor)file, completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public AddressFileRepository(@NotNull Context context, @NotNull UserDaoController userDaoController, @NotNull AddressFileDescriptorRepository addressFileDescriptorDaoController) {
        super(context, userDaoController);
        this.userDaoController2 = userDaoController;
        this.addressFileDescriptorDaoController = addressFileDescriptorDaoController;
    }
}
