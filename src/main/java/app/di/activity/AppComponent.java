/*
 * Assembles the application's object graph and hands each screen its dependencies. The constructor
 * runs initialize, which fills the provider fields in dependency order and wraps the shared
 * repositories, client and event bus in DoubleCheck. inject on the application installs a
 * DispatchingAndroidInjector that maps the nine activity classes to their injector factories. Each
 * per-screen injector then builds its presenter from use-case bundles made by the static provide
 * helpers; each use case pairs a handler from createRepository with a memoized repository. The
 * order and order-details injectors build wider maps so that the order list fragment and the three
 * order dialogs can also be injected.
 */
package app.di.activity;

import android.app.Application;
import android.content.Context;

import app.di.module.AppModule;
import app.di.module.ApplicationContextModule;
import app.di.module.ClientModule;
import app.di.module.ConfigModule;
import app.di.module.ContextStoreModule;
import app.di.module.CredentialModule;
import app.di.module.DaoModule;
import app.di.module.DatabaseModule;
import app.di.module.RepositoryModule;
import app.di.module.MessagingModule;
import app.di.module.ServiceModule;
import app.di.module.SettingsModule;
import app.di.module.StoreModule;
import app.domain.SessionGatewayImpl;
import app.categories.data.AccountFactory;
import app.categories.data.CategoryRepository;
import app.devicetoken.data.DeviceTokenRepository;
import app.devicetoken.data.MessagingServiceFactory;
import net.tornerel.merchant.app.domain.core.orders.data.OrderRepository;
import app.inject.factory.d.SessionDataFactory;
import app.inject.factory.e.TalleTraRepositoryImpl;
import app.inject.factory.e.SessionStoreFactory;
import app.inject.factory.f.ProductRepository;
import app.inject.factory.f.SessionCacheFactory;
import app.inject.factory.g.RemoteConfigurationRepository;
import app.inject.factory.g.SessionHandleFactory;
import app.inject.factory.i.SessionServiceFactory;
import app.inject.factory.i.SubscriptionRepositoryImpl;
import app.data.user.LocalUserDao;
import app.data.user.LoginRepository;
import app.data.user.UserRepositoryFactory;
import app.domain.services.impl.AppVersionService;
import app.domain.services.impl.CategoryService;
import app.domain.services.impl.DeviceTokenService;
import app.domain.services.impl.OrderService;
import app.domain.services.impl.TalleTraService;
import app.domain.services.impl.ProductService;
import app.domain.services.impl.SessionService;
import app.domain.services.impl.SubscriptionService;
import app.presentation.home.HomePresenter;
import app.login.LoginPresenter;
import app.order.OrderPresenter;
import app.orderdetails.presenter.OrderDetailsState;
import app.presentation.product.flexi.ProductPresenter;
import app.product.availability.ProductAvailabilityPresenter;
import app.presentation.productdetails.helpers.PresenterState;
import app.presentation.talletra.TalleTraPresenter;
import app.modifier.di.ModifierScopeFactory;
import app.network.ActivityTracker;
import app.network.NetworkErrorHandler;
import app.network.StoreFactory;
import app.build.info.AppBuildInfo;
import app.bus.EventBus;
import app.bus.EventBusClient;
import app.bus.EventBusClientFactory;
import app.bus.EventBusFactory;
import app.bus.EventBusProvider;
import app.bus.EventBusProviderFactory;
import app.chucker.ChuckerConfig;
import app.chucker.ChuckerConfigFactory;
import app.log.ReleaseLogTree;
import app.config.TabPreferences;
import app.dialog.callback.RequestCallback;
import app.interactor.InteractorHandler;
import app.network.config.ServiceOption;
import app.krypto.KryptoPrefs;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Objects;

import javax.inject.Provider;

