/*
 * Carries only what PageParams declares and adds no fields or methods of its own.
 */
package nz.tordemex.jobflow.network.tasks.models;

import app.network.core.PageParams;

public final class MyTasksResponse extends PageParams {
}
