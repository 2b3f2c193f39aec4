/*
 * Sends HTTP(S) requests through HttpURLConnection or hands them to NetClient, and wraps results
 * as TextResponse or BitmapResponse, with -1 standing for any failure. requestText and
 * requestBitmap choose openHttpsConnection or openConnection2 from the URL prefix. The plain-HTTP
 * opener first swaps the host for a cached IPv4 address via replaceHostWithIp and puts the name
 * back in a Host header. Both openers set the verb, timeouts and headers through applyHeaders,
 * then write any non-GET data as a JSON object before returning. The IPv4 lookup cache is a static
 * map shared by every caller.
 */
package app.network;

import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.core.AppEnv;
import app.core.util.Logger;
import app.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 请求帮助者
 */
public class HttpHelper {

    /**
     * Created lazily by getInstance; the helper keeps no per-request instance state, so one object
     * serves all calls.
     */
    public static HttpHelper instance;
    /**
     * Maps a host name to the first IPv4 address found for it; only successful lookups are stored,
     * so unresolvable or IPv6-only hosts are looked up again on every call.
     */
    public static HashMap<String, String> hostCache = new HashMap<>(5);

    /**
     * Creates the shared helper on the first call and returns that same object afterwards.
     */
    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 替换 url 的 host 为 ip
     *
     * @param url  url
     * @param host host
     * @return 转换后的 url
     */
    public final String replaceHostWithIp(String url, String host) {
        // A cache hit skips DNS entirely.
        String signedIp = hostCache.get(host);

        if (signedIp == null) {
            InetAddress[] allAdds = null;
            try {
                // Resolver order decides which address wins: the first Inet4Address is taken and
                // IPv6 entries are skipped.
                allAdds = InetAddress.getAllByName(host);

                for (InetAddress address : allAdds) {

                    if (address instanceof Inet4Address) {
                        signedIp = address.getHostAddress();
                        hostCache.put(host, signedIp);
                        break;
                    }

                }

            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }

        // Unknown host or no IPv4 address: the URL is used unchanged.
        if (signedIp == null) {
            return url;
        }

        return url.replace(host, signedIp);
    }


    public final boolean isHttps(String URl) {
        return URl.startsWith("https");
    }

    /**
     * @param headers 请求头
     */
    public HttpURLConnection applyHeaders(HttpURLConnection connection, ArrayMap<String, String> headers) {
        // Caller headers go first, so the two fixed headers set below replace any caller value
        // under the same names; a null map still gets the fixed headers.
        if (headers != null) {
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                connection.setRequestProperty(headers.keyAt(i), headers.valueAt(i));
            }
        }

        // Set on every request, GET included, matching the JSON body the openers write.
        connection.setRequestProperty("content-type", "application/json");
        connection.setRequestProperty("connection", "keep-alive");
        return connection;
    }

    /**
     * 打开http链接
     *
     * @return 打开的链接，请求类型不支持时为 null
     */
    public final HttpURLConnection openConnection2(RequestMethod method,
                                                   ArrayMap<String, String> headers,
                                                   ArrayMap<String, String> postData,
                                                   String URl) throws IOException, JSONException {

        // A malformed URL throws MalformedURLException, an IOException, to the caller.
        URL url = new URL(URl);

        // 获取对应的Host，用于添加http的Head头
        String host = url.getHost();
        // 对原先的Url进行域名和ip转换，生成新的URL （http://[ip]:[port][path]?[query]）
        String newUrl = replaceHostWithIp(URl, host);
        url = new URL(newUrl);
        // Opening does not connect yet, so request properties can still be set below.
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        if (host != null) {
            // The URL now carries the IP, so the original name is sent as Host for the server to
            // route by name.
            httpURLConnection.setRequestProperty("Host", host);//添加http的Head头
        }

        // Only the three enum values are mapped; the else branch returns null before timeouts or
        // headers are applied.
        if (method.equals(RequestMethod.NET_WORK_TYPE_GET)) {
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setRequestMethod("GET");
        } else if (method.equals(RequestMethod.NET_WORK_TYPE_POST)) {
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
        } else if (method.equals(RequestMethod.NET_WORK_TYPE_PUT)) {
            // doInput is left at HttpURLConnection's default of true.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("PUT");
        } else {
            return null;
        }
        // 10-second connect and read timeouts, whatever the verb.
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        // Headers must be set before getOutputStream below, which opens the connection; setting
        // request properties after that throws IllegalStateException.
        applyHeaders(httpURLConnection, headers);
        // A body is written only for POST or PUT with at least one entry; every value goes in as a
        // JSON string, e.g. name=x becomes {"name":"x"}.
        if (postData != null && postData.size() > 0 && !method.equals(RequestMethod.NET_WORK_TYPE_GET)) {
            OutputStream os = httpURLConnection.getOutputStream();
            JSONObject jsonObject = new JSONObject();

            int size = postData.size();
            for (int i = 0; i < size; i++) {
                jsonObject.put(postData.keyAt(i), postData.valueAt(i));
            }

            // 数据写入 HTTP 滤流
            os.write(jsonObject.toString().getBytes());
        }

        return httpURLConnection;
    }

