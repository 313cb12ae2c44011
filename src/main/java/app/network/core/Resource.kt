package app.network.core

/**
 * The name the network managers and the task controller give Resource2.
 */
typealias Resource<T> = Resource2<T>
