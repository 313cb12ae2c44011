/*
 * Marker view contract for attachments screen events, adding no members.
 */
package app.jobflow.attachments;

import app.ui.base.ViewContract;

public interface AttachmentsEvents extends ViewContract {
}
