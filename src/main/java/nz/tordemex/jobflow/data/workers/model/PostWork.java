/*
 * Plain holder for a work item's id, type, input data, uniqueness flag and creation time.
 */
package nz.tordemex.jobflow.data.workers.model;

@SuppressWarnings("unused")
public final class PostWork {
    private long id;

    private String workType;

    private String inputData;

    private boolean unique;

    private String createdAt;
}