import net.tornerel.merchant.MerchantApplication;
import net.tornerel.merchant.app.domain.core.MerchantDatabase;
import net.tornerel.merchant.app.domain.core.categories.domain.FetchCategoriesUseCase;
import net.tornerel.merchant.app.domain.core.devicetoken.domain.RemoveDeviceTokenUseCase;
import net.tornerel.merchant.app.domain.core.devicetoken.domain.SyncDeviceTokenUseCase;
import net.tornerel.merchant.app.domain.core.login.domain.LoginUseCase;
import net.tornerel.merchant.app.domain.core.orders.domain.AcceptOrderUseCase;
import net.tornerel.merchant.app.domain.core.orders.domain.DeclineOrderUseCase;
import net.tornerel.merchant.app.domain.core.orders.domain.FetchDetailedOrderByIdUseCase;
import net.tornerel.merchant.app.domain.core.orders.domain.dailyorders.FetchAllOrdersForTodayCountUseCase;
import net.tornerel.merchant.app.domain.core.orders.domain.dailyorders.FetchOrdersForTodayUseCase;
import net.tornerel.merchant.app.domain.core.talletra.domain.FetchTalleTraByIdUseCase;
import net.tornerel.merchant.app.domain.core.talletra.domain.UpdateProductModifiersAvailabilityUseCase;
import net.tornerel.merchant.app.domain.core.products.domain.FetchFilteredProductsUseCase;
import net.tornerel.merchant.app.domain.core.products.domain.FetchProductsByAvailabilityUseCase;
import net.tornerel.merchant.app.domain.core.products.domain.UpdateProductAvailabilityUseCase;
import net.tornerel.merchant.app.domain.core.remoteconfig.domain.FetchMinimumAppVersionUseCase;
import net.tornerel.merchant.app.domain.core.remoteconfig.domain.ValidateAppVersionUseCase;
import net.tornerel.merchant.app.domain.core.session.domain.GetSessionUseCase;
import net.tornerel.merchant.app.domain.core.session.domain.GetUserUseCase;
import net.tornerel.merchant.app.domain.core.session.domain.LogoutUseCase;
import net.tornerel.merchant.app.domain.core.subscription.domain.CheckOrderSubscriptionUseCase;
import net.tornerel.merchant.app.domain.core.subscription.domain.CheckProductSubscriptionUseCase;
import net.tornerel.merchant.app.presentation.home.HomeActivity;
import net.tornerel.merchant.app.presentation.login.LoginActivity;
import net.tornerel.merchant.app.presentation.order.OrderActivity;
import net.tornerel.merchant.app.presentation.order.orderlist.OrderFragment;
import net.tornerel.merchant.app.presentation.orderdetails.DeclineOrderDialog;
import net.tornerel.merchant.app.presentation.orderdetails.OrderDetailsActivity;
import net.tornerel.merchant.app.presentation.orderdetails.PickupTimeDialog;
import net.tornerel.merchant.app.presentation.orderdetails.RiderRequestDialog;
import net.tornerel.merchant.app.presentation.product.ProductActivity;
import net.tornerel.merchant.app.presentation.product.productavailability.ProductAvailabilityActivity;
import net.tornerel.merchant.app.presentation.product.productdetails.ProductDetailsActivity;
import net.tornerel.merchant.app.presentation.talletra.TalleTraActivity;
import net.tornerel.merchant.app.presentation.settings.SettingsActivity;

/**
 * Every provider field is null until the constructor's call to initialize has run, so inject and
 * every per-screen injector depend on construction having finished first.
 */
public final class AppComponent implements AndroidInjector<MerchantApplication> {
  /**
   * Memoized in initialize from StoreFactory.Holder.INSTANCE, so every call to inject on the
   * application hands out the same ActivityTracker as topActivityProvider.
   */
  public Provider<ActivityTracker>  defaultConfig;
  public Provider<OrderRepository> orderRepositoryProvider;
  public Provider<ProductRepository> productRepositoryProvider;
  public Provider<EventBus> pickerProvider;
  public Provider<TalleTraRepositoryImpl> talleTraRepositoryImplProvider;
  public Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Feeds ChuckerConfigFactory and MessagingServiceFactory; provideSessionPrefs reads KryptoPrefs
   * through AppModule.AppProviders instead of through this field.
   */
  public Provider<KryptoPrefs> sessionPrefsProvider;

  public Provider<AppBuildInfo> connectivityProvider;
  public Provider<ChuckerConfig> prefsProvider;
  public Provider<DeviceTokenRepository> deviceTokenUseCaseProvider;
  public Provider<RemoteConfigurationRepository> remoteConfigurationUseCaseProvider;
  public Provider<SubscriptionRepositoryImpl> subscriptionProvider;
  public Provider<RequestCallback> navigatorProvider;
  public Provider<CategoryRepository> categoryRepositoryProvider;
  public Provider<MerchantDatabase> merchantDatabaseProvider;
  public Provider<EventBusClient> eventBusObserverd;
  public Provider<EventBusProvider> eventBusProvider2;
  public Provider<ServiceOption> repositoryProvider;

  /**
   * Wildcard-typed because these are only stored as values in the raw ImmutableMap builders that
   * back each DispatchingAndroidInjector.
   */
  public Provider<?> loginProvider;
  public Provider<?> homeProvider;
  public Provider<?> settingsProvider;
  public Provider<?> orderProvider;
  public Provider<?> orderDetailsProvider;
  public Provider<?> productProvider;
  public Provider<?> productDetailsProvider;
  public Provider<?> productAvailabilityProvider;
  public Provider<?> talleTraProvider;
  /**
   * Fixed to the constructor's Application; Dagger's InstanceFactory rejects a null instance, so a
   * null application fails here at construction.
   */
  public Provider<Application> applicationProvider;
  public Provider<Context> contextProvider;
  public Provider<LocalUserDao> userDaoProvider;

