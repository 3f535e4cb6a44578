/*
 * Creates a DeviceTokenRepository on each get() call from three injected providers: the
 * ServiceOption session, the KryptoPrefs settings and the FirebaseMessaging instance.
 */
package app.devicetoken.data;

import com.google.firebase.messaging.FirebaseMessaging;

import app.krypto.KryptoPrefs;
import app.network.config.ServiceOption;

import javax.inject.Provider;

public final class MessagingServiceFactory implements Provider {
    public final Provider<ServiceOption> sessionProvider;

    public final Provider<KryptoPrefs> settingsProvider;

    public final Provider<FirebaseMessaging> messagingProvider;

    public MessagingServiceFactory(
            Provider<ServiceOption> sessionProvider,
            Provider<KryptoPrefs> settingsProvider,
            Provider<FirebaseMessaging> messagingProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.messagingProvider = messagingProvider;
    }

    @Override
    public Object get() {
        // Each provider is queried afresh on every call, in session, settings, messaging order,
        // matching the repository constructor's parameters.
        return new DeviceTokenRepository(sessionProvider.get(), settingsProvider.get(), messagingProvider.get());
    }
}
