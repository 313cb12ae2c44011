/*
 * Binds paged file descriptors of one chosen subtype to file rows.
 */
package app.jobflow.attachments;

import app.base.mvp.PagedBinder;

import nz.tordemex.jobflow.data.job.model.FileDescriptor;

public interface FileListPresenter<T extends FileDescriptor> extends PagedBinder<T, FileItemView> {
}
