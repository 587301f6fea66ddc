/*
 * Static builders for loopj RequestParams form bodies. doLogin and doUploadFile return null when
 * building throws, and BaseHTTPClient.post sends nothing for null params, so a failed build means
 * no request and no callback.
 */
package com.renvivia.base.netapi.inet.api;

import com.loopj.android.http.RequestParams;
import com.renvivia.base.utils.FileUtil;
import com.renvivia.base.utils.Logger;

import java.io.File;
import java.util.Map;

public final class HttpRequest
{
    private static RequestParams doVerCheckCode(String phoneNum, String checkCode)
    {
        RequestParams requestParams = new RequestParams();

        return requestParams;
    }

    public static RequestParams doUploadPic()
    {
        RequestParams requestParams = new RequestParams();

        return requestParams;
    }

    /**
     * Puts the phone number and password under the mobile and password keys; returns null if
     * either put throws.
     */
    public static RequestParams doLogin(String phoneNum, String password)
    {
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.put(JsonKey.JSON_K_MOBILE, phoneNum);
            requestParams.put(JsonKey.JSON_K_PASSWORD, password);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
            requestParams = null;
        }
        return requestParams;
    }

    /**
     * Copies every kv pair, then adds each file that exists under its map key; a missing file is
     * skipped silently, and a null file map sends only the kv pairs. A file that disappears before
     * put can throw FileNotFoundException, which makes the whole result null.
     */
    public static RequestParams doUploadFile(Map<String, String> kv, Map<String, String> filePaths)
    {
        RequestParams requestParams = new RequestParams();
        try {
            if (kv != null)
            for (String k : kv.keySet()) {
                requestParams.put(k, kv.get(k));
            }
            if (filePaths == null)
            return requestParams;
            if (!filePaths.isEmpty()) {
                for (String path : filePaths.keySet()) {
                    File f = new File(filePaths.get(path));
                    if (f.exists())
                    requestParams.put(path, f);
                }
            } else {
                // an empty file map still sends a placeholder file part
                requestParams.put("tmp", FileUtil.createFile(FileUtil.getTmpDir(), "tmp.log"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
            requestParams = null;
        }
        return requestParams;
    }
}
