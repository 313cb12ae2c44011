package nz.tordemex.jobflow.data.timesheet.model;

import app.cache.base.BaseEntity;

import e.t.b.q;

import f.d.d.v.b_2;

import i.s.c.k_2;

import java.util.UUID;

import n.a.a.e_2;

import nz.tordemex.jobflow.data.user.model.User;

/**
 * One timesheet entry for a user; every field but locallyCreated carries a serialized key, so
 * locallyCreated is never read from or written to that form.
 */
public final class TimeSheetEntry extends BaseEntity
{
    @b_2( "uuid" )
    private String uuid = UUID.randomUUID().toString();

    @b_2( "userId" )
    private Integer userId;

    @b_2( "breakMinutes" )
    private Integer breakMinutes;

    @b_2( "message" )
    private String message;

    @b_2( "notes" )
    private String notes;

    @b_2( "confirmed" )
    private String confirmed;

    @b_2( "created" )
    private String created;

    @b_2( "override" )
    private Integer override;

    @b_2( "overrideReason" )
    private String overrideReason;

    @b_2( "status" )
    private String status;

    @b_2( "reviewer" )
    private User reviewer;

    @b_2( "start" )
    private e_2 start;

    @b_2( "stop" )
    private e_2 stop;

    @b_2( "type" )
    private String type;

    /**
     * Not annotated, so a deserialized entry always starts false; only setLocallyCreated changes
     * it.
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

    public final String getCreated()
    {
        return created;
    }

    public final boolean isLocallyCreated()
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

    public final e_2 getStart()
    {
        return start;
    }

    public final String getStatus()
    {
        return status;
    }

    public final e_2 getStop()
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

    public final void setStart( e_2 value)
    {
        start = value;
    }

    public final void setStatus( String value)
    {
        status = value;
    }

    public final void setStop( e_2 value)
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
     * Diff rules for lists of entries: rows match by id, and a matched row is redrawn only when
     * start, stop or break minutes differ.
     */
    public static final class DiffCallback extends q.e_2<TimeSheetEntry>
    {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override // e.t.b.q.e_2
        public boolean a( TimeSheetEntry oldItem, TimeSheetEntry newItem )
        {
            k_2.f( oldItem, "oldItem" );
            k_2.f( newItem, "newItem" );
            // Ids are compared with ==, so getId must return a primitive for this to compare
            // values; message, notes, status and the other fields are ignored, so changing only
            // those leaves the row unchanged.
            return oldItem.getId() == newItem.getId() && k_2.b( oldItem.getStart(), newItem.getStart() ) && k_2.b( oldItem.getStop(), newItem.getStop()) && k_2.b( oldItem.getBreakMinutes(), newItem.getBreakMinutes());
        }

        @Override // e.t.b.q.e_2
        public boolean b( TimeSheetEntry oldItem, TimeSheetEntry newItem )
        {
            k_2.f( oldItem, "oldItem" );
            k_2.f( newItem, "newItem" );
            // Same item when ids match, whatever else differs.
            return oldItem.getId() == newItem.getId();
        }
    }
}
