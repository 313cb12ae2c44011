/*
 * Holds one contact's name, email, phone and mobile. Each is nullable and mapped from the JSON key
 * of the same name, and list adapters get a DiffUtil callback.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Contact extends BaseEntity {
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "email")
    private String email;
    @SerializedName(value = "phone")
    private String phone;
    @SerializedName(value = "mobile")
    private String mobile;

    @org.jetbrains.annotations.Nullable()
    public final String getName() {
        return name;
    }

    public final void setName(@org.jetbrains.annotations.Nullable()
    String name) {
        this.name = name;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getEmail() {
        return email;
    }

    public final void setEmail(@org.jetbrains.annotations.Nullable()
    String email) {
        this.email = email;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getPhone() {
        return phone;
    }

    public final void setPhone(@org.jetbrains.annotations.Nullable()
    String phone) {
        this.phone = phone;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getMobile() {
        return mobile;
    }

    public final void setMobile(@org.jetbrains.annotations.Nullable()
    String mobile) {
        this.mobile = mobile;
    }

    public Contact() {
        super();
    }

    public static final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Contact> {
        /**
         * One shared instance. The constructor is private, so callers use INSTANCE.
         */
        public static final nz.tordemex.jobflow.data.job.model.Contact.DiffCallback INSTANCE = new DiffCallback();

        @java.lang.Override()
        public boolean areItemsTheSame(@org.jetbrains.annotations.NotNull()
        Contact oldItem, @org.jetbrains.annotations.NotNull()
        Contact newItem) {
            // Rows are matched by the id from BaseEntity, so an edited contact is updated in place
            // rather than removed and added again.
            return oldItem.getId() == newItem.getId();
        }

        @java.lang.Override()
        public boolean areContentsTheSame(@org.jetbrains.annotations.NotNull()
        Contact oldItem, @org.jetbrains.annotations.NotNull()
        Contact newItem) {
            // All four fields are compared with Objects.equals, so two nulls count as equal. A
            // change in any one field, such as a new mobile number under the same name, redraws
            // the row.
            return Objects.equals(oldItem.getName(), newItem.getName())
                    && Objects.equals(oldItem.getEmail(), newItem.getEmail())
                    && Objects.equals(oldItem.getMobile(), newItem.getMobile())
                    && Objects.equals(oldItem.getPhone(), newItem.getPhone());
        }

        private DiffCallback() {
            super();
        }
    }
}