    /**
     * 打开 https 链接
     *
     * @param method  请求类型
     * @param headers 请求头
     * @param _url     地址
     * @return 打开的链接，请求类型不支持时为 null
     * @throws IOException 异常
     */
    public final HttpURLConnection openHttpsConnection(RequestMethod method,
                                                       ArrayMap<String, String> headers,
                                                       ArrayMap<String, String> postData,
                                                       String _url) throws IOException, JSONException {
        // Unlike openConnection2, the host name stays in the URL: no IP substitution and no
        // explicit Host header.
        URL url = new URL(_url);
        // The cast holds only for https URLs, which callers ensure with isHttps.
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
        if (method.equals(RequestMethod.NET_WORK_TYPE_GET)) {
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setDoOutput(false);
            httpsURLConnection.setRequestMethod("GET");
        } else if (method.equals(RequestMethod.NET_WORK_TYPE_POST)) {
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setRequestMethod("POST");
        } else if (method.equals(RequestMethod.NET_WORK_TYPE_PUT)) {
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setRequestMethod("PUT");
        } else {
            return null;
        }

        // GET gets 10-second timeouts, POST and PUT 20 seconds.
        if (method.equals(RequestMethod.NET_WORK_TYPE_GET)) {
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setReadTimeout(10000);
        } else {
            httpsURLConnection.setConnectTimeout(20000);
            httpsURLConnection.setReadTimeout(20000);
        }
        // Applied before the output stream is opened, for the same reason as in openConnection2.
        applyHeaders(httpsURLConnection, headers);
        if (postData != null && postData.size() > 0 && !method.equals(RequestMethod.NET_WORK_TYPE_GET)) {
            OutputStream os = httpsURLConnection.getOutputStream();
            JSONObject jsonObject = new JSONObject();
            int size = postData.size();
            for (int i = 0; i < size; i++) {
                jsonObject.put(postData.keyAt(i), postData.valueAt(i));
            }
            os.write(jsonObject.toString().getBytes());
        }
        return httpsURLConnection;
    }

