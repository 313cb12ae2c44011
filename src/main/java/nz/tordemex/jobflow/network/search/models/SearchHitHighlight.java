/*
 * Declares an empty class, used as the element type of the highlights list on SearchHitContract.
 */
package nz.tordemex.jobflow.network.search.models;

public final class SearchHitHighlight {

}