  // Providers wrapped in DoubleCheck are created once and then reused.
  private void initialize(final Application application) {
    // Must come first: contextProvider wraps this provider, and almost every later provider takes
    // contextProvider, so reordering these assignments would pass null into the constructors
    // below.
    applicationProvider = InstanceFactory.create(application);
    // Memoized so that the database, settings, client and image loader providers built below all
    // receive the same Context object.
    contextProvider =
        DoubleCheck.provider(
          new ApplicationContextModule(applicationProvider));
    // Not wrapped in DoubleCheck, so this component keeps no database instance of its own;
    // caching, if any, lies inside DatabaseModule.
    merchantDatabaseProvider = new DatabaseModule(contextProvider);
    userDaoProvider = new DaoModule(merchantDatabaseProvider);
    this.sessionPrefsProvider = new SettingsModule(contextProvider);

    this.connectivityProvider = new ContextStoreModule(contextProvider);

    // Takes the two unmemoized providers just assigned, so it must follow them; its result in turn
    // feeds ClientModule and ServiceModule.
    this.prefsProvider = new ChuckerConfigFactory(sessionPrefsProvider, connectivityProvider);

    // This single memoized ServiceOption is the shared dependency of every repository factory
    // below, so each repository is built against one client.
    this.repositoryProvider =
        DoubleCheck.provider(
          new ClientModule(contextProvider, prefsProvider, connectivityProvider, CredentialModule.Holder.INSTANCE));

    // Combines the DAO provider with the shared client; memoized, so LoginUseCase in
    // provideSessionUseCases always receives the same LoginRepository.
    this.loginRepositoryProvider =
        DoubleCheck.provider(new UserRepositoryFactory(userDaoProvider, repositoryProvider));

    // Each of these nine injector-factory providers receives the component itself, and they are
    // the values that createActivityInjector and both createInjector methods put into their maps.
    this.loginProvider = new LoginFactory(this);

    this.homeProvider = new MainFactory(this);

    this.settingsProvider = new SettingsFactory(this);

    this.orderProvider = new OrderInjectorFactoryProvider(this);

    this.orderDetailsProvider = new OrderDetailsInjectorFactoryProvider(this);

    this.productProvider = new ProductInjectorFactoryProvider(this);

    this.productDetailsProvider = new ProductDetailsInjectorFactoryProvider(this);

    this.productAvailabilityProvider = new ProductAvailabilityInjectorFactoryProvider(this);

    this.talleTraProvider = new TalleTraInjectorFactoryProvider(this);
    defaultConfig = DoubleCheck.provider(StoreFactory.Holder.INSTANCE);

    // Memoized, so SyncDeviceTokenUseCase and RemoveDeviceTokenUseCase in
    // provideDeviceTokenUseCases share one DeviceTokenRepository even though get is called twice.
    this.deviceTokenUseCaseProvider =
        DoubleCheck.provider(
          new MessagingServiceFactory(
              repositoryProvider, sessionPrefsProvider, MessagingModule.Holder.INSTANCE));
    this.remoteConfigurationUseCaseProvider =
        DoubleCheck.provider(new SessionHandleFactory(repositoryProvider));
    this.subscriptionProvider =
        DoubleCheck.provider(
            new SessionServiceFactory(repositoryProvider));
    this.navigatorProvider =
        DoubleCheck.provider(
            new ServiceModule(contextProvider, prefsProvider));
    this.orderRepositoryProvider =
        DoubleCheck.provider(new SessionDataFactory(repositoryProvider));
    this.productRepositoryProvider =
        DoubleCheck.provider(new SessionCacheFactory(repositoryProvider));
    this.categoryRepositoryProvider =
        DoubleCheck.provider(new AccountFactory(repositoryProvider));
    // Must be assigned before the two event-bus wrappers below, because both are built from this
    // provider; since it is memoized, the ProductActivity and ProductAvailabilityActivity wrappers
    // are built from the same EventBus source.
    this.pickerProvider =
        DoubleCheck.provider(new EventBusFactory(StoreModule.Holder.INSTANCE));
    this.eventBusObserverd = DoubleCheck.provider(new EventBusClientFactory(pickerProvider));
    this.eventBusProvider2 = DoubleCheck.provider(new EventBusProviderFactory(pickerProvider));
    this.talleTraRepositoryImplProvider =
        DoubleCheck.provider(new SessionStoreFactory(repositoryProvider));
  }

  /**
   * Installs the activity dispatcher, then the memoized ActivityTracker, then a new
   * ReleaseLogTree; calling it again replaces the dispatcher and log tree but leaves
   * topActivityProvider set to the same tracker.
   */
  @Override
  public void inject(MerchantApplication application) {
    application.androidInjector = createActivityInjector();
    application.topActivityProvider = defaultConfig.get();
    application.releaseTree = new ReleaseLogTree();
  }

