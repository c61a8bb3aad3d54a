/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the work of one endpoint. What it returns becomes the envelope's data (null is allowed); an
 * ApiException becomes an error envelope.
 */
package com.solsavio.stub.backend;

@FunctionalInterface
public interface Handler {
    Object handle(Request request) throws ApiException;
}
