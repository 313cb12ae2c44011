/*
 * Holds one file's metadata for JSON mapping by Gson, with getters and setters as its only
 * behaviour. Gson builds it through the implicit no-argument constructor, so the field
 * initialisers run first and any JSON keys that are present then overwrite them. Keys missing from
 * the payload leave the two random UUIDs and the zero size in place.
 */
package nz.tordemex.jobflow.data.job.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class FileDescriptor {

    @SerializedName("id")
    private int id;

    @SerializedName("uuid")
    private String uuid = UUID.randomUUID().toString();
    @SerializedName("fileUuid")
    private String fileUuid = UUID.randomUUID().toString();
    @SerializedName("size")
    private Long size = 0L;

    @SerializedName("fileId")
    private Integer fileId;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("description")
    private String description;
    @SerializedName("fileName")
    private String fileName;

    private String localFilePath;

    /** The site a file's row names under it; the file lists show it when there is one. */
    private String address;

    public final String getAddress() {
        return this.address;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getFileId() {
        return this.fileId;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getFileUuid() {
        return this.fileUuid;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLocalFilePath() {
        return this.localFilePath;
    }

    public final Long getSize() {
        return this.size;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public final void setSize(Long size) {
        this.size = size;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
