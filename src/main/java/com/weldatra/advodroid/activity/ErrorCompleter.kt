/*
 * Turns a Volley download error into completion of the given subject, so a failed download ends
 * the wait without erroring.
 */
package com.weldatra.advodroid.activity

import com.android.volley.Response
import com.android.volley.VolleyError
import api.ApiErrorCallback
import io.reactivex.subjects.PublishSubject

class ErrorCompleter(private val subject: PublishSubject<Any>) : ApiErrorCallback(), Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        super.onErrorResponse(error)
        subject.onComplete()
    }
}
