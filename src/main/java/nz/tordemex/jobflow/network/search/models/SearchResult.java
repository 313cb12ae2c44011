/*
 * Base type for every search result here, holding name, code, details, email, mobile and phone,
 * which Gson fills from JSON. The getters are final, so subclasses cannot change how name and code
 * are read. SiteSearchResult compares rows through getName.
 */
package nz.tordemex.jobflow.network.search.models;

import com.google.gson.annotations.SerializedName;

public abstract class SearchResult {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("details")
    private String details;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("phone")
    private String phone;

    public SearchResult() {
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

}
