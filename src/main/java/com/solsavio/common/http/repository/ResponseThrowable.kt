package com.solsavio.common.http.repository

/** A failed request: the server's status code (or null when none came) and its message. */
class ResponseThrowable(val code: String?, message: String?, cause: Throwable? = null) : Exception(message, cause)