  /**
   * The private constructor means only code inside AppComponent can create a Builder; its
   * application field has no other checks.
   */
  public static final class Builder {
    public Application application;

    private Builder() {
    }
  }

  // Built by the factory files that no screen uses (HistoryFactory and the like); they inject nothing.
  public final class HistoryComponent {}
  public final class MessagingServiceComponent {}
  public final class NotificationComponent {}
  public final class ProfileComponent {}
  public final class SplashComponent {}
  public final class StoreInfoComponent {}

  /**
   * Runs initialize at once, so a component is usable by inject as soon as it is constructed; a
   * null application fails inside initialize.
   */
  public AppComponent(Application application) {

    initialize(application);

  }

      /**
       * create throws NullPointerException for a null activity before any injector exists; the
       * activity argument is otherwise unused, since all wiring happens later in inject.
       */
      public final class LoginInjectorFactory implements AndroidInjector.Factory<LoginActivity> {
        @Override
        public AndroidInjector<LoginActivity> create(LoginActivity instance) {
          Objects.requireNonNull(instance);
          return new LoginInjector(instance);
        }
      }
      /**
       * Holds no state; the constructor ignores its activity, and each inject call assembles a new
       * presenter and new TabPreferences.
       */
      public final class LoginInjector implements AndroidInjector<LoginActivity> {
        public LoginInjector(LoginActivity activity) {
        }


        @Override
        public void inject(LoginActivity activity) {
          activity.androidInjector = createActivityInjector();
          // provideConnectivity is called twice here, once for app and once for the presenter, and
          // caches nothing, so nothing in this method ensures that both receive the same
          // AppBuildInfo.
          activity.app = provideConnectivity(AppComponent.this);
          activity.presenter = new LoginPresenter(provideSessionUseCases(AppComponent.this),
            StoreModule.provideStore(),
            provideConnectivity(AppComponent.this),
            ConfigModule.provideConfig()
          );
          // A fresh TabPreferences around KryptoPrefs fetched through AppModule.AppProviders, not
          // through sessionPrefsProvider.
          activity.notificationService = new TabPreferences(provideSessionPrefs(AppComponent.this));
        }
      }



      public final class HomeInjectorFactory implements AndroidInjector.Factory<HomeActivity> {
        @Override
        public AndroidInjector<HomeActivity> create(HomeActivity instance) {
          Objects.requireNonNull(instance);
          return new HomeInjector(instance);
        }
      }
      public final class HomeInjector implements AndroidInjector<HomeActivity> {
        public HomeInjector(HomeActivity activity) {
        }

        @Override
        public void inject(HomeActivity activity) {
          activity.androidInjector = createActivityInjector();

          // The version check is nested: ValidateAppVersionUseCase receives a
          // FetchMinimumAppVersionUseCase built on the memoized RemoteConfigurationRepository, and
          // each level takes its own createRepository handler.
          activity.presenter = new HomePresenter(provideSessionUseCases(AppComponent.this),
            new AppVersionService(
              new ValidateAppVersionUseCase(createRepository(),
                new FetchMinimumAppVersionUseCase(createRepository(),
                  remoteConfigurationUseCaseProvider.get()),
                provideConnectivity(AppComponent.this))),
            StoreModule.provideStore(),
            provideDeviceTokenUseCases(),
            new SubscriptionService(
              new CheckOrderSubscriptionUseCase(
                createRepository(), subscriptionProvider.get()),
              new CheckProductSubscriptionUseCase(
                createRepository(),
                subscriptionProvider.get())),
            provideConnectivity(AppComponent.this));
          // navigatorProvider is memoized, so Home, Order and the three product screens all
          // receive the same RequestCallback instance.
          activity.imageLoader = navigatorProvider.get();

          KryptoPrefs prefs = provideSessionPrefs(AppComponent.this);
          activity.notificationService = new TabPreferences(prefs);
          activity.analyticsTracker = provideConnectivity(AppComponent.this);
        }
      }


      public final class SettingsInjectorFactory implements AndroidInjector.Factory<SettingsActivity> {
        @Override
        public AndroidInjector<SettingsActivity> create(SettingsActivity instance) {
          Objects.requireNonNull(instance);
          return new SettingsInjector(instance);
        }
      }
      public final class SettingsInjector implements AndroidInjector<SettingsActivity> {
        public SettingsInjector(SettingsActivity activity) {
        }

        @Override
        public void inject(SettingsActivity s) {
          s.androidInjector = createActivityInjector();
          // This screen's presenter needs only the store, and no use cases are built.
          s.presenter = new ModifierScopeFactory(StoreModule.provideStore());
        }
      }

