/*
 * Loops over attempts for one request. Each pass prepares the request, sends it through the
 * HttpStack and collects the headers. It then lets the request read a 2xx body, or reads an error
 * body itself. Only a socket timeout leads to another pass, and only if the retry policy allows
 * it; every other failure leaves the loop as an exception.
 */
package com.android.volley.toolbox;

import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Performs a request on an HttpStack with retries on timeouts. A 2xx body is read by the request
 * itself (Request.handleResponse); any other status becomes a ServerError.
 */
public class BasicNetwork implements Network {

    protected final HttpStack mHttpStack;
    private ResponseDelivery mDelivery;

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public void setDelivery(ResponseDelivery delivery) {
        mDelivery = delivery;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            HttpResponse httpResponse = null;
            try {
                request.prepare();
                // No extra headers are added here, so the stack sends only the request's own.
                httpResponse = mHttpStack.performRequest(request, Collections.emptyMap());
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // header names compare without case, as HTTP wants
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Header header : httpResponse.getAllHeaders()) {
                    headers.put(header.getName(), header.getValue());
                }
                // For example, 204 counts as success and goes to handleResponse, while 304 or 404
                // has its body read here and ends as a ServerError, which is not retried.
                boolean ok = statusCode >= 200 && statusCode <= 299;
                byte[] data = ok ? request.handleResponse(httpResponse, mDelivery)
                        : EntityUtils.toByteArray(httpResponse.getEntity());
                NetworkResponse networkResponse = new NetworkResponse(data, headers);
                if (!ok) {
                    throw new ServerError(networkResponse);
                }
                return networkResponse;
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (MalformedURLException e) {
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }
}
