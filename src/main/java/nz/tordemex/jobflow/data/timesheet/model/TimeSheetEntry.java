/*
 * Carries one time sheet entry, filled by Gson from the JSON keys named on its fields: user id,
 * start and stop instants, break minutes, notes, review status, reviewer and override details. A
 * random uuid is assigned when the object is built, and a locallyCreated flag sits outside the
 * named JSON keys. The nested DiffCallback tells a RecyclerView adapter when two entries are the
 * same row and when that row's shown values have changed.
 */
package nz.tordemex.jobflow.data.timesheet.model;

import app.cache.base.BaseEntity;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import org.threeten.bp.Instant;

import nz.tordemex.jobflow.data.user.model.User;

public final class TimeSheetEntry extends BaseEntity
{
    /**
     * Set to a random UUID string by the field initializer, so an entry made with new has an
     * identifier at once; Gson runs this no-argument construction too and then replaces the value
     * when the JSON carries a uuid key.
     */
    @SerializedName( "uuid" )
    private String uuid = UUID.randomUUID().toString();

    @SerializedName( "userId" )
    private Integer userId;

    @SerializedName( "breakMinutes" )
    private Integer breakMinutes;

    @SerializedName( "message" )
    private String message;

    @SerializedName( "notes" )
    private String notes;

    @SerializedName( "confirmed" )
    private String confirmed;

    @SerializedName( "created" )
    private String created;

    @SerializedName( "override" )
    private Integer override;

    @SerializedName( "overrideReason" )
    private String overrideReason;

    @SerializedName( "status" )
    private String status;

    @SerializedName( "reviewer" )
    private User reviewer;

    @SerializedName( "start" )
    private Instant start;

    @SerializedName( "stop" )
    private Instant stop;

    @SerializedName( "type" )
    private String type;

    /**
     * Has no SerializedName, unlike every other field here, and is changed only through
     * setLocallyCreated; both isLocallyCreated and getLocallyCreated return it unchanged.
     */
    private boolean locallyCreated;

    public final Integer getBreakMinutes()
    {
        return breakMinutes;
    }

    public final String getConfirmed()
    {
        return confirmed;
    }

    // The name the DAO binds the confirmation under.
    public final String isConfirmed()
    {
        return getConfirmed();
    }

    public final String getCreated()
    {
        return created;
    }

    public final boolean isLocallyCreated()
    {
        return locallyCreated;
    }

    // The name the time sheet form reads it under.
    public final boolean getLocallyCreated()
    {
        return locallyCreated;
    }

    public final String getMessage()
    {
        return message;
    }

    public final String getNotes()
    {
        return notes;
    }

    public final Integer getOverride()
    {
        return override;
    }

    public final String getOverrideReason()
    {
        return overrideReason;
    }

    public final Instant getStart()
    {
        return start;
    }

    public final String getStatus()
    {
        return status;
    }

    public final Instant getStop()
    {
        return stop;
    }

    public final String getType()
    {
        return type;
    }

    public final Integer getUserId()
    {
        return userId;
    }

    public final String getUuid()
    {
        return uuid;
    }

    public final void setBreakMinutes( Integer value)
    {
        breakMinutes = value;
    }

    public final void setConfirmed( String value)
    {
        confirmed = value;
    }

    public final void setCreated( String value)
    {
        created = value;
    }

    public final void setLocallyCreated( boolean value)
    {
        locallyCreated = value;
    }

    public final void setMessage( String value)
    {
        message = value;
    }

    public final void setNotes( String value)
    {
        notes = value;
    }

    public final void setOverride( Integer value)
    {
        override = value;
    }

    public final void setOverrideReason( String value)
    {
        overrideReason = value;
    }

    public final void setStart( Instant value)
    {
        start = value;
    }

    public final void setStatus( String value)
    {
        status = value;
    }

    public final void setStop( Instant value)
    {
        stop = value;
    }

    public final void setType( String value)
    {
        type = value;
    }

    public final void setUserId( Integer value)
    {
        userId = value;
    }

    public final void setUuid( String value)
    {
        uuid = value;
    }

    /**
     * Stateless, so the single INSTANCE can be shared by every list that shows time sheet entries.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<TimeSheetEntry>
    {
        public static final DiffCallback INSTANCE = new DiffCallback();

        /**
         * Reports unchanged only when id, start, stop and break minutes all match;
         * Intrinsics.areEqual is a null-safe equals, so two null stops count as equal. Example:
         * same id and start but stop moved from 16:00 to 16:30 gives false and the row is rebound,
         * while a change only to notes, message or status gives true and the row keeps what it
         * showed.
         */
        @Override // e.t.b.q.e_2
        public boolean areContentsTheSame( TimeSheetEntry oldItem, TimeSheetEntry newItem )
        {
            // These throw, naming the parameter, if DiffUtil passes a null entry.
            Intrinsics.checkNotNullParameter( oldItem, "oldItem" );
            Intrinsics.checkNotNullParameter( newItem, "newItem" );
            return oldItem.getId() == newItem.getId() && Intrinsics.areEqual( oldItem.getStart(), newItem.getStart() ) && Intrinsics.areEqual( oldItem.getStop(), newItem.getStop()) && Intrinsics.areEqual( oldItem.getBreakMinutes(), newItem.getBreakMinutes());
        }

        /**
         * Same row means same BaseEntity id; the uuid and every other field are ignored here.
         */
        @Override // e.t.b.q.e_2
        public boolean areItemsTheSame( TimeSheetEntry oldItem, TimeSheetEntry newItem )
        {
            Intrinsics.checkNotNullParameter( oldItem, "oldItem" );
            Intrinsics.checkNotNullParameter( newItem, "newItem" );
            return oldItem.getId() == newItem.getId();
        }
    }
}
