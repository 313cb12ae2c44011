/*
 * Wraps one search hit. Gson fills the id, score, highlights, a type tag from "@type" and the
 * parsed object from "object", typed by T. The DiffUtil callbacks read only the id and the result.
 */
package nz.tordemex.jobflow.network.search.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchHitContract<T extends SearchResult> {

    @SerializedName("@type")
    private String resultType;

    @SerializedName("id")
    private Long id;

    /**
     * Null when the JSON has no "object" key; each diff callback checks for this before reading
     * fields.
     */
    @SerializedName("object")
    private T result;

    @SerializedName("score")
    private Double score;

    @SerializedName("highlights")
    private List<SearchHitHighlight> highlights;

    public SearchHitContract() {
        super();
    }

    public Long getId() {
        return this.id;
    }

    public T getResult() {
        return this.result;
    }

}
