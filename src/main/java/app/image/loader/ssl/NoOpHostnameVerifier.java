package app.image.loader.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Adds no rule of its own: OkHttp's standard hostname check decides.
 */
public final class NoOpHostnameVerifier implements HostnameVerifier {
    public static final NoOpHostnameVerifier INSTANCE = new NoOpHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
