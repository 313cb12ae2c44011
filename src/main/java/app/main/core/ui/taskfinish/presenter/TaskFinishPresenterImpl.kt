package app.main.core.ui.taskfinish.presenter

/** The finish screen's presenter, under the name the screen imports it by. */
typealias TaskFinishPresenterImpl = app.taskfinish.presenter.TaskFinishPresenter
