/*
 * Catches uncaught exceptions process-wide once init has been called: it replaces the thread
 * default handler and keeps the one it replaced. On a crash it writes the device make, model,
 * Android release and app version name, then the stack trace, to a new file under the cache
 * directory, and only then passes the exception on. Writing problems are logged and do not stop
 * the exception from reaching the former handler.
 */
package com.renvivia.view.app;

import android.content.Context;
import android.os.Build;

import com.renvivia.base.utils.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes every uncaught exception, with the device and app version, to a file in the cache
 * folder (crash/), then lets the former handler end the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * The stored context gives the cache directory and package manager later, so init must run
     * before any crash can be recorded.
     */
    public void init(Context context) {
        this.context = context;
        // Read before replacing it; otherwise the former handler would be lost and nothing would
        // end the process after the file is written.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The file is written first, because the former handler usually ends the process.
        saveCrashInfo(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        PrintWriter out = null;
        try {
            File dir = new File(context.getCacheDir(), "crash");
            dir.mkdirs();
            // The name is made from the current time down to the second, so two crashes in the
            // same second write to the same file and FileWriter overwrites the first.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
            out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            out.println(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " app "
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            ex.printStackTrace(out);
        } catch (Exception e) {
            // Any failure here, including a missing package entry, is only logged, so
            // uncaughtException still hands on the original exception.
            Logger.e("CrashHandler: " + e.getMessage());
        } finally {
            // Closing flushes the PrintWriter; without it the lines could stay in the buffer.
            if (out != null) {
                out.close();
            }
        }
    }
}
