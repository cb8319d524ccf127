/* Stand-in for the androidx data-binding runtime (not served by Maven Central): ObservableBoolean. */
package androidx.databinding;

import java.io.Serializable;

/** A boolean that tells its callbacks when set() changes it. */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
