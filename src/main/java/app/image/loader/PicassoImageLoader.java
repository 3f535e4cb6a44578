/*
 * Loads images into ImageViews with Picasso, building its OkHttp client and Picasso instance on
 * the first request and reusing both afterwards. LoaderBuilder collects the context, cache size,
 * logging flag, SSL choice and interceptors, and build hands them to the constructor. Each request
 * creates a Picasso load for the request's path, applies the optional error and placeholder
 * resources, and forwards Picasso's success or error to the caller's ResultListener when one is
 * given.
 */
package app.image.loader;

import android.content.Context;
import android.widget.ImageView;

import app.dialog.callback.ImageRequest;
import app.dialog.callback.RequestCallback;
import app.image.loader.ssl.NoOpHostnameVerifier;
import app.image.loader.ssl.PlatformTrustManager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class PicassoImageLoader implements RequestCallback {

    public final Boolean ignoreSslErrors;
    /**
     * Null until the first request builds it; a client assigned here beforehand is used as is, and
     * the SSL, interceptor and cache settings are not applied to it.
     */
    public OkHttpClient client;
    public Picasso picasso;
    /**
     * This empty list is replaced in the constructor by the builder's own list, so interceptors
     * added to the builder before the first request still take effect.
     */
    public List<Interceptor> interceptors = new ArrayList<>();
    public final Context context;
    public final int cacheSize;
    public final boolean loggingEnabled;

    public PicassoImageLoader(LoaderBuilder loaderBuilder, EmptyCallback e) {
        this.ignoreSslErrors = loaderBuilder.ignoreSslErrors;
        this.interceptors = loaderBuilder.interceptors;

        this.context = loaderBuilder.context;
        this.cacheSize = loaderBuilder.cacheSize;
        this.loggingEnabled = loaderBuilder.loggingEnabled;
    }

    @Override
    public void request(ImageRequest imageRequest, ResultListener resultListener) {
        final ImageView view = imageRequest.target;
        // Both objects are created on the first call; later calls skip straight to building the
        // load.
        if (picasso == null) {
            if (client == null) {
                OkHttpClient.Builder builder;

                if (ignoreSslErrors) {
                    try {
                        PlatformTrustManager trustManager = new PlatformTrustManager();
                        TrustManager[] trustManagers = {trustManager};
                        // Create an ssl socket factory with the platform's trust manager
                        SSLContext sslContext = SSLContext.getInstance("SSL");
                        // Initializes the context with the platform trust manager as its only
                        // trust manager, no key managers and a fresh SecureRandom.
                        sslContext.init(null, trustManagers, new SecureRandom());
                        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                        builder = new OkHttpClient.Builder();
                        // OkHttp takes the trust manager together with the socket factory built
                        // from it.
                        builder.sslSocketFactory(sslSocketFactory, trustManager);
                        builder.hostnameVerifier(NoOpHostnameVerifier.INSTANCE);
                    } catch (Exception e) {
                        // Any failure while setting up SSL is rethrown unchecked, so the first
                        // request fails instead of falling back to a plain client.
                        throw new RuntimeException(e);
                    }
                } else {
                    // Build without ssl specific configuration.
                    builder = new OkHttpClient.Builder();
                }

                // Interceptors are added in list order, so the first one added to the builder runs
                // first on each image call.
                if (!interceptors.isEmpty()) {
                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }

                // The cache limit is cacheSize bytes when it exceeds 10, else 26214400 bytes (25 ×
                // 1024 × 1024); for example setCacheSize(5) still gives 25 MiB, while
                // setCacheSize(1048576) gives 1 MiB.
                final File cacheDir = createCacheDir(context);
                // Default 25 MB cache size unless a larger size was configured
                builder.cache(cacheSize <= 10 ? new Cache(cacheDir, 26214400L) : new Cache(cacheDir, cacheSize));
                client = builder.build();
            }

            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            Context applicationContext = context.getApplicationContext();

            OkHttp3Downloader downloader = null;
            if (client != null) {
                downloader = new OkHttp3Downloader(client);
            }
            if (downloader == null) {
                downloader = new OkHttp3Downloader(applicationContext);
            }

            // Picasso is built on the application context rather than the one passed in, with the
            // chosen downloader and logging flag.
            picasso = new Picasso.Builder(applicationContext).downloader(downloader).loggingEnabled(loggingEnabled).build();
        }

        RequestCreator requestCreator;
        Picasso con = picasso;
        String path = imageRequest.path;
        Objects.requireNonNull(con);
        requestCreator = con.load(path);

        // assign error image
        if (imageRequest.errorResId != null) {
            requestCreator.error(imageRequest.errorResId);
        }

        // assign placeholder image
        if (imageRequest.placeholderResId != null) {
            requestCreator.placeholder(imageRequest.placeholderResId);
        }

        // With no listener the load runs without a callback; otherwise an anonymous Callback
        // relays Picasso's onSuccess and onError, including the exception, to resultListener.
        if (resultListener == null) {
            requestCreator.into(view, null);
        } else {
            requestCreator.into(view, new Callback() {
                @Override
                public void onSuccess() {
                    resultListener.onSuccess();
                }

                @Override
                public void onError(Exception e) {
                    resultListener.onError(e);
                }
            });
        }
    }

    public static class LoaderBuilder {
        public final Context context;
        public Boolean ignoreSslErrorsDefault = false;
        public Boolean ignoreSslErrors = false;
        /**
         * Defaults to 0, and any value up to 10 selects the 26214400-byte cache in request; larger
         * values are used directly as bytes.
         */
        public int cacheSize;
        public boolean loggingEnabled;
        /**
         * Handed by reference to each loader this builder builds, so loaders from one builder
         * share a single list.
         */
        public final List<Interceptor> interceptors = new ArrayList<>();

        public LoaderBuilder(Context context) {
            super();
            this.context = context;
        }

        public LoaderBuilder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public LoaderBuilder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public LoaderBuilder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public LoaderBuilder setIgnoreSslError(boolean ignoreSslErrors) {
            this.ignoreSslErrors = ignoreSslErrors;
            return this;
        }

        /**
         * The SSL flag, cache size and logging flag are copied into the loader, while the
         * interceptor list is shared.
         */
        public PicassoImageLoader build() {
            return new PicassoImageLoader(this, null);
        }

    }


    /**
     * Returns the picasso-cache folder under the app's cache directory and creates it and any
     * missing parents if it does not exist yet; context must be non-null.
     */
    public static File createCacheDir(Context context) {
        final Context contextApplication = context.getApplicationContext();

        final File cache = new File(contextApplication.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cache.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cache.mkdirs();
        }
        return cache;
    }


}
