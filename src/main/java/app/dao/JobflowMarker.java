/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.dao;

public interface JobflowMarker {

}
