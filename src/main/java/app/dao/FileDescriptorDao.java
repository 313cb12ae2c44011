/*
 * Declares a DAO type that adds nothing beyond what FileDescriptorQueries declares.
 */
package app.dao;

public interface FileDescriptorDao extends FileDescriptorQueries {
}