    /**
     * Returns the HTTP status with a bitmap decoded only for 200, or status -1 when opening,
     * sending or decoding throws.
     */
    public BitmapResponse requestBitmap(RequestMethod method, ArrayMap<String, String> header, ArrayMap<String, String> postData, String url) {

        InputStream inputStream = null;
        BitmapResponse result = null;
        try {
            HttpURLConnection uc = null;
            if (isHttps(url)) {
                uc = openHttpsConnection(method, header, postData, url);
            } else {
                uc = openConnection2(method, header, postData, url);
            }

            // getResponseCode sends the request, including any body already written, and waits for
            // the status line.
            int status = uc.getResponseCode();
            result = new BitmapResponse(status);
            if (status == HttpURLConnection.HTTP_OK) {

                inputStream = uc.getInputStream();
                // BitmapFactory returns null for data it cannot decode, so a 200 result may still
                // carry no bitmap.
                result.setBitmap(BitmapFactory.decodeStream(inputStream));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BitmapResponse(-1);
        } finally {
            // Only the body stream is closed; it stays null when the status was not 200 or opening
            // failed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 使用普通 HTTP 请求得到文本
     *
     * @param method       方法
     * @param header       请求头
     * @param postData     内容
     * @param requestedUrl 地址
     * @return 文本请求结果
     */
    public TextResponse requestText(RequestMethod method, ArrayMap<String, String> header, ArrayMap<String, String> postData, String requestedUrl) {
        boolean noSetProxy;
        String proxyHost;
        int portValue;
        // API 14 and later read the JVM proxy properties, older releases the android.net.Proxy
        // calls; either way an empty host or port -1 means no proxy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Android 4.0+ gets
            proxyHost = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");

            if (port == null) {
                // A missing port property becomes -1, which counts as no proxy.
                port = "-1";
            }

            portValue = Integer.parseInt(port);
            noSetProxy = TextUtils.isEmpty(proxyHost) || portValue == -1;
        } else {
            // BEFORE  Android 4.0
            proxyHost = Proxy.getHost(AppEnv.context);
            portValue = Proxy.getPort(AppEnv.context);

            noSetProxy = TextUtils.isEmpty(proxyHost) || portValue == -1;
        }

        // A request is made only when no proxy is set; otherwise the fixed failure at the end is
        // returned.
        if (noSetProxy) {

            if (method.equals(RequestMethod.NET_WORK_TYPE_GET)) {
                // GET goes through the OkHttp client and its interceptors; the header argument is
                // not passed on.
                return NetClient.getInstance().fetchText(requestedUrl);
            }

            if (method.equals(RequestMethod.NET_WORK_TYPE_POST)) {
                // POST is sent form-encoded by NetClient rather than as JSON, also without the
                // header argument.
                return NetClient.getInstance().postForm(requestedUrl, postData);
            }


            // Only PUT reaches this HttpURLConnection path, where postData becomes a JSON body.
            InputStream inputStream = null;
            TextResponse result = null;
            long startTime = System.currentTimeMillis();
            try {
                HttpURLConnection uc = null;
                if (isHttps(requestedUrl)) {
                    uc = openHttpsConnection(method, header, postData, requestedUrl);
                } else {
                    uc = openConnection2(method, header, postData, requestedUrl);
                }

                int status = uc.getResponseCode();
                result = new TextResponse(status);
                if (status == HttpURLConnection.HTTP_OK) {
                    inputStream = uc.getInputStream();
                    // The body is read only for 200; other statuses leave it null.
                    result.setBody(readStream(inputStream));
                }
                Logger.info("MITI_LOG_NET", requestedUrl);
                Logger.info("MITI_LOG_NET", "" + status);
                if (status == HttpURLConnection.HTTP_OK) {
                    Logger.info("MITI_LOG_NET", result.getBody());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a timeout, yields status -1 with no body.
                result = new TextResponse(-1);
            } finally {
                // Logged in finally, so failed attempts are timed too.
                Logger.info("MITI_LOG_NET", StringUtils.startBuilder("TIME:").append(System.currentTimeMillis() - startTime).toString());
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return result;
        }


        // With a proxy configured no request is sent; status -1 and the body's message tell the
        // caller why.
        TextResponse result = new TextResponse(-1);
        result.setBody("使用网络代理无法连接应用");

        return result;

    }

    /**
     * The verbs both openers understand; requestText sends GET and POST through NetClient and only
     * PUT through HttpURLConnection.
     */
    public enum RequestMethod {

        NET_WORK_TYPE_GET,
        NET_WORK_TYPE_POST,
        NET_WORK_TYPE_PUT;

    }


    /**
     * Reads to end of stream in 1024-byte chunks and decodes with the platform default charset,
     * returning null if a read fails. The input stream is not closed here; requestText and
     * requestBitmap close it.
     */
    public String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i;
        byte[] bytes = new byte[1024];
        try {
            while ((i = is.read(bytes, 0, bytes.length)) != -1) {
                bo.write(bytes, 0, i);
            }
            return new String(bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                bo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
