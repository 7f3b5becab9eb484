package api

/**
 * The server refused an upload step: its answer and HTTP status code.
 */
class ResponseError(message: String, val statusCode: Int) : Exception(message)
