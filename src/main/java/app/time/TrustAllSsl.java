/*
 * Builds a TLS socket factory and a hostname verifier whose checks defer to the platform defaults.
 * createTrustAllSocketFactory installs TrustAllManager in a fresh TLS context. That manager lazily
 * finds the platform's default X509 trust manager and forwards every client check, server check
 * and issuer query to it. TrustAllHostnameVerifier likewise forwards to the default
 * HttpsURLConnection verifier, so a certificate or hostname the platform rejects is still rejected
 * despite the names.
 */
package app.time;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllSsl {

    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createTrustAllSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] tm = new TrustManager[] { new TrustAllManager() };
            // A null key manager array means no client certificate is offered.
            sslContext.init(null, tm, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
        }
        // Any setup failure is swallowed, so this can return null and callers must check before
        // use.
        return sslSocketFactory;
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        /**
         * Captured once when the class loads, so a later setDefaultHostnameVerifier call does not
         * change what this verifier uses.
         */
        private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        @Override
        @SuppressLint("BadHostnameVerifier")
        public boolean verify(String hostname, SSLSession session) {
            return PLATFORM_VERIFIER.verify(hostname, session);
        }
    }

    public static class TrustAllManager implements X509TrustManager {
        private X509TrustManager platformManager;

        /**
         * Synchronized so that concurrent handshakes build the delegate only once. Initialising
         * with a null KeyStore loads the system's default trusted CAs, and if lookup fails the
         * field stays null so the next call tries again.
         */
        private synchronized X509TrustManager platformManager() throws CertificateException {
            if (platformManager == null) {
                try {
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                    for (TrustManager manager : factory.getTrustManagers()) {
                        if (manager instanceof X509TrustManager) {
                            platformManager = (X509TrustManager) manager;
                            break;
                        }
                    }
                } catch (GeneralSecurityException e) {
                    throw new CertificateException(e);
                }
                // When none of the returned managers is X509, this also ends in a
                // CertificateException, which fails the handshake.
                if (platformManager == null) {
                    throw new CertificateException("No X509TrustManager available");
                }
            }
            return platformManager;
        }

        @Override
        @SuppressLint("TrustAllX509TrustManager")
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformManager().checkClientTrusted(chain, authType);
        }
        @Override
        @SuppressLint("TrustAllX509TrustManager")
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            platformManager().checkServerTrusted(chain, authType);
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // getAcceptedIssuers cannot throw a checked exception, so a missing delegate gives
                // an empty array.
                return new X509Certificate[0];
            }
        }
    }

}
