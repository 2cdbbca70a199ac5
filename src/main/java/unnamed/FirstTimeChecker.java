/*
 * Keeps values alive across Activity recreation by storing them in a fragment that retains its
 * instance and is found again by tag. firstTimeIn must be called first: it finds or creates that
 * fragment and keeps it for put, putValue and get, which would fail on a null fragment before
 * that.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FirstTimeChecker {


    protected final String logTag = this.getClass().getSimpleName();
    private final WeakReference<FragmentManager> managerRef;
    private final String tag;
    private boolean wasRetained;
    private RetainedStateFragment fragment;

    public FirstTimeChecker(FragmentManager fragmentManager, String tag) {
        managerRef = new WeakReference<>(fragmentManager);
        this.tag = tag;
    }


    public boolean firstTimeIn() {

        try {

            // If the fragment manager has been garbage collected, managerRef.get() is null; the
            // resulting NullPointerException is caught and logged, and the method answers false.
            fragment = (RetainedStateFragment) managerRef.get().findFragmentByTag(tag);

            if (fragment == null) {
                // First-time init; create the RetainedStateFragment
                fragment = new RetainedStateFragment();

                managerRef.get().beginTransaction().add(fragment, tag).commit();
                wasRetained = false;

                return true;
            } else {
                wasRetained = true;
                return false;
            }
        } catch (NullPointerException e) {
            Log.w(logTag, "Erro firstTimeIn()");
        }
        return false;
    }


    public void put(String key, Object value) {
        fragment.put(key, value);
    }

 public void putValue(Object obj){
     // Values are keyed by the object's class name, so a second value of the same class replaces
     // the first.
     put(obj.getClass().getName(), obj);
 }

    public <T> T get(String key) {
        return fragment.get(key);
    }


    public static class RetainedStateFragment extends Fragment {
        private HashMap<String, Object> values;

        public RetainedStateFragment() {
            values = new HashMap<String, Object>();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Retain this Fragment across configuration changes
            setRetainInstance(true);
        }

        public void put(String key, Object value) {
            values.put(key, value);
        }

        public <T> T get(String key) {
            // The cast is unchecked: a stored value of another type fails with ClassCastException
            // where the caller assigns it, and a missing key gives null.
            return (T) values.get(key);
        }

    }


}
