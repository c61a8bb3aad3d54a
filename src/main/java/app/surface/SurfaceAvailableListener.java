/*
 * Single-method callback that hands an Android Surface to the implementer.
 */
package app.surface;

import android.view.Surface;

public interface SurfaceAvailableListener {

    void onSurfaceAvailable(Surface surface);
    
}
