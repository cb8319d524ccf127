/* Stand-in for the androidx data-binding adapters library (not served by Maven Central): ListenerUtil. */
package androidx.databinding.adapters;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Remembers the listener an adapter put on a view, so the next call can take it off again. */
public class ListenerUtil {
    private static final Map<View, Object> LISTENERS = new WeakHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener) {
        synchronized (LISTENERS) {
            return listener == null ? (T) LISTENERS.remove(view) : (T) LISTENERS.put(view, listener);
        }
    }
}
