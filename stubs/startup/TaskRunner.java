package startup;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;

/**
 * Stand-in for the outside startup-task runner that SplashActivity hands its startup tasks to.
 * run(app, tasks) runs each task, a Runnable, in order on the caller's thread.
 */
public class TaskRunner {
    public static void run(Application application, ArrayList<Object> tasks) {
        for (Object task : tasks) {
            if (task instanceof Runnable) {
                ((Runnable) task).run();
            } else {
                Log.w("TaskRunner", "not a startup task: " + task);
            }
        }
    }
}
