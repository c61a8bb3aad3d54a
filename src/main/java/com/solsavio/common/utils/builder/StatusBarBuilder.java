/*
 * Sets how one activity's status bar looks through chained calls on its window. transparent and
 * setStatusBarLightMode both merge their bits into the decor view's current flags, so they can be
 * called in either order.
 */
package com.solsavio.common.utils.builder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar look of one screen: transparent, light or dark content, full screen. */
public class StatusBarBuilder {
    private final Activity activity;

    public StatusBarBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lays content out under the status bar. Views then need the status bar's height as padding or
     * margin. Passing false changes nothing and does not undo an earlier call.
     */
    public StatusBarBuilder transparent(boolean transparent) {
        Window window = activity.getWindow();
        if (transparent) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        return this;
    }

    /** Light mode draws dark status-bar content for light backgrounds. */
    public StatusBarBuilder setStatusBarLightMode(boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared. The layout bits set by transparent are
        // kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return this;
    }

    public StatusBarBuilder setFullScreen() {
        // Hides the status bar through a window flag, independent of the visibility flags above.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }
}
