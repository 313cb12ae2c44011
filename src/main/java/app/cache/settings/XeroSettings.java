package app.cache.settings;

import app.cache.base.BaseEntity;

/**
 * Cached settings; every flag is a nullable Boolean, so an absent value stays null instead of
 * false.
 */
public final class XeroSettings extends BaseEntity {

    @f.d.d.v.b_2("apiAccessEnabled") 
    private Boolean apiAccessEnabled;

    @f.d.d.v.b_2("invoicingEnabled") 
    private Boolean invoicingEnabled;

    @f.d.d.v.b_2("invoicerType") 
    private String invoicerType;

    @f.d.d.v.b_2("isXeroCustomer") 
    private Boolean xeroCustomer;
    
    @f.d.d.v.b_2("useGlCodeOverrides") 
    private Boolean useGlCodeOverrides;

    @f.d.d.v.b_2("mobileConfig")
    private MobileConfig mobileConfig;

}
