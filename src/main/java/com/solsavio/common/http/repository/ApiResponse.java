package com.solsavio.common.http.repository;

/** The backend's envelope: statusCode "000000" is success, data the payload. */
public class ApiResponse<T> {
    private String statusCode;
    private String errorMessage;
    private T data;

    public String getStatusCode() { return statusCode; }
    public String getErrorMessage() { return errorMessage; }
    public T getData() { return data; }
}
