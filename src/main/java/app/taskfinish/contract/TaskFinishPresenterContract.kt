package app.taskfinish.contract

/** The finish screen's presenter contract, under the name its implementation gives it. */
typealias TaskFinishPresenterContract = TaskFinishPresenter
