/*
 * Declares an empty final class that has no fields or methods.
 */
package nz.tordemex.jobflow.network.search.models;

public final class SearchHitContractKt {

}
