/*
 * DAO type with no methods; the job template repository holds one.
 */
package app.dao;

public interface JobTemplateDao {
}
