/*
 * Links a customer id to an address id, with a flag for the default address; Gson fills each field
 * and leaves it null when the key is absent.
 */
package nz.tordemex.jobflow.network.search.models;

import com.google.gson.annotations.SerializedName;

public final class CustomerSiteLink {

    @SerializedName("customerId")
    private Long customerId;

    @SerializedName("addressId")
    private Long addressId;

    /**
     * Boxed Boolean, so null (key missing) stays distinct from false.
     */
    @SerializedName("isDefault")
    private Boolean isDefault;

    public CustomerSiteLink() {
        super();
    }

    public Long getAddressId() {
        return this.addressId;
    }

    public Boolean getIsDefault() {
        return this.isDefault;
    }

}
