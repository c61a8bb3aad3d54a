/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * an error a route answers with, carried out in the envelope as statusCode + errorMessage.
 */
package com.solsavio.stub.backend;

public class ApiException extends Exception {
    /** Success; never thrown, here for reference. */
    public static final String OK = "000000";
    /** A parameter is missing or malformed. */
    public static final String BAD_REQUEST = "400001";
    /** The request is well formed but refused (wrong code or password, taken phone...). */
    public static final String REFUSED = "500001";
    /** No valid token: the app signs the user out on this code. */
    public static final String NOT_SIGNED_IN = "500002";
    /** The thing asked for does not exist or is not the caller's. */
    public static final String NOT_FOUND = "404001";
    /** No route for this method and path (answered with HTTP 404). */
    public static final String NO_ROUTE = "404000";
    /** A route failed unexpectedly (answered with HTTP 500). */
    public static final String INTERNAL = "500000";

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String code() {
        return code;
    }

    public static ApiException badRequest(String message) {
        return new ApiException(BAD_REQUEST, message);
    }

    public static ApiException refused(String message) {
        return new ApiException(REFUSED, message);
    }

    public static ApiException notFound(String message) {
        return new ApiException(NOT_FOUND, message);
    }
}
