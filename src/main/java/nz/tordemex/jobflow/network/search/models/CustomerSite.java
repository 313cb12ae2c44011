/*
 * Holds one customer site as Gson parses it: name, address and id, each left null when its JSON
 * key is absent.
 */
package nz.tordemex.jobflow.network.search.models;

import com.google.gson.annotations.SerializedName;

public final class CustomerSite {

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    /**
     * Boxed Long, so a missing id stays null instead of becoming 0.
     */
    @SerializedName("id")
    private Long id;

    public CustomerSite() {
        super();
    }

    public String getAddress() {
        return this.address;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

}
