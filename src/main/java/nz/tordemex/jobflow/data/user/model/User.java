/*
 * Holds one user account as read from JSON by Gson: names, country, login and password timestamps,
 * lock and suspension flags, subscriber uuid and a list of roles, on top of BaseEntity's id. Every
 * field but roles has a plain getter and setter; roles can only be read.
 */
package nz.tordemex.jobflow.data.user.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class User extends BaseEntity
{
    @SerializedName( "uuid" )
    private String uuid;

    /**
     * Boxed Long, so it is null whenever the JSON omits resourceId.
     */
    @SerializedName( "resourceId" )
    private Long resourceId;

    @SerializedName( "name" )
    private String name;

    @SerializedName( "country" )
    private String country;

    @SerializedName( "username" )
    private String username;

    /**
     * No setter exists, so this is filled only by deserialization; InflatedUser.hashCode reads the
     * id of its first element.
     */
    @SerializedName( "roles" )
    private List<Role> roles;

    /**
     * archived, lastLoggedIn and passwordHashLastSet stay as the raw JSON strings; nothing here
     * parses them into times.
     */
    @SerializedName( "archived" )
    private String archived;

    @SerializedName( "lastLoggedIn" )
    private String lastLoggedIn;

    @SerializedName( "passwordHashLastSet" )
    private String passwordHashLastSet;

    /**
     * Boxed Booleans stay null when the JSON omits the key, so callers of getIsSuspended and
     * getIsLocked must handle three states, not two.
     */
    @SerializedName( "isSuspended" )
    private Boolean isSuspended;

    @SerializedName( "isLocked" )
    private Boolean isLocked;

    /**
     * The JSON key is subscriberUuid while the field and its accessors spell it subscriberUuId;
     * Gson goes by the annotation, so only the annotation's spelling matters when parsing.
     */
    @SerializedName( "subscriberUuid" )
    private String subscriberUuId;

    public final String getArchived()
    {
        return archived;
    }

    public final String getCountry()
    {
        return country;
    }

    public final String getLastLoggedIn()
    {
        return lastLoggedIn;
    }

    public final String getName()
    {
        return name;
    }

    public final String getPasswordHashLastSet()
    {
        return passwordHashLastSet;
    }

    public final Long getResourceId()
    {
        return resourceId;
    }

    public final List<Role> getRoles()
    {
        return roles;
    }

    public final String getSubscriberUuId()
    {
        return subscriberUuId;
    }

    public final String getUsername()
    {
        return username;
    }

    public final String getUuid()
    {
        return uuid;
    }

    public final Boolean getIsLocked() { return isLocked; }

    public final Boolean getIsSuspended() {
        return isSuspended;
    }

    public final void setArchived( String value)
    {
        archived = value;
    }

    public final void setCountry( String value)
    {
        country = value;
    }

    public final void setLastLoggedIn( String value)
    {
        lastLoggedIn = value;
    }

    public final void setIsLocked( Boolean value)
    {
        isLocked = value;
    }

    public final void setName( String value)
    {
        name = value;
    }

    public final void setPasswordHashLastSet( String value)
    {
        passwordHashLastSet = value;
    }

    public final void setResourceId( Long value)
    {
        resourceId = value;
    }

    public final void setSubscriberUuId( String value)
    {
        subscriberUuId = value;
    }

    public final void setIsSuspended( Boolean value)
    {
        isSuspended = value;
    }

    public final void setUsername( String value)
    {
        username = value;
    }

    public final void setUuid( String value)
    {
        uuid = value;
    }
}
