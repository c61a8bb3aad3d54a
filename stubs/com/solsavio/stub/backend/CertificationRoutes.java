/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the certification endpoints (CertificationApi: swallow-user/personal/ali/certify and /query).
 * None served yet.
 */
package com.solsavio.stub.backend;

public class CertificationRoutes implements Routes {

    @Override
    public void register(BackendServer server) {
        // later: POST swallow-user/personal/ali/certify, GET swallow-user/personal/ali/query
    }
}
