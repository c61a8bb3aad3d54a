/*
 * Collects extras in one Bundle, storing each value with the put method that its runtime type
 * selects; append returns this so that calls can be chained.
 */
package com.solsavio.common.base.page;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Extras for a screen opened by route; "requestCode" opens it for a result. */
public class PageParams {
    public static final String REQUEST_CODE = "requestCode";
    private final Bundle bundle = new Bundle();

    public PageParams append(String key, Object value) {
        // A null value is dropped and the key stays absent.
        if (value == null) {
            return this;
        }
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof List && !((List<?>) value).isEmpty() && !(((List<?>) value).get(0) instanceof String)
                && ((List<?>) value).get(0) instanceof Serializable) {
            bundle.putSerializable(key, new ArrayList<>((List<?>) value));
        } else if (value instanceof List) {
            // All other lists, including empty ones and those starting with a String, become
            // string lists through String.valueOf, e.g. ["a", 3] gives ["a", "3"].
            ArrayList<String> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
            bundle.putStringArrayList(key, list);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // Any other object is stored as its toString text.
            bundle.putString(key, String.valueOf(value));
        }
        return this;
    }

    public Bundle getBundle() { return bundle; }

    /** The request code, or -1 for a plain start. */
    public int getRequestCode() { return bundle.getInt(REQUEST_CODE, -1); }
}
