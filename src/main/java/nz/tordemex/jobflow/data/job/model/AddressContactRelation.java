/*
 * Reads one entry of an address's JSON contacts list, holding a contact id and whether that
 * contact is the primary one; there are no setters, so the values come from Gson parsing.
 */
package nz.tordemex.jobflow.data.job.model;

import com.google.gson.annotations.SerializedName;

public final class AddressContactRelation {
    @SerializedName(value = "contactId")
    private int contactId;
    @SerializedName(value = "primary")
    private boolean primary;

    public final int getContactId() {
        return contactId;
    }

    public final boolean isPrimary() {
        return primary;
    }
}
