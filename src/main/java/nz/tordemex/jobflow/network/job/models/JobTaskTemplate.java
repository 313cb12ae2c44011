/*
 * Task template with an optional id and a name, readable from Gson and passable between Android
 * components as a Parcelable. writeToParcel and the parcel constructor must keep the same order,
 * id then name, or the fields shift when unparceled.
 */
package nz.tordemex.jobflow.network.job.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class JobTaskTemplate implements Parcelable {
    /**
     * Android finds the creator through this public static field named CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR();
    @SerializedName("id")
    private Long id = Long.valueOf(0L);
    @SerializedName("name")
    private String name;

    public JobTaskTemplate(final Parcel parcel) {
        // readValue restores the type tag written by writeValue, so a null id comes back as null;
        // anything that is not a Long also becomes null.
        final Object value = parcel.readValue(Long.TYPE.getClassLoader());
        this.id = value instanceof Long ? (Long) value : null;
        this.name = parcel.readString();
    }

    public JobTaskTemplate() {
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeValue(this.id);
        parcel.writeString(this.name);
    }

    public static final class CREATOR implements Parcelable.Creator<JobTaskTemplate> {
        public CREATOR() {
        }

        @Override
        public JobTaskTemplate createFromParcel(final Parcel parcel) {
            return new JobTaskTemplate(parcel);
        }

        @Override
        public JobTaskTemplate[] newArray(final int size) {
            return new JobTaskTemplate[size];
        }

    }
}
