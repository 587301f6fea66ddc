/*
 * Wraps one Android SharedPreferences file, named by Config.SHARED_PREFERENCE_NAME, as a lazily
 * created process-wide singleton. getInstance records a context and calls Start, which opens the
 * file and one shared Editor. Every later read or write checks those for null, so a failed start
 * yields defaults (false, 1, "") and silently skipped writes instead of exceptions. The
 * listener-taking overloads run the same synchronous calls on a fresh thread per call and invoke
 * the callbacks on that thread.
 */
package com.renvivia.base.localpersistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.renvivia.base.core.Config;

public class LocalSharedPreferences {
	private SharedPreferences sharedPrefs;
	private SharedPreferences.Editor editor;
	private Context ctx;
	/**
	 * volatile together with the lock gives double-checked locking, so a thread that sees a
	 * non-null instance also sees the prefs and editor that Start set.
	 */
	private static volatile LocalSharedPreferences instance = null;
	private static byte[] instanceLock = new byte[0];

	public void setContex(Context c) {
		this.ctx = c;
	}

	/**
	 * Only the context from the first call that creates the instance is kept; the argument is
	 * ignored on every later call.
	 */
	public static LocalSharedPreferences getInstance(Context c) {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					// The object is fully set up before being assigned to instance, so other
					// threads never observe a half-started singleton.
					LocalSharedPreferences started = new LocalSharedPreferences();
					started.setContex(c);
					started.Start();
					instance = started;
				}

			}
		}
		return instance;
	}

	public void Start() {
		if (this.ctx != null) {
			try {
				sharedPrefs = ctx.getSharedPreferences(
						Config.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
				if (sharedPrefs != null) {
					editor = sharedPrefs.edit();
				}
			} catch (Exception ex) {
				// On failure the error is only logged and sharedPrefs or editor stay null, which
				// switches every getter to its default and every put to a no-op.
				Log.e("SherePreference", "init failure!" + ex.getMessage());
			}
		}
	}

	public DeviceLocalInformation getDeviceInfomation(){

		// With an empty store this yields false, "", false, false and a pay channel of 1.
		return new DeviceLocalInformation(getBoolean(Config.ISLONIN),
				getInformation(Config.LONIN_ID),
				getBoolean(Config.CONFIG_IS_FIRST_INSTALL),
				getBoolean(Config.ISSTOPPUSH),
				getInt(Config.USERPAYCHANNEL));
	}

	public void putBoolean(String keyName,boolean value){
		if (editor != null) {
			editor.putBoolean(keyName, value);
			// commit writes to disk synchronously on the calling thread, once per put, so each key
			// is persisted separately.
			editor.commit();
		}
	}

	public void putInt(String keyName,int value){
		if (editor != null) {
			editor.putInt(keyName,value);
			editor.commit();
		}
	}
	public void commitInformation(String keyName, String value) {
		if (editor != null) {
			editor.putString(keyName, value);
			editor.commit();
		}
	}

	/**
	 * If reading throws, readError fires and then readEnd is still called with a null result, so
	 * listeners receive both callbacks in that order.
	 */
	public void getDeviceInfomation(final OnLocalSharedReadListener callback){

		new Thread(new Runnable() {
            public void run() {
                DeviceLocalInformation result = null;
                try {
                	result = getDeviceInfomation();
                } catch (Exception ex) {
                    if (callback != null) callback.readError(ex.getMessage());
                }
                if (callback != null) callback.readEnd(result);
            }
        }).start();
	}

	/**
	 * As with the read variant, an exception triggers writeError followed by writeEnd.
	 */
	public void commitInformation(final String keyName, final String value,
			final OnLocalSharedWriteListener callback) {
		new Thread(new Runnable() {
            public void run() {
				try{
					commitInformation(keyName, value);
				}catch(Exception ex) {
					if (callback != null) callback.writeError(ex.getMessage());
				}
				if (callback != null) callback.writeEnd();
            }
        }).start();


	}

	public Boolean isContains(String key)
	{
		if(sharedPrefs == null)
			return false;
		return sharedPrefs.contains(key);
	}

	/**
	 * 1 is the default both when the key is missing and when the store is not open, so a stored 1
	 * cannot be told apart from no value.
	 */
	public int getInt(String keyname) {
		if(sharedPrefs!=null)
			return sharedPrefs.getInt(keyname, 1);
		return 1;
	}
	public String getInformation(String keyname) {
		if(sharedPrefs == null)
			return "";
		return sharedPrefs.getString(keyname, "");
	}

	public boolean getBoolean(String keyname) {
		if(sharedPrefs!=null)
			return sharedPrefs.getBoolean(keyname, false);
		return false;
	}

	public void getInformation(final String keyName,
			final OnLocalSharedReadListener callback) {

		new Thread(new Runnable() {
            public void run() {
                String result = null;
                try {
                	result = getInformation(keyName);
                } catch (Exception ex) {
                    if (callback != null) callback.readError(ex.getMessage());
                }
                if (callback != null) callback.readEnd(result);

            }
        }).start();
		
	}

	public interface OnLocalSharedWriteListener {
		public void writeEnd();

		public void writeError(String Error);
	}

	/**
	 * readEnd is overloaded: the String form is called by getInformation, the
	 * DeviceLocalInformation form by getDeviceInfomation.
	 */
	public interface OnLocalSharedReadListener {
		public void readEnd(String data);

		public void readEnd(DeviceLocalInformation data);

		public void readError(String Error);
	}

}
