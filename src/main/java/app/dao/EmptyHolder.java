/*
 * Declares no fields or methods, so instances carry no state.
 */
package app.dao;

public class EmptyHolder {
}
