/*
 * Callbacks for an Android Surface becoming available, changing size, updating and being
 * destroyed; only the destroy callback returns a value, a boolean.
 */
package app.surface;

import android.view.Surface;

public interface SurfaceStateListener {

    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    void onSurfaceUpdated(Surface surface);

    boolean onSurfaceDestroyed(Surface surface);
}
