package persistence

/**
 * What a feature builds to keep its events until they are uploaded.
 */
interface ComponentFactory<T : Any>
