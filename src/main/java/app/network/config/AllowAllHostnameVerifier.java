/*
 * Supplies a shared hostname verifier whose verify returns true for every hostname and session
 * without examining either.
 */
package app.network.config;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
    public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
