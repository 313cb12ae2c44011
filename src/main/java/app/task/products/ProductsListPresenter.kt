package app.task.products

/** The binder the product rows report to, under the name the products adapter gives it. */
typealias ProductsListPresenter = ProductEntryPresenter
