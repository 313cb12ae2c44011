package app.common;

import e.s.b0;

/**
 * Shared paging settings built once when the class loads.
 */
public final class PagingDefaults {

  public static final b0.c pagingConfig;
  public static final PagingDefaults INSTANCE;

  static {
    INSTANCE = new PagingDefaults();
    // Page size, prefetch distance and initial load are each 50 and placeholders are on; the
    // maximum is unbounded.
    pagingConfig = new b0.c(50, 50, true, 50, Integer.MAX_VALUE);
  }
}
