/*
 * Empty final class; the type of XeroSettings' mobileConfig field.
 */
package app.cache.settings;

public final class MobileConfig {
}
