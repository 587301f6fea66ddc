/*
 * Replaces data.db in the package's databases directory with the bundled asset of the same name,
 * then has Frame initialise its database. In run, the steps are: close this instance's handle,
 * delete the file, copy the asset, and call initDb even when the copy failed. The directory is
 * resolved once and cached in db_path, and getDB lazily opens the same file through the shared db
 * field.
 */
package com.renvivia.base.compatible;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.renvivia.base.Frame;
import com.renvivia.base.utils.FileUtil;
import com.renvivia.base.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DBMigrate {

    //数据库文件名称
    private static final String DB_FILE_NAME = "data.db";

    private Context context;
    private String db_path; // 缓存数据库所在目录
    /**
     * Set only by getDB and cleared by closeOldDb, so run can close it before the file is deleted.
     */
    private SQLiteDatabase db = null;

    public DBMigrate(Context c) {
        context = c;
    }

    public void run() {
        if (isDbExists()) {
            closeOldDb();
            FileUtil.deleteFile(getDbFullPath());
        }

        // Checked again after the delete: if deletion failed, the old file stays and no copy is
        // made.
        if (!isDbExists()) {
            if (!generateDBFile())
                Logger.e("error : copy db fail");
        }

        Frame.getInstance().initDb();
    }

    /**
     * Static and independent of run. Opens Frame's helper database for reading and passes a
     * data.db path in FileUtil's temp directory, together with that database's path, to
     * FileUtil.fileCopy.
     */
    public static void CopyDb() {
        SQLiteDatabase db = null;
        String targetPath = FileUtil.getTmpDir() + File.separator + DB_FILE_NAME;

        db = Frame.getInstance().getDbHelp().getReadableDatabase();
        FileUtil.fileCopy(targetPath, db.getPath());
    }

    /**
     * 关闭数据库
     */
    private void closeOldDb() {
        // 关闭数据库
        if (db != null && db.isOpen()) {
            db.close();
            db = null;
        }
    }

    private String getDataPath(Context ctx) {
        // The cached path is reused. When the package lookup fails, null is returned and nothing
        // is cached, so the next call tries again.
        if (this.db_path != null)
            return this.db_path;

        if (ctx == null)
            ctx = Frame.getInstance().getAppContext();

        String src = null;

        PackageManager packmanager = ctx.getPackageManager();
        String strPackName = ctx.getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = packmanager.getPackageInfo(strPackName, 0);
            this.db_path = packageInfo.applicationInfo.dataDir + File.separator + "databases";
            src = this.db_path;
        } catch (PackageManager.NameNotFoundException e) {
            if (e.getMessage() != null) Logger.e("getDataPath exception: " + e.getMessage());
        }

        return src;
    }

    private String getDbFullPath() {
        return getDataPath(context) + File.separator + DB_FILE_NAME;
    }

    private boolean isDbExists() {
        File dbFile = new File(getDbFullPath());
        return dbFile.exists();
    }

    private boolean generateDBFile() {
        boolean bSuccess = true;

        InputStream is = null;
        FileOutputStream out = null;

        try {
            String strDBPath = getDbFullPath();

            File dbf = new File(strDBPath);
            // An existing file is deleted and a missing one is created along with its parent
            // directories; either way, the FileOutputStream below writes the file from scratch.
            if (dbf.exists()) {
                dbf.delete();
            } else {
                File dirs = dbf.getParentFile();
                if (!dirs.exists()) dirs.mkdirs();

                dbf.createNewFile();
            }

            is = context.getAssets().open(DB_FILE_NAME);
            out = new FileOutputStream(strDBPath);

            byte bs[] = new byte[1024];
            int leng = 0;// 实际读到的数据长度
            // read returns -1 at end of stream and only positive counts are written, so a
            // 2500-byte asset is copied as 1024, 1024 and 452 bytes.
            while (leng != -1) {
                leng = is.read(bs, 0, 1024);
                if (leng > 0) {
                    out.write(bs, 0, leng);
                }
            }
        } catch (Exception e) {
            bSuccess = false;
            if (e.getMessage() != null) Logger.e("GenerateDB e=" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bSuccess;
    }

    public synchronized SQLiteDatabase getDB() {
        // Opens lazily when no handle exists or the last one was closed. If opening throws, the
        // error is logged and the previous value, null or a closed database, is returned.
        if(db==null||!db.isOpen()){
            try{
                db = openDB();
            } catch (Exception e) {
                if (e.getMessage() != null) Logger.e("Frame Open DB: error = " + e.getMessage());
            }
        }
        return db;
    }

    private SQLiteDatabase openDB() {
		// The flags hold only NO_LOCALIZED_COLLATORS, so the file opens read-write and is not
		// created when missing. Opening a missing file throws, and getDB catches that.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(getDbFullPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return db;
	
    }
}
