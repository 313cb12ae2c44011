/*
 * Room entity and Gson model for a named resource with uuid, description, type, subtype and an
 * archived value, plus value equality and a DiffUtil callback for list updates.
 */
package nz.tordemex.jobflow.data.job.model

import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import app.cache.base.BaseEntity
import com.google.gson.annotations.SerializedName

@Entity(tableName = "resources")
class Resource : BaseEntity() {

	@SerializedName(value = "uuid")
	@ColumnInfo(name = "uuid")
	var uuid: String? = null

	@SerializedName(value = "name")
	@ColumnInfo(name = "name")
	var name: String? = null

	@SerializedName(value = "description")
	@ColumnInfo(name = "description")
	var description: String? = null

	@SerializedName(value = "type")
	@ColumnInfo(name = "type")
	var type: String? = null

	@SerializedName(value = "subType")
	@ColumnInfo(name = "subType")
	var subType: String? = null

	/** The resource's code, where the server gives one; not stored. */
	@SerializedName(value = "code")
	var code: String? = null

	@SerializedName(value = "archived")
	@ColumnInfo(name = "archived")
	var archived: String? = null

	/**
	 * Compares id and every column-annotated field but not code, so two resources that differ only
	 * in code are equal and DiffUtil treats them as unchanged.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (Resource::class.java != other?.javaClass) return false

		other as Resource

		if (id != other.id) return false
		if (uuid != other.uuid) return false
		if (name != other.name) return false
		if (description != other.description) return false
		if (type != other.type) return false
		if (subType != other.subType) return false
		if (archived != other.archived) return false

		return true
	}

	override fun hashCode(): Int {
		// Starts from uuid rather than id, unlike the field order in equals; both cover the same
		// fields, so equal resources still hash alike.
		var result = uuid?.hashCode() ?: 0
		result = 31 * result + id.hashCode()
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (type?.hashCode() ?: 0)
		result = 31 * result + (subType?.hashCode() ?: 0)
		result = 31 * result + (archived?.hashCode() ?: 0)
		return result
	}

	object DiffCallback : DiffUtil.ItemCallback<Resource>() {
		override fun areContentsTheSame(oldItem: Resource, newItem: Resource): Boolean {
			return oldItem == newItem
		}

		override fun areItemsTheSame(oldItem: Resource, newItem: Resource): Boolean {
			// Items match on id alone, so a uuid change under the same id shows as a content
			// change rather than a new item.
			return oldItem.id == newItem.id
		}
	}
}
