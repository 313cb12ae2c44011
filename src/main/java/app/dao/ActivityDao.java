/*
 * Declares no members of its own and only inherits the WeatherReportInsert contract.
 */
package app.dao;

public interface ActivityDao extends WeatherReportInsert {
}
