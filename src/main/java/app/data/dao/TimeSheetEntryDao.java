/*
 * Declares the time sheet entry DAO by reusing TimeSheetEntryQueries unchanged.
 */
package app.data.dao;

public interface TimeSheetEntryDao extends TimeSheetEntryQueries {
}
