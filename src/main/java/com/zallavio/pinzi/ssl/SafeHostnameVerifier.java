/*
 * Hostname verifier that accepts a hostname exactly equal to its ip field and passes every other
 * hostname to the default HttpsURLConnection verifier.
 */
package com.zallavio.pinzi.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Function:ssl主机名验证
 */

public class SafeHostnameVerifier implements HostnameVerifier {
        String ip = "";

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (ip.equals(hostname)){
            return true;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
