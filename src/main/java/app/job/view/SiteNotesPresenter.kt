package app.job.view

/** The site notes' list controller, under the name the notes tab gives it. */
typealias SiteNotesPresenter = SiteNotesAdapter
