package app.findjob.view;

/**
 * Represents the possible kinds of a search hit; each kind gets its own icon
 * in the resource list.
 */
public enum ResourceType {

	/**
	 * This field represents a worker search hit.
	 */
	WORKER,

	/**
	 * This field represents a vehicle search hit.
	 */
	VEHICLE,

	/**
	 * This field represents an implement search hit.
	 */
	IMPLEMENT;

}
