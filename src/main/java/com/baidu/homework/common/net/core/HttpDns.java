/*
 * Resolves host names to IP addresses through an HTTPS JSON endpoint instead of the system
 * resolver, and keeps the answers in an in-memory map that is also persisted to preferences with
 * absolute expiry times. init installs the host filter, reloads the persisted map, starts a
 * background pre-resolve when nothing was loaded, and installs an HTTP response cache. getIpByHost
 * answers from the map while an entry is unexpired, and otherwise calls resolveHosts
 * synchronously. resolveHosts uses one Lock per host so that only one request per host is in
 * flight; other callers wait on that lock and then read what the first request stored.
 */
package com.baidu.homework.common.net.core;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.baidu.homework.base.InitApplication;
import com.baidu.homework.base.NetConfig;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.statistics.StatisticsBase;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.ThrowableUtil;
import com.zybang.lib.LibPreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpDns {

    public static final int FEEDBACK_SUCCESS = 0;
    public static final int FEEDBACK_FAIL = 1;

    /**
     * Null means every host may use HTTP DNS; when set, getIpByHost asks shouldUseHttpDns for each
     * host.
     */
    private static HttpDnsFilter FILTER;

    /**
     * Maps host name to Host; getIpByHost and resolveHosts read and write it only while
     * synchronized on the map itself.
     */
    private static ArrayMap<String, Host> DNS_CACHE = new ArrayMap<String, Host>();

    public static HttpDnsFilter getFILTER() {
        return FILTER;
    }

    public static ArrayMap<String, Host> getDnsCache() {
        return DNS_CACHE;
    }

    /**
     * Placeholders in order: joined host list, cuid, version code, version name, token, channel.
     * resolveHosts swaps the scheme-and-address prefix for the system property patient.host when
     * that property is set.
     */
    private static final String HTTP_DNS_URL = "https://203.0.113.10/napi/api/host?host=%s&cuid=%s&vc=%d&vcname=%s&token=%s&channel=%s";

    public static void init(final Context context, HttpDnsFilter filter, final String... hostNames) {
        setFilter(filter);
        readCache();
        // Any loaded entry suppresses pre-resolving, even one whose ttl has already passed.
        if (DNS_CACHE.isEmpty()) {
            setPreResolveHosts(hostNames);
        }
        //开启HTTP响应缓存
        try {
            File httpCacheDir = new File(context.getCacheDir(), "HttpDnsCache");
            // 1024 * 1024 = 1048576 bytes. If install fails it is only logged; resolveHosts asks
            // its connection to use caches.
            long httpCacheSize = 1024 * 1024;
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 启动预解析的线程
     */
    private static void setPreResolveHosts(final String... hostNames) {
        //预解析线程
        if (hostNames.length > 0) {
            // Runs on its own thread so init does not block on the network request.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpDns.resolveHosts(hostNames);
                }
            }).start();
        }
    }

    /**
     * 正在解析域名的线程的标记类
     */
    static class Lock {
        /**
         * True while one thread's request for this host is in flight; read and written only while
         * synchronized on this Lock.
         */
        boolean isRequesting;
    }

    /**
     * One Lock per host name, created on first use and never removed.
     */
    private static final ArrayMap<String, Lock> LOCKS_PULL = new ArrayMap<String, Lock>();

    /**
     * 获取解析域名线程的标志类
     *
     */
    private static Lock getLock(String hostName) {
        // The fast path returns an existing lock. Creation is checked again inside the
        // synchronized block so two threads asking for a new host get the same instance.
        if (LOCKS_PULL.containsKey(hostName)) {
            return LOCKS_PULL.get(hostName);
        }
        synchronized (LOCKS_PULL) {
            if (!LOCKS_PULL.containsKey(hostName)) {
                Lock l = new Lock();
                LOCKS_PULL.put(hostName, l);
                return l;
            }
            return LOCKS_PULL.get(hostName);
        }
    }

    /**
     * Returns null when HTTP_DNS is off, DISABLE_HTTP_DNS is on, the filter rejects the host, or
     * no address could be obtained.
     */
    public static String getIpByHost(String hostName) {
        //关闭了HttpDns为true，所属IP都返回空
        if (!PreferenceUtils.getBoolean(LibPreference.HTTP_DNS)
                || PreferenceUtils.getBoolean(LibPreference.DISABLE_HTTP_DNS)) {
            return null;
        }

        if (FILTER != null && !FILTER.shouldUseHttpDns(hostName)) return null;

        Host host;
        synchronized (DNS_CACHE) {
            host = DNS_CACHE.get(hostName);
        }
        // 本地有缓存，并且ttl没有超时，直接返回ip
        if (host != null && host.ips.length > 0 && host.ttl > System.currentTimeMillis()) {
            return host.bestIp;
        }

        //本地没有可用缓存，在当前线程直接进行解析
        HttpDns.resolveHosts(hostName);
        synchronized (DNS_CACHE) {
            host = DNS_CACHE.get(hostName);
        }
        // There is no ttl check here. If the request failed but an expired entry is still in the
        // map, that stale bestIp is returned.
        if (host != null && host.ips.length > 0) {
            return host.bestIp;
        }
        return null;
    }

    public static String getRtmpIpByHost(String hostName) {
        try {
            // Uses the system resolver rather than the endpoint, and returns an empty string, not
            // null, on failure.
            return InetAddress.getByName(hostName).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void ipFeedBack(String host, String ip, int type) {
    }

    /**
     * 设置域名过滤器
     */
    private static void setFilter(HttpDnsFilter filter) {
        FILTER = filter;
    }

    /**
     * @return 是否有使用代理
     */
    private static boolean hasProxy() {
        String proxyHost = System.getProperty("http.proxyHost");
        String str = System.getProperty("http.proxyPort");
        // Both properties must be set. A port string that is not a number makes parseInt throw
        // NumberFormatException.
        int proxyPort = Integer.parseInt((str != null ? str : "-1"));
        return proxyHost != null && proxyPort != -1;
    }

    /**
     * HTTPDNS接口解析域名
     *
     * @param hostNames
     */
    static void resolveHosts(final String... hostNames) {
        InputStream is = null;
        //本次需要请求解析的域名
        List<String> lockedHost = new LinkedList<String>();
        //接口请求使用阻塞式锁，同一域名同时只发起一次请求
        for (String hostName : hostNames) {
            // First phase: claim each host not already being requested. A host that another thread
            // is requesting is not claimed; this call waits for it and relies on that thread's
            // result in DNS_CACHE.
            Lock lock = getLock(hostName);
            synchronized (lock) {
                //当前已经在请求
                if (lock.isRequesting) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {//当前没有请求，发起请求
                    lockedHost.add(hostName);
                    lock.isRequesting = true;
                }
            }
        }

        // If every host was already claimed by other threads, no request is sent.
        if (lockedHost.size() > 0) {

            // Hosts are joined with %3B, the URL-encoded semicolon: a.com and b.com give
            // host=a.com%3Bb.com.
            String requestUrl = String.format(System.getProperty("patient.host") == null ? HTTP_DNS_URL : HTTP_DNS_URL.replace("https://203.0.113.10", System.getProperty("patient.host")),
                    TextUtils.join("%3B", lockedHost),
                    InitApplication.getCuid(), InitApplication.getVersionCode(), InitApplication.getVersionName(), Net.TOKEN, InitApplication.getChannel());
            try {
                //解析请求到的域名
                URL url = new URL(requestUrl);
                HttpURLConnection conn = ((HttpURLConnection) url.openConnection());
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(15 * 1000);
                conn.setUseCaches(true);
                // An explicit empty value replaces the Accept-Encoding header the connection would
                // otherwise add by default.
                conn.setRequestProperty("Accept-Encoding", "");
                conn.setRequestProperty("Connection", "close");
                NetConfig.processRawHttpConnection(conn);
                // getResponseCode sends the request. Any code other than 200 is reported as a net
                // failure with that code.
                if (conn.getResponseCode() == 200) {
                    is = conn.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(is,
                            "UTF-8"));
                    String line;
                    StringBuilder sb = new StringBuilder();
                    while ((line = rd.readLine()) != null) {
                        sb.append(line);
                    }
                    try {
                        JSONObject httpDnsObject = new JSONObject(sb.toString());
                        // Expected shape: errNo, plus a data object keyed by host name, each entry
                        // holding ips and ttl. A nonzero errNo changes nothing and reports no
                        // event.
                        int errNo = httpDnsObject.getInt("errNo");
                        if (errNo == 0) {
                            JSONObject data = httpDnsObject.getJSONObject("data");
                            for (String hostName : lockedHost) {
                                // A host that is missing from data, or has an empty ips array,
                                // keeps its previous map entry.
                                JSONObject info = data.optJSONObject(hostName);
                                if (info != null) {
                                    JSONArray ips = info.getJSONArray("ips");
                                    if (ips.length() > 0) {
                                        String[] ipArray = new String[ips.length()];
                                        for (int i = 0; i < ipArray.length; i++) {
                                            ipArray[i] = ips.getString(i);
                                        }
                                        synchronized (DNS_CACHE) {
                                            // ttl arrives in seconds and becomes an absolute
                                            // expiry: ttl 300 gives now + 300000 ms.
                                            DNS_CACHE.put(hostName, new Host(ipArray,
                                                    System.currentTimeMillis() + 1000 * info.getInt("ttl")));
                                        }
                                    }
                                }
                            }
                            synchronized (DNS_CACHE) {
                                // The whole map is persisted while its lock is held, so concurrent
                                // writers cannot change it during iteration.
                                writeCache();
                            }
                        }
                    } catch (JSONException e) {
                        // Failures are reported as HTTPDNS_FAIL with where set to parse, net or
                        // request, according to the stage that failed.
                        StatisticsBase.onNlogStatEvent("HTTPDNS_FAIL", "where", "parse", "errstr", ThrowableUtil.getRootCause(e).getMessage());
                        e.printStackTrace();
                    }
                } else {
                    StatisticsBase.onNlogStatEvent("HTTPDNS_FAIL", "where", "net", "errstr", String.valueOf(conn.getResponseCode()));
                }
            } catch (IOException e) {
                StatisticsBase.onNlogStatEvent("HTTPDNS_FAIL", "where", "request", "errstr", ThrowableUtil.getRootCause(e).getMessage());
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                //释放锁
                for (String hostName : lockedHost) {
                    Lock lock = getLock(hostName);
                    synchronized (lock) {
                        lock.isRequesting = false;
                        lock.notifyAll();
                    }
                }
            }
        }
    }

    /**
     * One resolved host: its candidate addresses, an absolute expiry time in milliseconds, and the
     * address to hand out.
     */
    static class Host {
        String[] ips;
        long ttl;
        String bestIp;

        Host(String[] _ips, long _ttl) {
            ips = _ips;
            ttl = _ttl;
            // Precondition: ips is non-empty, or nextInt throws. With three ips, nextInt(3) picks
            // index 0, 1 or 2.
            bestIp = ips[new Random().nextInt(ips.length)];
        }
    }

    /**
     * Expired entries are loaded as well; getIpByHost treats them as misses. A malformed entry
     * stops the loop, and entries already added stay in the map.
     */
    private static void readCache() {
        String jsonString = PreferenceUtils.getString(LibPreference.HTTP_DNS_CACHE);
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject cache = new JSONObject(jsonString);
                for (Iterator<String> it = cache.keys(); it.hasNext(); ) {
                    String hostName = it.next();
                    JSONObject host = cache.getJSONObject(hostName);
                    String bestIp = host.getString("bestIp");
                    long ttl = host.getLong("ttl");
                    JSONArray jsonArray = host.getJSONArray("ips");
                    String[] ips = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ips[i] = jsonArray.getString(i);
                    }
                    Host h = new Host(ips, ttl);
                    // Overrides the random pick with the stored choice, so the same address is
                    // used across restarts.
                    h.bestIp = bestIp;
                    DNS_CACHE.put(hostName, h);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void writeCache() {
        Set<Map.Entry<String, HttpDns.Host>> dnsEntry = DNS_CACHE.entrySet();
        // An empty map writes nothing, so any previously stored value stays as it was.
        if (dnsEntry.size() > 0) {
            JSONObject cache = new JSONObject();
            try {
                for (Map.Entry<String, HttpDns.Host> entry : dnsEntry) {
                    String hostName = entry.getKey();
                    HttpDns.Host host = entry.getValue();
                    JSONObject hostCache = new JSONObject();
                    hostCache.put("bestIp", host.bestIp);
                    hostCache.put("ttl", host.ttl);
                    JSONArray jsonArray = new JSONArray();
                    for (String ip : host.ips) {
                        jsonArray.put(ip);
                    }
                    hostCache.put("ips", jsonArray);
                    cache.put(hostName, hostCache);
                }
                PreferenceUtils.setString(LibPreference.HTTP_DNS_CACHE, cache.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否使用Dns域名解析的抽象类，子类实现判断函数
     */
    public static abstract class HttpDnsFilter {

        /**
         * 判断指定域名是否启用Dns解析
         *
         */
        protected boolean shouldUseHttpDns(String hostName) {
            // The base implementation returns false, so a filter that does not override this turns
            // HTTP DNS off for every host.
            return false;
        }
    }
}
