package d.d.a;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;

/**
 * Stand-in for the obfuscated startup-task runner SplashActivity calls as d.d.a.a_2 (an outside
 * library's name, kept). a(app, tasks) runs each task, a Runnable, in order on the caller's thread.
 */
public class a_2 {
    public static void a(Application application, ArrayList<Object> tasks) {
        for (Object task : tasks) {
            if (task instanceof Runnable) {
                ((Runnable) task).run();
            } else {
                Log.w("a_2", "not a startup task: " + task);
            }
        }
    }
}
