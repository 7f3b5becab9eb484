package com.weldatra.advodroid.events

/** A login or program submission failed; [errorMessage] is empty when the server gave none. */
class SubmissionErrorEvent(val errorMessage: String?)
