/*
 * A queued sync action stored in sync_actions; each new instance gets a random uuid, the current
 * instant and empty action and type strings.
 */
package app.cache.sync;

import app.cache.base.BaseEntity;

import java.util.UUID;

public final class SyncAction extends BaseEntity {

    public UUID uuid;

    public String action = "";

    public String type = "";

    public org.threeten.bp.Instant timestamp;

    public boolean isComplete;

    public SyncAction() {
        this.uuid = UUID.randomUUID();
        this.action = "";
        this.timestamp = org.threeten.bp.Instant.now();
        this.type = "";
    }
}
