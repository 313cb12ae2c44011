/*
 * Room entity and Gson model for one spray record: its task, paddocks, area, water, withholding
 * period, an embedded user and its product template relations. Read-only aliases expose these
 * fields under the names that list rows, the editor and DAO code read. equals and hashCode give
 * the record value identity.
 */
package nz.tordemex.jobflow.data.job.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import nz.tordemex.jobflow.data.user.model.User
import java.util.UUID

@Entity(tableName = "sprays",
	indices = [Index(value = ["taskId"]),
		Index(value = ["withholdingPeriod"]),
		Index(value = ["user"]),
		Index(value = ["uuid"])])
class Spray {

	/**
	 * Left at 0, the id is assigned by Room on insert; equals and hashCode include it, so a
	 * spray's hash changes once inserted and it should not sit in a hash set across an insert.
	 */
	@PrimaryKey(autoGenerate = true)
	@SerializedName(value = "id")
	@ColumnInfo(name = "id")
	var id: Int = 0

	@SerializedName(value = "taskId")
	@ColumnInfo(name = "taskId")
	var taskId: Int? = null

	@SerializedName(value = "taskUuid")
	var taskUuid: UUID? = null

	@SerializedName(value = "paddocks")
	var paddocks: String? = null
	@SerializedName(value = "comment")
	var comment: String? = null
	@SerializedName(value = "totalHectares")
	var totalHectares: Double? = null
	@SerializedName(value = "totalWater")
	var totalWater: Double? = null
	@SerializedName(value = "waterLitresPerHectare")
	var waterLitresPerHectare: Double? = null
	@SerializedName(value = "withholdingPeriod")
	var withholdingPeriod: Double? = null
	/**
	 * The user's fields are stored in this table as columns named with the user_ prefix.
	 */
	@SerializedName(value = "user")
	@Embedded(prefix = "user_")
	var user: User? = null


	@SerializedName(value = "products")
	var productTemplates: List<SprayProductTemplateRelation>? = null


	/**
	 * Each new instance gets a fresh random uuid, so two separately built sprays never compare
	 * equal until one's uuid is set from the other or from stored data.
	 */
	@SerializedName(value = "uuid")
	@ColumnInfo(name = "uuid")
	var uuid: UUID = UUID.randomUUID()

	var locallyCreated: Boolean = false

	var isTemporary: Boolean = false


	/**
	 * taskUuid, productTemplates, dirty and version are left out, so a change to any of them alone
	 * does not make two sprays unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (Spray::class.java != other?.javaClass) return false

		other as Spray

		if (id != other.id) return false
		if (taskId != other.taskId) return false
		if (paddocks != other.paddocks) return false
		if (comment != other.comment) return false
		if (totalHectares != other.totalHectares) return false
		if (totalWater != other.totalWater) return false
		if (waterLitresPerHectare != other.waterLitresPerHectare) return false
		if (withholdingPeriod != other.withholdingPeriod) return false
		if (user != other.user) return false
		if (uuid != other.uuid) return false
		if (locallyCreated != other.locallyCreated) return false
		if (isTemporary != other.isTemporary) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id
		result = 31 * result + (taskId ?: 0)
		result = 31 * result + (paddocks?.hashCode() ?: 0)
		result = 31 * result + (comment?.hashCode() ?: 0)
		result = 31 * result + (totalHectares?.hashCode() ?: 0)
		result = 31 * result + (totalWater?.hashCode() ?: 0)
		result = 31 * result + (waterLitresPerHectare?.hashCode() ?: 0)
		result = 31 * result + (withholdingPeriod?.hashCode() ?: 0)
		result = 31 * result + (user?.hashCode() ?: 0)
		result = 31 * result + uuid.hashCode()
		result = 31 * result + locallyCreated.hashCode()
		result = 31 * result + isTemporary.hashCode()
		return result
	}

	// The names that SprayDaoController and the generated DAO code use.
	val relations: List<SprayProductTemplateRelation>?
		get() = productTemplates

	fun isLocallyCreated(): Boolean = locallyCreated

	// The names that the spray list's rows read: paddocks, water used and withholding period.
	val name: String?
		get() = paddocks
	/**
	 * price and waterUsed both read totalWater, so a row's price and the editor's water used are
	 * always the same figure.
	 */
	val price: Double?
		get() = totalWater
	val quantity: Double?
		get() = withholdingPeriod

	// The names that the spray editor reads and its presenter writes.
	val size: Double?
		get() = totalHectares
	val waterUsed: Double?
		get() = totalWater
	/**
	 * Unlike relations, this alias can also be written, and it sets the same productTemplates
	 * field.
	 */
	var productTemplateRelations: List<SprayProductTemplateRelation>?
		get() = productTemplates
		set(value) { productTemplates = value }

	/** Marks a spray made or changed on the device, not yet posted. */
	var dirty: Boolean = false

	/** The spray's version; a posted edit carries 0. */
	var version: Int? = null
}
