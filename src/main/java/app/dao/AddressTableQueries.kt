package app.dao

import nz.tordemex.jobflow.data.job.model.Address
import nz.tordemex.jobflow.data.job.model.AddressContactJoin
import nz.tordemex.jobflow.data.job.model.InflatedAddress

/**
 * The addresses table's queries that the Kotlin callers suspend on; AddressDao2 implements them
 * through SprayDao2.
 */
interface AddressTableQueries {
    suspend fun insertAddress(address: Address): Long

    suspend fun insertJoins(joins: List<AddressContactJoin>)

    /**
     * Null when no stored address has this id.
     */
    suspend fun getInflatedAddress(id: String): InflatedAddress?
}
