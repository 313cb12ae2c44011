/*
 * Gives each result kind the string Analytics.logEvent stores under the bundle's content_type key.
 */
package app.analytics;

public enum ResultStatus {
    ACTION("Action"),
    ERROR("Error"),
    SUCCESS("Success");
    private final String value;

    public final String getValue() {
        return value;
    }

    ResultStatus(String value) {
        this.value = value;
    }
}
