/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * one area's endpoints. Each area (common, account, evidence, pay, certification) adds its routes
 * to the server in its own class.
 */
package com.solsavio.stub.backend;

public interface Routes {
    void register(BackendServer server);
}
