/*
 * Holds one product-template entry for a spray, with its name, rate, unit and whether the customer
 * supplies it, as a cached entity. Gson fills the five annotated fields from JSON, while sprayUuid
 * and locallyCreated have no serialized name and are set in code. Equality and hashing cover all
 * seven constructor fields but not the id inherited from BaseEntity. DiffCallback uses that id to
 * match list rows and the field-wise equality to decide whether a row needs redrawing.
 */
package nz.tordemex.jobflow.data.job.model

import app.cache.base.BaseEntity
import com.google.gson.annotations.SerializedName
import androidx.recyclerview.widget.DiffUtil
import java.util.UUID

class SprayProductTemplateRelation(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("productTemplateId")
    var productTemplateId: Int? = null,
    @SerializedName("rate")
    var rate: Double? = null,
    @SerializedName("suppliedByCustomer")
    var suppliedByCustomer: Boolean? = null,
    @SerializedName("unit")
    var unit: String? = null,
    var sprayUuid: UUID? = null,
    var locallyCreated: Boolean = false
) : BaseEntity() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain instance,
        // even with identical fields.
        if (javaClass != other?.javaClass) return false

        other as SprayProductTemplateRelation

        if (name != other.name) return false
        if (productTemplateId != other.productTemplateId) return false
        if (rate != other.rate) return false
        if (suppliedByCustomer != other.suppliedByCustomer) return false
        if (unit != other.unit) return false
        if (sprayUuid != other.sprayUuid) return false
        // The id from BaseEntity is left out, so two rows with different ids but the same fields
        // are equal.
        return locallyCreated == other.locallyCreated
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        // An Int's hash is its own value, so productTemplateId 5 with a null name gives 31 * 0 + 5
        // = 5 here; null counts as 0.
        result = 31 * result + (productTemplateId ?: 0)
        result = 31 * result + (rate?.hashCode() ?: 0)
        result = 31 * result + (suppliedByCustomer?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (sprayUuid?.hashCode() ?: 0)
        result = 31 * result + locallyCreated.hashCode()
        return result
    }

    object DiffCallback : DiffUtil.ItemCallback<SprayProductTemplateRelation>() {
        // compares the whole entries
        override fun areContentsTheSame(
            oldItem: SprayProductTemplateRelation,
            newItem: SprayProductTemplateRelation
        ): Boolean {
            // Uses equals above, so a change in id alone does not count as a content change.
            return oldItem == newItem
        }

        // compares the entity ids
        override fun areItemsTheSame(
            oldItem: SprayProductTemplateRelation,
            newItem: SprayProductTemplateRelation
        ): Boolean {
            // Two entries count as the same row only when their BaseEntity ids match, whatever
            // their other fields hold.
            return oldItem.id == newItem.id
        }

    }

    // The name that the generated DAO code reads the flag by.
    fun isLocallyCreated(): Boolean = locallyCreated
}
