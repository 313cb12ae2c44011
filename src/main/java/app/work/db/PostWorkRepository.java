package app.work.db;

import app.common.AppCoroutineScope;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the DAO for post work and runs its coroutines in the app's default context.
 */
public final class PostWorkRepository implements AppCoroutineScope {
    public final PostWorkDao postWorkDao;

    public PostWorkRepository(PostWorkDao postWorkDao) {
        // Fails fast on a null DAO rather than later at first use.
        Intrinsics.checkNotNullParameter(postWorkDao, "postWorkDao");
        this.postWorkDao = postWorkDao;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.defaultContext();
    }
}
