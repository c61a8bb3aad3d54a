/*
 * Callback reporting a named event, an integer code and a success flag for a ConnectionSession.
 */
package app.surface;

import connection.ConnectionSession;

public interface ConnectionListener {

    void onConnectionEvent(ConnectionSession connection, String name, int what, boolean success);

}