      public final class OrderInjectorFactory implements AndroidInjector.Factory<OrderActivity> {
        @Override
        public AndroidInjector<OrderActivity> create(OrderActivity instance) {
          Objects.requireNonNull(instance);
          return new OrderInjector(instance);
        }
      }
      /**
       * Unlike the other activity injectors, this one owns a fragment-injector provider, and it
       * gives the activity its own wider dispatcher instead of the shared activity one.
       */
      public final class OrderInjector implements AndroidInjector<OrderActivity> {
        public Provider<?> orderFragmentProvider;
        public OrderInjector(OrderActivity activity) {
          // Built in the constructor, so it exists before inject or createInjector reads it; the
          // factory receives this injector so fragment injection can reach its createInjector.
          orderFragmentProvider = new OrderFragmentFactory(this);
        }
        @Override
        public void inject(OrderActivity instance) {
          // The activity gets the ten-entry map that includes OrderFragment; a
          // DispatchingAndroidInjector throws IllegalArgumentException for a class with no entry,
          // so fragments injected through this activity rely on it.
          instance.androidInjector = createInjector();
          instance.presenter = new OrderPresenter(
            provideOrderUseCases(AppComponent.this),
            StoreModule.provideStore());
          instance.sessionStore = navigatorProvider.get();
          // Like the Login and Home injectors, this wraps a KryptoPrefs fetched through
          // provideSessionPrefs in a new TabPreferences on each inject.
          instance.notificationService = new TabPreferences(provideSessionPrefs(AppComponent.this));
          instance.eventTracker = provideConnectivity(AppComponent.this);
        }

        // The activity injectors plus the injector for the order list fragment.
        public final DispatchingAndroidInjector<Object> createInjector() {
          // The expected size of 10 matches the ten put calls; ImmutableMap.Builder.build throws
          // IllegalArgumentException on a duplicate key, so each class may appear only once.
          ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(10);
          builder.put(LoginActivity.class, loginProvider);
          builder.put(HomeActivity.class, homeProvider);
          builder.put(SettingsActivity.class, settingsProvider);
          builder.put(OrderActivity.class, orderProvider);
          builder.put(OrderDetailsActivity.class, orderDetailsProvider);
          builder.put(ProductActivity.class, productProvider);
          builder.put(ProductDetailsActivity.class, productDetailsProvider);
          builder.put(ProductAvailabilityActivity.class, productAvailabilityProvider);
          builder.put(TalleTraActivity.class, talleTraProvider);
          // orderFragmentProvider is this injector's own field, so each OrderInjector contributes
          // its own fragment provider to the map it builds.
          builder.put(OrderFragment.class, orderFragmentProvider);
          // The empty second map means no injector factories are registered by class-name string;
          // a new dispatcher is built on every call.
          return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
        }

        public final class OrderFragmentInjectorFactory implements AndroidInjector.Factory<OrderFragment> {
          @Override
          public AndroidInjector<OrderFragment> create(OrderFragment instance) {
            Objects.requireNonNull(instance);
            return new OrderFragmentInjector(instance);
          }
        }
        /**
         * Has no state of its own; because it is an inner class of OrderInjector, each fragment it
         * injects is tied to that activity injector.
         */
        public final class OrderFragmentInjector implements AndroidInjector<OrderFragment> {
          public OrderFragmentInjector(OrderFragment fragment) {
          }
          @Override
          public void inject(OrderFragment instance) {
            // createInjector here resolves to the enclosing OrderInjector's method, so the
            // fragment gets the same ten-entry map as its activity.
            instance.androidInjector = createInjector();
            // Fully qualified because the simple name OrderPresenter already refers to the
            // activity presenter imported from app.order; both presenters get order use cases from
            // provideOrderUseCases.
            instance.presenter = new app.order.list.presenter.OrderPresenter(
              provideOrderUseCases(AppComponent.this),
              StoreModule.provideStore(),
              ConfigModule.provideConfig());
            instance.notificationService = new TabPreferences( provideSessionPrefs(AppComponent.this));
          }
        }
      }


      public final class OrderDetailsInjectorFactory implements AndroidInjector.Factory<OrderDetailsActivity> {
        @Override
        public AndroidInjector<OrderDetailsActivity> create(OrderDetailsActivity instance) {
          Objects.requireNonNull(instance);
          return new OrderDetailsInjector(instance);
        }
      }

      /**
       * Mirrors OrderInjector but registers three dialog injectors instead of a fragment; the
       * dialogs themselves receive only a dispatcher.
       */
      public final class OrderDetailsInjector implements AndroidInjector<OrderDetailsActivity> {
        public Provider<?> pickupTimeDialogProvider;
        public Provider<?> riderRequestDialogProvider;
        public Provider<?> declineOrderDialogProvider;

