/*
 * Account settings that Gson reads from and writes to JSON, each field under its SerializedName
 * key, with an integer id inherited from BaseEntity.
 */
package app.cache.settings;

import app.cache.base.BaseEntity;

public final class XeroSettings extends BaseEntity {

    @com.google.gson.annotations.SerializedName("apiAccessEnabled") 
    private Boolean apiAccessEnabled;

    @com.google.gson.annotations.SerializedName("invoicingEnabled") 
    private Boolean invoicingEnabled;

    @com.google.gson.annotations.SerializedName("invoicerType") 
    private String invoicerType;

    /**
     * The Java field xeroCustomer maps to the JSON key isXeroCustomer; like the other boxed
     * fields, it stays null when Gson finds no such key.
     */
    @com.google.gson.annotations.SerializedName("isXeroCustomer") 
    private Boolean xeroCustomer;
    
    @com.google.gson.annotations.SerializedName("useGlCodeOverrides") 
    private Boolean useGlCodeOverrides;

    @com.google.gson.annotations.SerializedName("mobileConfig")
    private MobileConfig mobileConfig;

}
