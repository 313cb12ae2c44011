@file:JvmName("DocketRequests")

package nz.tordemex.jobflow.network.tasktemplates.models

import com.google.android.gms.maps.model.LatLng
import java.util.UUID

/**
 * The alias makes the call below reach the class constructor rather than this function of the same
 * name.
 */
private typealias Request = DocketRequest

/**
 * The docket request as the docket screen's save builds it, by the names that it gives the
 * arguments: workingHours is the typed custom site (locationString), endTime the start, completedAt
 * the location (latLng) and resourceIds the resources.
 */
fun DocketRequest(
    taskTemplateId: Long,
    addressId: Long?,
    workingHours: String?,
    endTime: String?,
    completedAt: LatLng?,
    taskUuid: UUID,
    resourceIds: List<Long>
): DocketRequest = Request(taskTemplateId, addressId, workingHours, endTime, completedAt, taskUuid, resourceIds)
