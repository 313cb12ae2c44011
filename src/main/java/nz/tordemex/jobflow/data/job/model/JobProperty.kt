/*
 * Room row and Gson model for one named, typed property value tied to a job by jobId, with value
 * equality and a DiffUtil callback for list updates.
 */
package nz.tordemex.jobflow.data.job.model

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.Index
import app.cache.base.BaseEntity
import com.google.gson.annotations.SerializedName

@Entity(tableName = "jobProperties", indices = arrayOf(Index(value = ["jobId"])))
class JobProperty : BaseEntity() {

	@SerializedName(value = "name")
	var name: String? = null

	@SerializedName(value = "type")
	var type: String? = null

	@SerializedName(value = "value")
	var value: String? = null

	@SerializedName(value = "jobId")
	var jobId: Int? = null


	// Compares only name, type, value and jobId and leaves out the inherited id, so rows with
	// different ids but the same content are equal.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (JobProperty::class.java != other?.javaClass) return false

		other as JobProperty

		if (name != other.name) return false
		if (type != other.type) return false
		if (value != other.value) return false
		if (jobId != other.jobId) return false

		return true
	}

	override fun hashCode(): Int {
		var result = name?.hashCode() ?: 0
		result = 31 * result + (type?.hashCode() ?: 0)
		result = 31 * result + (value?.hashCode() ?: 0)
		result = 31 * result + (jobId ?: 0)
		return result
	}

	object DiffCallback : DiffUtil.ItemCallback<JobProperty>() {
		override fun areContentsTheSame(oldItem: JobProperty, newItem: JobProperty): Boolean {
			return oldItem == newItem
		}

		/**
		 * Identity is the inherited id while content uses equals, so a changed field under the
		 * same id is redrawn rather than treated as a new item.
		 */
		override fun areItemsTheSame(oldItem: JobProperty, newItem: JobProperty): Boolean {
			return oldItem.id == newItem.id
		}

	}

	// The names that the generated DAO code sets the columns by.
	fun h(value: String?) { name = value }
	fun i(value: String?) { type = value }
	fun j(value: String?) { this.value = value }
	fun g(value: Int?) { jobId = value }
}
