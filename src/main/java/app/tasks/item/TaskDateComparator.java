/*
 * Orders items by `getCreatedAt()` using Kotlin's `compareValues`, which sorts null before
 * non-null; each item is cast to `ActivityLog`.
 */
package app.tasks.item;

import java.util.Comparator;

import nz.tordemex.jobflow.data.job.model.ActivityLog;

public final class TaskDateComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T task1, T task2) {
    return kotlin.comparisons.ComparisonsKt.compareValues(((ActivityLog) task1).getCreatedAt(),
        ((ActivityLog) task2).getCreatedAt());
  }
}