        /**
         * All three dialog providers are created with this injector before any map is built, so
         * createInjector never puts a null value.
         */
        public OrderDetailsInjector(OrderDetailsActivity activity) {
          this.pickupTimeDialogProvider = new PickupTimeDialogFactory(this);
          this.riderRequestDialogProvider = new RiderRequestDialogFactory(this);
          this.declineOrderDialogProvider = new DeclineOrderDialogFactory(this);
        }
        @Override
        public void inject(OrderDetailsActivity instance) {
          // The activity gets the twelve-entry map; without the three dialog entries, injecting a
          // dialog through it would throw IllegalArgumentException.
          instance.androidInjector = createInjector();
          instance.presenter = new OrderDetailsState(provideOrderUseCases(AppComponent.this),
            StoreModule.provideStore(),
            ConfigModule.provideConfig());
        }

        // The activity injectors plus the injectors for the order details dialogs.
        public final DispatchingAndroidInjector<Object> createInjector() {
          // Expected size 12 matches the nine activity entries plus the three dialogs that follow;
          // keys must stay unique or build throws.
          ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
          builder.put(LoginActivity.class, loginProvider);
          builder.put(HomeActivity.class, homeProvider);
          builder.put(SettingsActivity.class, settingsProvider);
          builder.put(OrderActivity.class, orderProvider);
          builder.put(OrderDetailsActivity.class, orderDetailsProvider);
          builder.put(ProductActivity.class, productProvider);
          builder.put(ProductDetailsActivity.class, productDetailsProvider);
          builder.put(ProductAvailabilityActivity.class, productAvailabilityProvider);
          builder.put(TalleTraActivity.class, talleTraProvider);
          builder.put(PickupTimeDialog.class, pickupTimeDialogProvider);
          builder.put(RiderRequestDialog.class, riderRequestDialogProvider);
          builder.put(DeclineOrderDialog.class, declineOrderDialogProvider);
          return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
        }
        public final class PickupTimeDialogInjectorFactory implements AndroidInjector.Factory<PickupTimeDialog> {

          @Override
          public AndroidInjector<PickupTimeDialog> create(PickupTimeDialog instance) {
            Objects.requireNonNull(instance);
            return new PickupTimeDialogInjector(instance);
          }
        }
        /**
         * Sets only androidInjector, taken from the enclosing OrderDetailsInjector's
         * createInjector, so the dialog gets the same twelve-entry map as its activity.
         */
        public final class PickupTimeDialogInjector implements AndroidInjector<PickupTimeDialog> {

          public PickupTimeDialogInjector(PickupTimeDialog dialog) {
          }
          @Override
          public void inject(PickupTimeDialog instance) {
            instance.androidInjector = createInjector();
          }
        }

        public final class RiderRequestDialogInjectorFactory implements AndroidInjector.Factory<RiderRequestDialog> {

          @Override
          public AndroidInjector<RiderRequestDialog> create(RiderRequestDialog instance) {
            Objects.requireNonNull(instance);
            return new RiderRequestDialogInjector(instance);
          }
        }
        /**
         * Like the other two dialog injectors, this sets only androidInjector, from the enclosing
         * OrderDetailsInjector's twelve-entry map.
         */
        public final class RiderRequestDialogInjector implements AndroidInjector<RiderRequestDialog> {

          public RiderRequestDialogInjector(RiderRequestDialog dialog) {
          }
          @Override
          public void inject(RiderRequestDialog instance) {
            instance.androidInjector = createInjector();
          }
        }

        public final class DeclineOrderDialogInjectorFactory implements AndroidInjector.Factory<DeclineOrderDialog> {

          @Override
          public AndroidInjector<DeclineOrderDialog> create(DeclineOrderDialog instance) {
            Objects.requireNonNull(instance);
            return new DeclineOrderDialogInjector(instance);
          }
        }
        public final class DeclineOrderDialogInjector implements AndroidInjector<DeclineOrderDialog> {

          public DeclineOrderDialogInjector(DeclineOrderDialog dialog) {
          }
          @Override
          public void inject(DeclineOrderDialog instance) {
            instance.androidInjector = createInjector();
          }
        }
      }

      public final class ProductInjectorFactory implements AndroidInjector.Factory<ProductActivity> {
        @Override
        public AndroidInjector<ProductActivity> create(ProductActivity instance) {
          Objects.requireNonNull(instance);
          return new ProductInjector(instance);
        }
      }
      /**
       * Uses the shared nine-entry activity dispatcher, so fragments or dialogs of this screen
       * have no entries of their own.
       */
      public final class ProductInjector implements AndroidInjector<ProductActivity> {
        public ProductInjector(ProductActivity activity) {
        }
        @Override
        public void inject(ProductActivity instance) {
          instance.androidInjector = createActivityInjector();
          instance.imageLoader = navigatorProvider.get();
          // Product use cases come from provideProductUseCases, and the category service is built
          // here with one handler and the memoized CategoryRepository.
          instance.presenter = new ProductPresenter(
            provideProductUseCases(AppComponent.this),
            new CategoryService(new FetchCategoriesUseCase(createRepository(), categoryRepositoryProvider.get())),
            StoreModule.provideStore(),
            eventBusObserverd.get(),
            ConfigModule.provideConfig()
          );
        }
      }

