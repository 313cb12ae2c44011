/*
 * Room view joining each jobSiteNotes row to its site's siteNotes row by siteId. The left join
 * keeps job notes whose site has no note and leaves siteNote null for them.
 */
package nz.tordemex.jobflow.data.job.model

import androidx.recyclerview.widget.DiffUtil
import androidx.room.DatabaseView

@DatabaseView("SELECT jobSiteNotes.siteId AS siteId, siteNotes.note as siteNote,* FROM jobSiteNotes LEFT JOIN siteNotes ON jobSiteNotes.siteId=siteNotes.siteId")
data class JobSiteNotesView(
	val jobId: Long,
	val siteId: Long,
	val siteName: String?,
	val jobSiteNote: String?,
	val siteNote: String?
) {
	/**
	 * Compares the same five fields that the data class would, so equality rests on content alone.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (JobSiteNotesView::class.java != other?.javaClass) return false

		other as JobSiteNotesView

		if (jobId != other.jobId) return false
		if (siteId != other.siteId) return false
		if (siteName != other.siteName) return false
		if (jobSiteNote != other.jobSiteNote) return false
		if (siteNote != other.siteNote) return false

		return true
	}

	override fun hashCode(): Int {
		var result = jobId.hashCode()
		result = 31 * result + siteId.hashCode()
		result = 31 * result + (siteName?.hashCode() ?: 0)
		result = 31 * result + (jobSiteNote?.hashCode() ?: 0)
		result = 31 * result + (siteNote?.hashCode() ?: 0)
		return result
	}

	object DiffCallback : DiffUtil.ItemCallback<JobSiteNotesView>() {
		override fun areContentsTheSame(oldItem: JobSiteNotesView, newItem: JobSiteNotesView): Boolean {
			return oldItem == newItem
		}

		override fun areItemsTheSame(oldItem: JobSiteNotesView, newItem: JobSiteNotesView): Boolean {

			// A row is the same item only when both siteId and jobId match, so the same site under
			// two jobs counts as two items.
			return oldItem.siteId == newItem.siteId && oldItem.jobId == newItem.jobId
		}

	}

}
