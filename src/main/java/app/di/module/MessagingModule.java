/*
 * Hands out the FirebaseMessaging returned by AppModule.AppProviders.provideFirebaseMessaging and
 * rejects null with a NullPointerException.
 */
package app.di.module;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import javax.inject.Provider;

public final class MessagingModule implements Provider {
    public MessagingModule() {
    }

    @Override
    public Object get() {
        FirebaseMessaging messaging = AppModule.AppProviders.provideFirebaseMessaging();
        Objects.requireNonNull(messaging, "Cannot return null from a non-@Nullable @Provides method");
        return messaging;
    }

    /**
     * A single shared instance of this stateless module, created lazily the first time Holder is
     * used.
     */
    public static final class Holder {
        public static final MessagingModule INSTANCE = new MessagingModule();

        private Holder() {}
    }
}