      public final class ProductDetailsInjectorFactory implements AndroidInjector.Factory<ProductDetailsActivity> {
        @Override
        public AndroidInjector<ProductDetailsActivity> create(ProductDetailsActivity instance) {
          Objects.requireNonNull(instance);
          return new ProductDetailsInjector(instance);
        }
      }
      public final class ProductDetailsInjector implements AndroidInjector<ProductDetailsActivity> {
        public ProductDetailsInjector(ProductDetailsActivity activity) {
        }

        @Override
        public void inject(ProductDetailsActivity instance) {
          instance.androidInjector = createActivityInjector();
          // A new PresenterState is created on every inject with no arguments, so this screen's
          // presenter does not depend on any provider.
          instance.presenter = new PresenterState();
          instance.imageLoader = navigatorProvider.get();
        }
      }

      public final class ProductAvailabilityInjectorFactory implements AndroidInjector.Factory<ProductAvailabilityActivity> {
        @Override
        public AndroidInjector<ProductAvailabilityActivity> create(ProductAvailabilityActivity instance) {
          Objects.requireNonNull(instance);
          return new ProductAvailabilityInjector(instance);
        }
      }
      public final class ProductAvailabilityInjector implements AndroidInjector<ProductAvailabilityActivity> {
        public ProductAvailabilityInjector(ProductAvailabilityActivity activity) {
        }

        @Override
        public void inject(ProductAvailabilityActivity instance) {
          instance.androidInjector = createActivityInjector();
          instance.imageLoader = navigatorProvider.get();
          // eventBusProvider2 is memoized and, like eventBusObserverd for ProductActivity, built
          // from pickerProvider; both screens reach the same bus source through different
          // wrappers.
          instance.presenter = new ProductAvailabilityPresenter(
            provideProductUseCases(AppComponent.this),
            eventBusProvider2.get(),
            StoreModule.provideStore(),
            ConfigModule.provideConfig()
          );
        }
      }

      public final class TalleTraInjectorFactory implements AndroidInjector.Factory<TalleTraActivity> {
        @Override
        public AndroidInjector<TalleTraActivity> create(TalleTraActivity instance) {
          // Only a non-null check happens at this point; repositories and the presenter are
          // created when inject runs.
          Objects.requireNonNull(instance);
          return new TalleTraInjector(instance);
        }
      }
      public final class TalleTraInjector implements AndroidInjector<TalleTraActivity> {
        public TalleTraInjector(TalleTraActivity activity) {
        }

        @Override
        public void inject(TalleTraActivity instance) {
          instance.androidInjector = createActivityInjector();
          // Both use cases share the single TalleTraRepositoryImpl from
          // talleTraRepositoryImplProvider.
          instance.presenter = new TalleTraPresenter(
            StoreModule.provideStore(),
            ConfigModule.provideConfig(),
            new TalleTraService(
              new FetchTalleTraByIdUseCase(
                createRepository(), talleTraRepositoryImplProvider.get()),
              new UpdateProductModifiersAvailabilityUseCase(
                createRepository(), talleTraRepositoryImplProvider.get()))
          );
        }
      }


  /**
   * Static and called once per Login or Home injection, so each call builds a new SessionService.
   * Of its inputs, only the LoginRepository and DeviceTokenRepository come from memoized
   * providers.
   */
  public static SessionService provideSessionUseCases(AppComponent appComponent) {
    LoginUseCase loginUseCase =
        new LoginUseCase(appComponent.createRepository(), appComponent.loginRepositoryProvider.get());
    // Each createRepository call passes a new NetworkErrorHandler, which is why login, logout,
    // session and user lookups each fetch their own handler.
    InteractorHandler logoutHandler = appComponent.createRepository();
    Context context = appComponent.contextProvider.get();
    // Logout also builds a full DeviceTokenService, so every session bundle makes two more
    // handlers and reads the memoized DeviceTokenRepository twice.
    LogoutUseCase logoutUseCase =
        new LogoutUseCase(
            logoutHandler,
            new SessionGatewayImpl(context, provideSessionPrefs(appComponent)),
            appComponent.provideDeviceTokenUseCases());
    InteractorHandler sessionHandler = appComponent.createRepository();
    InteractorHandler userHandler = appComponent.createRepository();
    // The database and DAO here come from RepositoryModule.DatabaseProviders directly, not through
    // merchantDatabaseProvider or userDaoProvider.
    MerchantDatabase database =
        RepositoryModule.DatabaseProviders.provideMerchantDatabase(appComponent.contextProvider.get());
    // Throws NullPointerException with this message if the module returns null, before the DAO is
    // requested from it.
    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
    LocalUserDao userDao = RepositoryModule.DatabaseProviders.provideMerchantDao(database);
    Objects.requireNonNull(userDao, "Cannot return null from a non-@Nullable @Provides method");
    // GetUserUseCase is nested inside GetSessionUseCase, so the session lookup depends on the DAO
    // fetched just above.
    return new SessionService(
        loginUseCase,
        logoutUseCase,
        new GetSessionUseCase(
            sessionHandler,
            new GetUserUseCase(userHandler, userDao)));
  }

