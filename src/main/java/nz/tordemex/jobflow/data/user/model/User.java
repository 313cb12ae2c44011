package nz.tordemex.jobflow.data.user.model;

import app.cache.base.BaseEntity;

import f.d.d.v.b_2;

import java.util.List;

/**
 * A user as read from serialized data; boxed and reference fields stay null when their key is
 * absent, so getIsLocked and getIsSuspended can return null, not false.
 */
public final class User extends BaseEntity
{
    @b_2( "uuid" )
    private String uuid;

    @b_2( "resourceId" )
    private Long resourceId;

    @b_2( "name" )
    private String name;

    @b_2( "country" )
    private String country;

    @b_2( "username" )
    private String username;

    /**
     * The first element's id feeds InflatedUser.hashCode, so reordering this list changes that
     * hash.
     */
    @b_2( "roles" )
    private List<Role> roles;

    @b_2( "archived" )
    private String archived;

    @b_2( "lastLoggedIn" )
    private String lastLoggedIn;

    @b_2( "passwordHashLastSet" )
    private String passwordHashLastSet;

    @b_2( "isSuspended" )
    private Boolean isSuspended;

    @b_2( "isLocked" )
    private Boolean isLocked;

    /**
     * The serialized key is subscriberUuid while the field and accessors use subscriberUuId;
     * renaming the field is safe, but the key must keep this spelling.
     */
    @b_2( "subscriberUuid" )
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
