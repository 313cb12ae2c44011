package app.main.core.ui.taskfinish

/** The finish screen's presenter contract, under the name the screen imports it by. */
typealias TaskFinishPresenter = app.taskfinish.contract.TaskFinishPresenter