  /**
   * Caches nothing: each call goes back to AppModule.AppProviders with the memoized Context, and a
   * null result throws NullPointerException with the given message.
   */
  public static AppBuildInfo provideConnectivity(AppComponent appComponent) {
    AppBuildInfo buildInfo = AppModule.AppProviders.provideAppBuildInfo(appComponent.contextProvider.get());
    Objects.requireNonNull(buildInfo, "Cannot return null from a non-@Nullable @Provides method");
    return buildInfo;
  }
  /**
   * Same pattern as provideConnectivity, bypassing sessionPrefsProvider; callers wrap the result
   * in TabPreferences or SessionGatewayImpl.
   */
  public static KryptoPrefs provideSessionPrefs(AppComponent appComponent){
    KryptoPrefs prefs = AppModule.AppProviders.provideKryptoPrefs(appComponent.contextProvider.get());
    Objects.requireNonNull(prefs, "Cannot return null from a non-@Nullable @Provides method");
    return prefs;
  }

  /**
   * Builds five use cases, each with its own handler; orderRepositoryProvider is memoized, so the
   * five get calls return one OrderRepository, for example the accept and decline use cases act on
   * the same repository.
   */
  public static OrderService provideOrderUseCases(AppComponent appComponent) {
    return new OrderService(
        new AcceptOrderUseCase(
          appComponent.createRepository(), appComponent.orderRepositoryProvider.get()),
        new DeclineOrderUseCase(
          appComponent.createRepository(), appComponent.orderRepositoryProvider.get()),
        new FetchOrdersForTodayUseCase(
          appComponent.createRepository(), appComponent.orderRepositoryProvider.get()),
        new FetchDetailedOrderByIdUseCase(appComponent.createRepository(), appComponent.orderRepositoryProvider.get()),
        new FetchAllOrdersForTodayCountUseCase(
          appComponent.createRepository(), appComponent.orderRepositoryProvider.get()));
  }

  /**
   * Same shape as provideOrderUseCases with three use cases sharing the memoized
   * ProductRepository; Product and ProductAvailability each get a separate ProductService.
   */
  public static ProductService provideProductUseCases(AppComponent appComponent) {
    return new ProductService(
        new FetchFilteredProductsUseCase(
          appComponent.createRepository(), appComponent.productRepositoryProvider.get()),
        new UpdateProductAvailabilityUseCase(
          appComponent.createRepository(), appComponent.productRepositoryProvider.get()),
        new FetchProductsByAvailabilityUseCase(
          appComponent.createRepository(), appComponent.productRepositoryProvider.get()));
  }

  /**
   * An instance method, unlike the static helpers; used by the Home injector and by the logout use
   * case in provideSessionUseCases.
   */
  public final DeviceTokenService provideDeviceTokenUseCases() {
    return new DeviceTokenService(
        new SyncDeviceTokenUseCase(createRepository(), deviceTokenUseCaseProvider.get()),
        new RemoveDeviceTokenUseCase(createRepository(), deviceTokenUseCaseProvider.get()));
  }

  /**
   * Called once per use case across the whole component, each time with a new NetworkErrorHandler;
   * a null result from the module throws NullPointerException here.
   */
  public final InteractorHandler createRepository() {
    InteractorHandler handler = AppModule.AppProviders.provideInteractorHandler(new NetworkErrorHandler());
    Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }

  // Maps each activity class to the provider of its injector factory.
  public final DispatchingAndroidInjector<Object> createActivityInjector() {
    // The expected size of 9 matches the nine activity entries; the order fragment and the three
    // order dialogs are absent, so they can only be injected through the wider maps built by their
    // host activities' injectors.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(9);
    builder.put(LoginActivity.class, loginProvider);
    builder.put(HomeActivity.class, homeProvider);
    builder.put(SettingsActivity.class, settingsProvider);
    builder.put(OrderActivity.class, orderProvider);
    builder.put(OrderDetailsActivity.class, orderDetailsProvider);
    builder.put(ProductActivity.class, productProvider);
    builder.put(ProductDetailsActivity.class, productDetailsProvider);
    builder.put(ProductAvailabilityActivity.class, productAvailabilityProvider);
    builder.put(TalleTraActivity.class, talleTraProvider);
    // A new dispatcher is returned on every call, so the application and each activity that uses
    // this method get separate dispatcher objects over the same nine providers.
    return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
  }
}
