/*
 * Rewrites every outgoing OkHttp request before it is sent: it attaches a bearer token when one is
 * stored, adds a fixed set of device and app headers, and, when the caller put a host_type header
 * on the request, removes that marker and swaps the scheme, host and port. The path and query
 * always come from the original URL, so only the server changes. A caller's x-req-encrypt value of
 * "1" survives the default "0" that the shared header step adds.
 */
package com.altarel.base.net.interceptor;

import android.text.TextUtils;

import com.altarel.base.app.AppMgr;
import com.altarel.base.utils.SysUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReqInterceptor implements Interceptor {

    private final static String TAG = "ReqInterceptor";

    private static final String REQ_ENCRYPT = "x-req-encrypt";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        HttpUrl originalHttpUrl = originalRequest.url();
        Request.Builder builder = originalRequest.newBuilder();

        // The token is read on each request, so a token set or cleared in AppMgr applies to the
        // next call without rebuilding the client; an empty or null token adds no Authorization
        // header.
        if (!TextUtils.isEmpty(AppMgr.getInstance().getAccessToken())) {
            builder.addHeader("Authorization", "Bearer " + AppMgr.getInstance().getAccessToken());
        }

        String reqEncrypt = originalRequest.header(REQ_ENCRYPT);
        // Only the first host_type value is looked at; any value other than "upload" keeps the
        // original server, so the URL is rebuilt but unchanged.
        List<String> host_type = originalRequest.headers("host_type");
        if (host_type != null && host_type.size() > 0) {
            builder.removeHeader("host_type");
            HttpUrl httpUrl = originalHttpUrl;
            if ("upload".equals(host_type.get(0))) {
                httpUrl = HttpUrl.parse(System.getProperty("altarel.api", "https://upload.example/")); // altarel.api points both hosts at one server, e.g. stubs/server
                builder.addHeader("Content-Type", "multipart/form-data");
            }

            // Only scheme, host and port are taken from the chosen base; the original path and
            // query are kept, e.g. /v1/a?x=1 stays /v1/a?x=1 on the upload server.
            HttpUrl.Builder newBuilder = originalHttpUrl.newBuilder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port());

            prepareBuilderHeaders(builder);

            // The builder started as a copy of the original, so it already carries the caller's
            // "1", and prepareBuilderHeaders appended "0"; removing every value and re-adding "1"
            // leaves a single header saying the request is encrypted.
            if ("1".equalsIgnoreCase(reqEncrypt)) {
                builder.removeHeader(REQ_ENCRYPT);
                builder.addHeader(REQ_ENCRYPT, reqEncrypt);
            }

            return chain.proceed(builder.url(newBuilder.build()).build());

        } else {
            prepareBuilderHeaders(builder);

            if ("1".equalsIgnoreCase(reqEncrypt)) {
                builder.removeHeader(REQ_ENCRYPT);
                builder.addHeader(REQ_ENCRYPT, reqEncrypt);
            }
        }

        return chain.proceed(builder.build());
    }

    /**
     * Uses addHeader, so these values are appended beside any same-named header the caller set; a
     * null ad id is sent as an empty string because OkHttp rejects a null header value.
     */
    private void prepareBuilderHeaders(Request.Builder builder) {
        String googleAdId = AppMgr.getInstance().getGoogleAdId();
        String gaid = googleAdId == null ? "" : googleAdId;
        builder.addHeader("device-id", AppMgr.getInstance().getDeviceId())
                .addHeader("device-type", "android")
                .addHeader("country", Locale.getDefault().getCountry().toLowerCase())
                .addHeader("app-version", "3.1.0")
                .addHeader("app", "com.example.app")
                .addHeader("gaid", gaid)
                .addHeader("appsflyerid", "YOUR_APPSFLYER_ID")
                .addHeader("timezone", SysUtils.getFormattedTimeZone())
                .addHeader(REQ_ENCRYPT, "0");
    }
}
