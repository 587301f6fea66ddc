/*
 * Posts form requests through one AsyncHttpClient, adding a Cookie header rebuilt from a stored
 * JSON map, and hands the reply to a background parseTask. The task parses it with Gson, merges
 * Set-Cookie values into that map and saves it, and runs the caller's IParser only when the
 * default parse reports success. Delivery to INetCallBack meets in a shared parseResult: whichever
 * of the handler's onFinish and the task's onPostExecute comes first only sets isCallFinish, and
 * the other one delivers. Subclasses supply getClientType, which decides whether the domain is
 * refreshed for each post.
 */
package com.renvivia.base.netapi.inet.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renvivia.base.Frame;
import com.renvivia.base.core.Config;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.localpersistence.DeviceLocalInformation;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Logger;
import com.renvivia.base.widget.LoadShowManager;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.ParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public abstract class BaseHTTPClient
{
    /**
     * Timeout in milliseconds, 10 seconds, set on the client in the constructor until setTimeout
     * replaces it.
     */
    protected static final int TIMEOUT = 10000;
    protected AsyncHttpClient client;
    /**
     * Prefix joined to every url. It starts empty and changes only in post when getClientType is
     * non-null, so a null type sends the url as given, or with a prefix kept from an earlier call.
     */
    private String domain = "";

    public BaseHTTPClient()
    {
        client = new AsyncHttpClient();
        client.setTimeout(TIMEOUT);
    }

    /**
     * Only checked for null here: non-null makes post reload the domain from NetDomainConfig
     * before sending.
     */
    public abstract ClientType getClientType();

    /**
     * First-pass parser that parseTask always runs to read the success flag; its result is
     * delivered for failed replies, while successful ones go through the caller's IParser instead.
     */
    public class DefaultParser implements IParser
    {
        @Override
        public ResponseData parse(int statusCode, Header[] headers, String response)
        {
            Gson gson = new Gson();
            ResponseData res = null;
            try {
                res = gson.fromJson(response, ResponseData.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                // Malformed JSON gives an empty ResponseData instead of throwing; an empty string
                // makes Gson return null rather than reach this branch.
                res = new ResponseData();
            }
            return res;
        }
    }

    /**
     * Values of zero or below are ignored, keeping the current timeout.
     */
    public void setTimeout(int t)
    {
        if (t > 0) {
            client.setTimeout(t);
        }
    }

    /**
     * Cancels every request tied to this context and lets running ones be interrupted; the
     * handler's onCancel then hides the loading dialog if one was shown.
     */
    public void cancelRequest(Context context)
    {
        client.cancelRequests(context, true);
    }

    /**
     * Does nothing, and never calls callBack, when params is null, which is how an HttpRequest
     * builder reports failure. isShow makes the loading dialog appear at start and be hidden when
     * the result is delivered.
     */
    protected void post(final Context context, final boolean isShow, String msg, String url, RequestParams params, final IParser iParse, final INetCallBack callBack)
    {
        if (params != null) {
            if (getClientType() != null) {
                domain = NetDomainConfig.getInstance().getDomain();
            }
            Logger.i(domain + url);
            Logger.i(params.toString());
            // Headers are rebuilt on each call, so the Cookie value reflects cookies saved from
            // earlier replies; the null argument is the content type.
            client.post(context, domain + url, getDefaultHeaders(), params, null, new AsyncHttpResponseHandler() {

                private DialogFragment dialogFragment;
                private parseTask task = null;
                // Shared with parseTask; each post makes a new handler and so a fresh result
                // holder.
                private parseResult parseResult = new parseResult();

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Parsing and cookie saving run in an AsyncTask; the callback waits until both
                    // this task and onFinish have finished.
                    task = new parseTask(dialogFragment, iParse, callBack, statusCode, headers, responseBody, parseResult);
                    task.execute();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (isShow) {
                        LoadShowManager.showLoginDialog(context);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Logger.i("status" + statusCode + "Throwable" + error);
                    // No parse task runs on failure, so the flag is set here and the onFinish that
                    // follows delivers at once, with res still null and so an empty ResponseData.
                    parseResult.isCallFinish = true;
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    // True means onFailure ran or the parse task already finished, so this call
                    // delivers; otherwise it only sets the flag and the task's onPostExecute
                    // delivers later.
                    if (parseResult.isCallFinish) {
                        if (parseResult.res != null) {
                            if (!parseResult.res.isSuccess()) {
                                parseResult.res.mapErrorString();
                            }
                            // Broadcasts NOT_LOGIN locally whenever the server reports it, so
                            // app-wide listeners can react to a lost session.
                            if (Config.NOT_LOGIN.equals(parseResult.res.getResultCode())) {
                                LocalBroadcastManager.getInstance(Frame.getInstance().getAppContext()).sendBroadcast(new Intent(Config.NOT_LOGIN));
                            }
                        }
                        if (callBack != null) {
                            // A failure, an empty body, a null iParse, a null custom result or a
                            // swallowed exception all leave res null; the caller still gets a
                            // non-null empty ResponseData.
                            if (parseResult.res == null)
                                parseResult.res = new ResponseData();
                            // Delivery and hiding the dialog are skipped if the current thread is
                            // flagged as interrupted.
                            if (!Thread.currentThread().isInterrupted()) {
                                callBack.onFinish(parseResult.res);
                                if (isShow) {
                                    LoadShowManager.hideLoginDialog();
                                }
                            }
                        }
                    } else {
                        parseResult.isCallFinish = true;
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (isShow) {
                        LoadShowManager.hideLoginDialog();
                    }
                    Logger.i("");
                }
            });
        }
    }

    /**
     * Meeting point between one request's handler and its parseTask: res is null until the task
     * sets it, and isCallFinish means the other side has already finished.
     */
    private class parseResult {
        public ResponseData res = null;
        public boolean isCallFinish;
    }

    /**
     * 异步执行json 数据解析 和 cookie 存储本地
     */
    private class parseTask extends AsyncTask<Void, Void, String> {

        private DialogFragment dialogFragment;
        private IParser iParse;
        private INetCallBack callback;
        private String response;
        private int statusCode;
        private Header[] headers;
        private parseResult parseResult;

        public parseTask(DialogFragment dialogFragment, IParser iParse, INetCallBack callback, int statusCode, Header[] headers, byte[] responseBody, parseResult parseResult) {
            this.dialogFragment = dialogFragment;
            this.iParse = iParse;
            this.callback = callback;
            // A null body becomes an empty string; bytes are decoded with the platform default
            // charset, UTF-8 on Android.
            this.response = responseBody == null ? "" : new String(responseBody);
            this.statusCode = statusCode;
            this.headers = headers;

            this.parseResult = parseResult;
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                if (!TextUtils.isEmpty(response))
                    Logger.i(response);
                DefaultParser parser = new DefaultParser();
                // Runs before any IParser to read the success flag. For an empty body Gson returns
                // null, so result.isSuccess below throws; the catch swallows it after the cookies
                // are saved, and res stays null.
                ResponseData result = parser.parse(statusCode, headers, response);
                if (headers != null) {
                    // For each Set-Cookie header the map is read again from
                    // getDeviceInfo().getLoginId(), updated with that header's cookies and written
                    // back under Config.LONIN_ID, so stored names absent from the header keep
                    // their values: stored {a=1} plus 'b=2; Path=/' saves {a=1, b=2}, and 'a=3'
                    // would replace a.
                    for (Header header : headers) {
                        if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                            String local_cookie = Frame.getInstance().getDeviceInfo().getLoginId();
                            Map<String, Object> local_cookie_map = new HashMap<>();
                            try {
                                // If the stored text cannot be read, the empty map made above is
                                // kept and the saved map holds only this header's cookies.
                                local_cookie_map = JsonManager.readJson2Map(local_cookie);
                            } catch (JsonParseException e1) {
                            } catch (JsonMappingException e1) {
                            } catch (IOException e1) {
                            }
                            String rawCookies = header.getValue();
                            // A header value may hold several cookies on separate lines. Each line
                            // is handled like a single cookie, with or without attributes.
                            if (rawCookies.contains("\n")) {
                                String parts[] = rawCookies.split("\n");
                                if (parts != null) {
                                    for (String str : parts) {
                                        if (!TextUtils.isEmpty(str)) {
                                            String params_1[] = str.split(";");
                                            if (params_1 != null) {
                                                // Only the part before the first ';' is kept, so
                                                // attributes such as Path are dropped. The value is
                                                // everything after the first '='. For example,
                                                // "a=b=c; Path=/" stores a -> b=c.
                                                String son_cookie = params_1[0];
                                                if (!TextUtils.isEmpty(son_cookie) && son_cookie.contains("=")) {
                                                    String son_cookies[] = son_cookie.split("=", 2);
                                                    if (son_cookies != null && son_cookies.length >= 2) {
                                                        local_cookie_map.put(son_cookies[0], son_cookies[1]);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Single cookie line: the same rule applies, keeping only the name
                                // and value before the first ';'.
                                String params_2[] = rawCookies.split(";");
                                if (params_2 != null) {
                                    String son_cookie = params_2[0];
                                    if (!TextUtils.isEmpty(son_cookie) && son_cookie.contains("=")) {
                                        String son_cookies[] = son_cookie.split("=", 2);
                                        if (son_cookies != null && son_cookies.length >= 2) {
                                            local_cookie_map.put(son_cookies[0], son_cookies[1]);
                                        }
                                    }
                                }
                            }

                            String net_cookie = "";
                            if (local_cookie_map != null) {
                                try {
                                    // If writing the JSON fails, net_cookie stays empty and that
                                    // empty string is still saved below, replacing the stored
                                    // cookies.
                                    net_cookie = JsonManager.writeMap2Json(local_cookie_map);
                                } catch (JsonGenerationException e) {
                                } catch (JsonMappingException e) {
                                } catch (IOException e) {
                                }
                                Frame.getInstance().putString(Config.LONIN_ID, net_cookie);
                                Logger.i("PARSE SAVE COOKIE");
                            }
                        }
                    }
                }
                // The custom parser runs only on success and parses the same text again. With a
                // null iParse res stays null; for a failed reply the default result is delivered
                // so its code can be checked.
                if (result.isSuccess()) {
                    if (iParse != null) {
                        parseResult.res = iParse.parse(statusCode, headers, response);
                    }
                } else {
                    parseResult.res = result;
                }
            }catch(Exception e){
                // Any exception, including one from the custom parser, leaves res as it was,
                // normally null.
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Same meeting rule as the handler's onFinish: delivery happens here only if onFinish
            // has already set the flag.
            if (parseResult.isCallFinish) {
                if (parseResult.res != null) {
                    if (!parseResult.res.isSuccess()) {
                        parseResult.res.mapErrorString();
                        // Unlike onFinish, NOT_LOGIN is broadcast here only for unsuccessful
                        // results.
                        if (Config.NOT_LOGIN.equals(parseResult.res.getResultCode())) {
                            LocalBroadcastManager.getInstance(Frame.getInstance().getAppContext()).sendBroadcast(new Intent(Config.NOT_LOGIN));
                        }
                    }
                }
                if (callback != null) {
                    if (parseResult.res == null)
                        parseResult.res = new ResponseData();
                    if (!Thread.currentThread().isInterrupted()) {
                        callback.onFinish(parseResult.res);
                        LoadShowManager.hideLoginDialog();
                    }
                }
            } else {
                parseResult.isCallFinish = true;
            }
        }
    }

    /**
     * Builds the Cookie header value from the JSON map in device info. Returns an empty string
     * when device info or the map is null, and when the map is empty or its text cannot be parsed.
     */
    private String getLoginId() {
        DeviceLocalInformation dlf = Frame.getInstance().getDeviceInfo();
        Map<String, Object> cookieMap = new HashMap<>();
        StringBuilder cookieString = new StringBuilder();
        if (dlf != null) {
            try {
                cookieMap = JsonManager.readJson2Map(dlf.getLoginId());
            } catch (JsonParseException e) {
            } catch (JsonMappingException e) {
            } catch (IOException e) {
            }
            if (cookieMap != null) {
                for (String key : cookieMap.keySet()) {
                    cookieString.append(key + "=" + cookieMap.get(key) + "; ");
                }
                // Each pair was added as 'key=value; ', and this removes the ';' two from the end.
                // Example: {a=1, b=2} gives 'a=1; b=2; ' and then 'a=1; b=2 ', keeping the
                // trailing space.
                if (!TextUtils.isEmpty(cookieString.toString()) && cookieString.toString().length() >= 2)
                    cookieString.deleteCharAt(cookieString.length() - 2);
                Logger.i("NetHttpClient: （get cookie from local） DeviceLocalInformation.getLoginId()");
                return cookieString.toString();
            }
        }
        return "";
    }

    /**
     * Builds the two headers sent with every post: Cookie from getLoginId and reqFrom with a fixed
     * value. Each is a minimal anonymous Header reading the arrays at its captured index;
     * getElements returns an empty array.
     */
    protected Header[] getDefaultHeaders() {
        String tmp[] = new String[]{"Cookie", "reqFrom"};
        String tmpv[] = new String[]{getLoginId(), "hongbaoApp"};
        Header hd[] = new Header[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            // A final copy of i, since the anonymous class cannot capture the changing loop
            // variable.
            final int postion = i;
            Header h = new Header() {

                @Override
                public String getName() {
                    return tmp[postion];
                }

                @Override
                public String getValue() {
                    return tmpv[postion];
                }

                @Override
                public HeaderElement[] getElements() throws ParseException {
                    return new HeaderElement[0];
                }
            };
            hd[i] = h;
        }
        return hd;
    }

    /**
     * Encodes each byte as two lowercase hex digits in order. Masking with 0xFF stops sign
     * extension, since byte -1 would otherwise print as ffffffff; a single digit gets a leading
     * zero. Example: {0x0A, (byte) 0xFF} gives 0aff.
     */
    static String byteArray2Hex(byte[] hash)
    {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            String hex = Integer.toHexString(0xFF & hash[i]);
            if (hex.length() == 1) {
                buf.append('0');
            }
            buf.append(hex);
        }
        return buf.toString();
    }
}
