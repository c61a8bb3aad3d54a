// Stand-in for AndPermission (com.yanzhenjie:permission is not served by the registries here):
// only with(context).runtime().permission(groups).onGranted(..).onDenied(..).start() and
// hasAlwaysDeniedPermission. It asks the system nothing: start() reports the permissions already
// held as granted and any other as denied; none counts as "always denied".
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {
    public static Options with(Context context) {
        return new Options(context);
    }

    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        return false;
    }

    public static class Options {
        private final Context context;

        Options(Context context) {
            this.context = context;
        }

        public Request runtime() {
            return new Request(context);
        }
    }

    public static class Request {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String[]... groups) {
            for (String[] group : groups) permissions.addAll(Arrays.asList(group));
            return this;
        }

        public Request onGranted(Action<List<String>> action) {
            granted = action;
            return this;
        }

        public Request onDenied(Action<List<String>> action) {
            denied = action;
            return this;
        }

        /**
         * The chosen action runs before start() returns, on the caller's thread, even when
         * permissions are missing. The library would first show the system's request dialog and
         * call back once the user answers it.
         */
        public void start() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (granted != null) granted.onAction(permissions);
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }
}
