/*
 * Extends FileDescriptor with the nullable id of the address a file is linked to. It also supplies
 * a DiffUtil callback so that lists of these files redraw only the rows that changed.
 */
package nz.tordemex.jobflow.data.job.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AddressFileDescriptor extends FileDescriptor {
    @SerializedName(value = "addressId")
    private Integer addressId;

    @org.jetbrains.annotations.Nullable()
    public final Integer getAddressId() {
        return addressId;
    }

    public final void setAddressId(@org.jetbrains.annotations.Nullable()
    Integer addressId) {
        this.addressId = addressId;
    }

    public AddressFileDescriptor() {
        super();
    }

    public static final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<AddressFileDescriptor> {
        /**
         * One shared instance. The constructor is private, so callers use INSTANCE.
         */
        public static final nz.tordemex.jobflow.data.job.model.AddressFileDescriptor.DiffCallback INSTANCE = new DiffCallback();

        @java.lang.Override()
        public boolean areItemsTheSame(@org.jetbrains.annotations.NotNull()
        AddressFileDescriptor oldItem, @org.jetbrains.annotations.NotNull()
        AddressFileDescriptor newItem) {
            // Rows are matched by getUuid. Objects.equals treats two null uuids as the same item.
            return Objects.equals(oldItem.getUuid(), newItem.getUuid());
        }

        @java.lang.Override()
        public boolean areContentsTheSame(@org.jetbrains.annotations.NotNull()
        AddressFileDescriptor oldItem, @org.jetbrains.annotations.NotNull()
        AddressFileDescriptor newItem) {
            // A matched row counts as changed only when its uuid or local file path differs. A
            // change to addressId or to other FileDescriptor fields alone does not refresh it.
            return Objects.equals(oldItem.getUuid(), newItem.getUuid())
                    && Objects.equals(oldItem.getLocalFilePath(), newItem.getLocalFilePath());
        }

        private DiffCallback() {
            super();
        }
    }
}
