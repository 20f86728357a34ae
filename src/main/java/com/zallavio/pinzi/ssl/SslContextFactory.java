/*
 * Builds a TLS socket factory whose trust decisions come from a PKCS12 keystore read from a raw
 * app resource. The keystore initialises a trust manager factory of the platform's default
 * algorithm, and the SSLContext gets only those trust managers. Any failure is rethrown as
 * IllegalStateException.
 */
package com.zallavio.pinzi.ssl;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Function:https证书管理
 */

public class SslContextFactory {

    public static SSLSocketFactory getSSLSocketFactory(Context context){
        SSLContext sslContext = null;
        try {

            /*构建SSLContext*/
            sslContext = SSLContext.getInstance("TLS");

            /*信任管理器工厂*/
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);

            /*生成安全证书*/
            KeyStore clientKeyStore = KeyStore.getInstance("pkcs12");

            InputStream is = context.getResources().openRawResource(0);
            try {
                clientKeyStore.load(is, "证书的密码".toCharArray());
            }finally {
                // Closing in finally releases the resource stream even when load throws.
                is.close();
            }
            /*创建X509证书链证书认证*/
            trustManagerFactory.init(clientKeyStore);
            sslContext.init(null,trustManagerFactory.getTrustManagers(),null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return sslContext.getSocketFactory();
    }
}
