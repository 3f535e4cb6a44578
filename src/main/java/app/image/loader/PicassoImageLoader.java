package app.image.loader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import app.dialog.callback.ImageRequest;
import app.dialog.callback.RequestCallback;
import app.image.loader.ssl.NoOpHostnameVerifier;
import app.image.loader.ssl.TrustAllManager;

import b.k.a.e;
import b.k.a.i;
import b.k.a.o_2;
import b.k.a.r_2;
import b.k.a.t_2;
import b.k.a.v_2;
import b.k.a.y_2;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import v.c;
import v.c0;
import v.z_2;

public class PicassoImageLoader implements RequestCallback {

    public final Boolean ignoreSslErrors;
    public c0 client;
    public Picasso picasso;
    public List<z_2> interceptors = new ArrayList<>();
    public final Context context;
    public final int cacheSize;

    public PicassoImageLoader(LoaderBuilder loaderBuilder, EmptyCallback e) {
        this.ignoreSslErrors = loaderBuilder.ignoreSslErrors;
        this.interceptors = loaderBuilder.interceptors;

        this.context = loaderBuilder.context;
        this.cacheSize = loaderBuilder.cacheSize;
    }

    @Override
    public void request(ImageRequest imageRequest, ResultListener resultListener) {
        final ImageView view = imageRequest.target;
        if (picasso == null) {
            if (client == null) {
                c0.a builder;

                if (ignoreSslErrors) {
                    try {
                        TrustAllManager trustManager = new TrustAllManager();
                        TrustManager[] trustManagers = {trustManager};
                        // Create an ssl socket factory with our all-trusting manager
                        SSLContext sslContext = SSLContext.getInstance("SSL");
                        sslContext.init(null, trustManagers, new SecureRandom());
                        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                        builder = new c0.a();
                        builder.c(sslSocketFactory, trustManager);
                        builder.b(NoOpHostnameVerifier.INSTANCE);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // Build without ssl specific configuration.
                    builder = new c0.a();
                }

                if (!interceptors.isEmpty()) {
                    for (z_2 interceptor : interceptors) {
                        builder.a(interceptor);
                    }
                }

                final File cacheDir = createCacheDir(context);
                // Default 25 MB cache size unless a larger size was configured
                builder.k = cacheSize <= 10 ? new c(cacheDir, 26214400L) : new c(cacheDir, cacheSize);
                client = new c0(builder);
            }

            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            Context applicationContext = context.getApplicationContext();

            r_2 downloader = null;
            if (client != null) {
                downloader = new r_2(client);
            }
            if (downloader == null) {
                downloader = new r_2(applicationContext);
            }

            o_2 cache = new o_2(applicationContext);
            t_2 service = new t_2();
            Picasso.d transformer = Picasso.d.a;
            y_2 stats = new y_2(cache);
            i dispatcher = new i(applicationContext, service, Picasso.a_6, downloader, cache, stats);

            picasso = new Picasso(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
        }

        v_2 requestCreator;
        Picasso con = picasso;
        String path = imageRequest.path;
        Objects.requireNonNull(con);
        if (path == null) {
            requestCreator = new v_2(con, null, 0);
        } else {
            if (path.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            requestCreator = new v_2(con, Uri.parse(path), 0);
        }

        // assign error image
        if (imageRequest.errorResId != null) {
            int errorResId = imageRequest.errorResId;
            if (errorResId == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            if (requestCreator.j != null) {
                throw new IllegalStateException("Error image already set.");
            }
            requestCreator.g = errorResId;
        }

        // assign placeholder image
        if (imageRequest.placeholderResId != null) {
            int placeholderResId = imageRequest.placeholderResId;
            if (!requestCreator.e) {
                throw new IllegalStateException("Already explicitly declared as no placeholder.");
            }

            if (placeholderResId == 0) {
                throw new IllegalArgumentException("Placeholder image resource invalid.");
            }

            if (requestCreator.i != null) {
                throw new IllegalStateException("Placeholder image already set.");
            }

            requestCreator.f = placeholderResId;
        }

        if (resultListener == null) {
            requestCreator.c(view, null);
        } else {
            NetworkPolicy policy = NetworkPolicy.OFFLINE;
            if (policy == null) {
                throw new IllegalArgumentException("Network policy cannot be null.");
            }
            requestCreator.h = policy.index | requestCreator.h;
            requestCreator.c(view, new e() {
            });
        }
    }

    public static class LoaderBuilder {
        public final Context context;
        public Boolean ignoreSslErrorsDefault = false;
        public Boolean ignoreSslErrors = false;
        public int cacheSize;
        public final List<z_2> interceptors = new ArrayList<>();

        public LoaderBuilder(Context context) {
            super();
            this.context = context;
        }

    }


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
