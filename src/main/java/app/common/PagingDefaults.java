package app.common;

import androidx.paging.PagedList;

/**
 * Shared paging settings built once when the class loads.
 */
public final class PagingDefaults {

  public static final PagedList.Config pagingConfig;
  public static final PagingDefaults INSTANCE;
  /** The same object and settings under the names that the activity log and spray presenter use. */
  public static final PagingDefaults instance;
  public static final PagedList.Config CONFIG;

  static {
    INSTANCE = new PagingDefaults();
    // Page size, prefetch distance and initial load are each 50 and placeholders are on; the
    // maximum is unbounded.
    pagingConfig = new PagedList.Config.Builder().setPageSize(50).setPrefetchDistance(50).setEnablePlaceholders(true).setInitialLoadSizeHint(50).setMaxSize(Integer.MAX_VALUE).build();
    instance = INSTANCE;
    CONFIG = pagingConfig;
  }
}
