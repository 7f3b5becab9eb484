package app.di.bottomnav

/**
 * A tab screen of the bottom navigation that gives its fragment itself (the feed and the submit
 * screens).
 */
interface SubmitListener : TabFragmentProvider
