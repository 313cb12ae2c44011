/*
 * Holds one role, with description, label and name filled by Gson from their JSON keys on top of
 * BaseEntity's fields.
 */
package nz.tordemex.jobflow.data.user.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

public final class Role extends BaseEntity
{
    @SerializedName( "description" )
    private String description;

    @SerializedName( "label" )
    private String label;

    @SerializedName( "name" )
    private String name;

    /**
     * Carries no SerializedName, unlike the other fields, and is set only through setUserId.
     */
    private Integer userId;

    public final String getDescription()
    {
        return description;
    }

    public final String getLabel()
    {
        return label;
    }

    public final String getName()
    {
        return name;
    }

    public final Integer getUserId()
    {
        return userId;
    }

    public final void setDescription( String value)
    {
        description = value;
    }

    public final void setLabel( String value)
    {
        label = value;
    }

    public final void setName( String value)
    {
        name = value;
    }

    public final void setUserId( Integer value)
    {
        userId = value;
    }
}
