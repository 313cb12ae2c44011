package app.work.db;

import app.common.AppCoroutineScope;

import i.p.f_2;
import i.s.c.k_2;

/**
 * Holds the DAO for post work and runs its coroutines in the app's default context.
 */
public final class PostWorkRepository implements AppCoroutineScope {
    public final PostWorkDao postWorkDao;

    public PostWorkRepository(PostWorkDao postWorkDao) {
        // Fails fast on a null DAO rather than later at first use.
        k_2.f(postWorkDao, "postWorkDao");
        this.postWorkDao = postWorkDao;
    }

    @Override
    public f_2 getCoroutineContext() {
        return AppCoroutineScope.ViewUtils.defaultContext();
    }
}
