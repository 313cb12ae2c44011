package app.main.core.data.sync

/** The sync queue's controller, under the name the finish screen imports it by. */
typealias SyncDaoController = app.cache.sync.SyncActionDaoController
