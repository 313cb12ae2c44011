/*
 * Holds one task template read from JSON by Gson, with each field filled from the key in its
 * SerializedName and reached through plain getters and setters on top of BaseEntity's own fields.
 */
package nz.tordemex.jobflow.data.tasktemplate.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class TaskTemplate extends BaseEntity
{
    /**
     * Typed as UUID, unlike the String uuid fields on the user and time sheet models, so Gson must
     * parse the JSON value as a UUID rather than copy the text.
     */
    @SerializedName( "uuid" )
    private UUID uuid;

    @SerializedName( "cardType" )
    private String cardType;

    @SerializedName( "name" )
    private String name;

    @SerializedName( "unit" )
    private String unit;

    public final String getCardType()
    {
        return cardType;
    }

    public final String getName()
    {
        return name;
    }

    public final String getUnit()
    {
        return unit;
    }

    public final UUID getUuid()
    {
        return uuid;
    }

    public final void setCardType( String value)
    {
        cardType = value;
    }

    public final void setName( String value)
    {
        name = value;
    }

    public final void setUnit( String value)
    {
        unit = value;
    }

    public final void setUuid( UUID value)
    {
        uuid = value;
    }
}
