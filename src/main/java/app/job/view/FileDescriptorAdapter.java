/*
 * Generic paged binder that renders any FileDescriptor subtype into file rows. The caller supplies
 * the diff callback, so one class serves several descriptor kinds. For each non-null item it sets
 * the file name, shows the address only when it is non-empty, and picks the icon from the content
 * type. A null name or content type becomes an empty string before it reaches the view.
 */
package app.job.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.base.mvp.BasePagedBinder;
import app.jobflow.attachments.FileItemView;
import app.jobflow.attachments.FileListPresenter;

import nz.tordemex.jobflow.data.job.model.FileDescriptor;

@SuppressWarnings("DuplicatedCode")
public final class FileDescriptorAdapter<T extends FileDescriptor>
        extends BasePagedBinder<T, FileItemView>
        implements FileListPresenter<T> {

    /**
     * Set once in the constructor; unlike the other adapters there is no shared callback instance
     * for a generic T.
     */
    public final DiffUtil.ItemCallback<T> diffCallback;

    @Override
    public DiffUtil.ItemCallback<T> getDiffCallback() {
        return diffCallback;
    }

    public FileDescriptorAdapter(LifecycleOwner lifecycleOwner,
                                 DiffUtil.ItemCallback<T> diff) {
        super(lifecycleOwner);
        diffCallback = diff;
    }

    @Override
    public void bindItem(
            @Nullable T item,
            @NonNull FileItemView view,
            int position) {
        if (item != null) {
            // Set file name.
            var name =
                    item.getFileName();

            if (name == null) {
                name = "";
            }

            view.setName(name);

            var address =
                    item.getAddress();

            // Example: an address of "" hides the field, while "12 Main St" is set and then shown.
            if (address == null || address.length() == 0) {
                view.hideAddress();

            } else {

                address =
                        item.getAddress();

                if (address == null) {
                    address = "";
                }

                view.setAddress(address);
                view.showAddress();
            }

            var mimeType =
                    item.getContentType();

            if (mimeType == null) {
                mimeType = "";
            }

            view.setMimeIcon(mimeType);
        }
    }

    @Override
    public int getItemPosition(@Nullable T item) {
        return 0;
    }

}
