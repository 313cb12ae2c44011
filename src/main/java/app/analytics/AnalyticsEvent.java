/*
 * Names the analytics events; each constant carries the string that Analytics.logEvent passes as
 * the event name, read through getValue.
 */
package app.analytics;

public enum AnalyticsEvent {
    ASSET_UPLOAD("AssetUpload"),
    ADD_JOB("AddJob"),
    ADD_TAK("AddTask"),
    ACCESS_CAMERA("AccessCamera"),
    ACCESS_FILES("AccessFiles"),
    NAVIGATION("Navigation"),
    TASK("Task"),
    LOG_OUT("LogOut"),
    LOG_IN("LogIn"),
    SYNCHRONIZE("Synchronize"),
    SEARCH("Search"),
    POST_ERROR("PostError"),
    UNAUTHORIZED("Unauthorized");

    private final String value;

    public final String getValue() {
        return value;
    }

    AnalyticsEvent(String value) {
        this.value = value;
    }
}
