/*
 * Builds and holds the application-wide object graph: the Builder collects module instances, the
 * constructor hands them to initialize, which links one provider per type so each later provider
 * receives the earlier ones it needs, and the accessor methods return objects by calling get() on
 * those providers. Most bindings are wrapped with DoubleCheck.provider, so the first get() builds
 * the object and every later call returns that same instance, while initialize itself only wires
 * providers together. Data flows from the context and realm storage through mappers, data sources
 * and repositories to interactors, and from the context through Bluetooth, logging and event bus
 * objects to the device managers.
 */
package com.zalrivex.witouch.internal.di.general;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.manager.RxDeviceDiscoveryManager;
import bt.sdk.manager.RxDeviceDiscoveryManager_Factory;
import bt.sdk.manager.RxDeviceManager;
import bt.sdk.manager.RxDeviceManager_Factory;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.datasource.DeltaStatsDataSource;
import com.zalrivex.witouch.datasource.DeltaStatsDataSource_Factory;
import com.zalrivex.witouch.datasource.DeviceDataSource;
import com.zalrivex.witouch.datasource.DeviceDataSource_Factory;
import com.zalrivex.witouch.datasource.DeviceInformationDataSource;
import com.zalrivex.witouch.datasource.DeviceInformationDataSource_Factory;
import com.zalrivex.witouch.datasource.PreferencesDataSource;
import com.zalrivex.witouch.datasource.PreferencesDataSource_Factory;
import com.zalrivex.witouch.datasource.StatsDataSource;
import com.zalrivex.witouch.datasource.StatsDataSource_Factory;
import com.zalrivex.witouch.datasource.mapper.DeltaStatsMapper;
import com.zalrivex.witouch.datasource.mapper.DeviceInformationMapper;
import com.zalrivex.witouch.datasource.mapper.DeviceMapper;
import com.zalrivex.witouch.datasource.mapper.PreferencesMapper;
import com.zalrivex.witouch.datasource.mapper.StatsMapper;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;
import com.zalrivex.witouch.datasource.storage.realm.security.KeyManager;
import com.zalrivex.witouch.domain.interactor.GetDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeviceInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetDeviceInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractor;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractorImpl;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractorImpl;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractor;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractorImpl_Factory;
import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;
import com.zalrivex.witouch.domain.repository.DeviceRepository;
import com.zalrivex.witouch.domain.repository.PreferencesRepository;
import com.zalrivex.witouch.domain.repository.StatsRepository;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule_ProvideBluetoothAdapterFactory;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule_ProvideDeviceDiscoveryManagerFactory;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule_ProvideDeviceManagerFactory;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule_ProvideDeviceStorageFactory;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule_ProvideEventBusFactory;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule_ProvideRxBleClientFactory;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule_ProvideRxBluetoothFactory;
import com.zalrivex.witouch.internal.helper.bluetooth.DeviceProviderImpl;
import com.zalrivex.witouch.internal.helper.bluetooth.DeviceProviderImpl_Factory;
import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.internal.helper.preferences.SharedPreferencesManager;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.WiTouchApplication;
import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Each provider field is assigned exactly once, inside initialize, and is then only read; a field
 * is null only until the constructor has returned.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Read by the key manager, realm, BLE client, logger, both device managers, RxBluetooth,
   * location manager and preferences manager, and by getContext(), so all of them see one context
   * instance.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<KeyManager> provideKeyManagerProvider;

  private Provider<ApplicationRealm> provideApplicationRealmProvider;

  private Provider<DeviceInformationMapper> provideDeviceInformationMapperProvider;

  /**
   * Unscoped, so each get() would build a new data source; only the cached repository provider
   * reads it, so in practice one instance ends up inside that repository.
   */
  private Provider<DeviceInformationDataSource> deviceInformationDataSourceProvider;

  private Provider<DeviceInformationRepository> provideDeviceInformationRepositoryProvider;

  private Provider<DeltaStatsMapper> provideDeltaStatsMapperProvider;

  private Provider<DeltaStatsDataSource> deltaStatsDataSourceProvider;

  private Provider<DeltaStatsRepository> provideDeltaStatsRepositoryProvider;

  private Provider<StatsMapper> provideStatsMapperProvider;

  private Provider<StatsDataSource> statsDataSourceProvider;

  private Provider<StatsRepository> provideStatsRepositoryProvider;

  private Provider<DeviceMapper> provideDeviceMapperProvider;

  private Provider<DeviceDataSource> deviceDataSourceProvider;

  private Provider<DeviceRepository> provideDeviceRepositoryProvider;

  /**
   * Unscoped factory for the concrete class; the interface binding in the next field caches it, so
   * everything asking for GetDeviceInteractor shares one instance.
   */
  private Provider<GetDeviceInteractorImpl> getDeviceInteractorImplProvider;

  private Provider<GetDeviceInteractor> provideGetDeviceInteractorProvider;

  private Provider<RemoveDeviceInteractorImpl> removeDeviceInteractorImplProvider;

  private Provider<RemoveDeviceInteractor> provideRemoveDeviceInteractorProvider;

  private Provider<PreferencesMapper> providePreferencesMapperProvider;

  private Provider<PreferencesDataSource> preferencesDataSourceProvider;

  private Provider<PreferencesRepository> providePreferencesRepositoryProvider;

  private Provider<IsFirstRunInteractorImpl> isFirstRunInteractorImplProvider;

  private Provider<IsFirstRunInteractor> provideIsFirstRunInteractorProvider;

  private Provider<SetFirstRunStatusInteractorImpl> setFirstRunStatusInteractorImplProvider;

  private Provider<SetFirstRunStatusInteractor> provideSetFirstRunStatusInteractorProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<BluetoothAdapter> provideBluetoothAdapterProvider;

  private Provider<RxBleClient> provideRxBleClientProvider;

  private Provider<Logger> provideLoggerProvider;

  /**
   * Unscoped, so every get() would build a new RxDeviceDiscoveryManager; only the cached
   * DeviceDiscoveryManager provider reads it.
   */
  private Provider<RxDeviceDiscoveryManager> rxDeviceDiscoveryManagerProvider;

  private Provider<DeviceDiscoveryManager> provideDeviceDiscoveryManagerProvider;

  private Provider<RxDeviceManager> rxDeviceManagerProvider;

  private Provider<DeviceManager> provideDeviceManagerProvider;

  private Provider<SaveDeviceInteractorImpl> saveDeviceInteractorImplProvider;

  private Provider<SaveDeviceInteractor> provideSaveDeviceInteractorProvider;

  /**
   * Unscoped; read only by the cached provider in the next field, which is the one
   * deviceProvider() returns.
   */
  private Provider<DeviceProviderImpl> deviceProviderImplProvider;

  private Provider<DeviceProvider> provideDeviceStorageProvider;

  private Provider<RxBluetooth> provideRxBluetoothProvider;

  private Provider<DateUtils> provideDateUtilsProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<SharedPreferencesManager> providePreferencesManagerProvider;

  /**
   * Private, so components come only from Builder.build(), which has filled every module field
   * before this runs.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call; separate builders share no module instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order: each create call receives the current value of earlier
   * fields, so moving an assignment above a field it reads would hand that factory null instead of
   * a provider. Module methods and constructors are not run here; they run on the first get() of
   * each provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because most context-dependent bindings below read this field; DoubleCheck
    // makes the module method run once and caches its result.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory
                .create(builder.applicationModule));

    // The realm below takes this key manager as an input, so it has to be assigned before the
    // realm provider.
    this.provideKeyManagerProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideKeyManagerFactory
                .create(builder.persistenceModule, provideApplicationContextProvider));

    // The single realm instance is shared by all five data sources below (device information,
    // delta stats, stats, device, preferences).
    this.provideApplicationRealmProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideApplicationRealmFactory
                .create(
                    builder.persistenceModule,
                    provideApplicationContextProvider,
                    provideKeyManagerProvider));

    // Mappers take nothing but the mappers module and are cached, so one instance of each mapper
    // type serves every request.
    this.provideDeviceInformationMapperProvider =
        DoubleCheck.provider(
            MappersModule_ProvideDeviceInformationMapperFactory.create(builder.mappersModule));

    // Pairs the shared realm with its mapper; the same realm-plus-mapper shape repeats below for
    // delta stats, stats, device and preferences.
    this.deviceInformationDataSourceProvider =
        DeviceInformationDataSource_Factory.create(
            provideApplicationRealmProvider, provideDeviceInformationMapperProvider);

    // Cached, so deviceInformationRepository() returns the same object every time; the data source
    // inside it is fetched once, when that first call builds the repository.
    this.provideDeviceInformationRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideDeviceInformationRepositoryFactory
                .create(builder.repositoriesModule, deviceInformationDataSourceProvider));

    this.provideDeltaStatsMapperProvider =
        DoubleCheck.provider(
            MappersModule_ProvideDeltaStatsMapperFactory.create(builder.mappersModule));

    this.deltaStatsDataSourceProvider =
        DeltaStatsDataSource_Factory.create(
            provideApplicationRealmProvider, provideDeltaStatsMapperProvider);

    // Same shape as device information: a cached repository wrapped around an unscoped data source
    // that is built once through it.
    this.provideDeltaStatsRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideDeltaStatsRepositoryFactory
                .create(builder.repositoriesModule, deltaStatsDataSourceProvider));

    this.provideStatsMapperProvider =
        DoubleCheck.provider(MappersModule_ProvideStatsMapperFactory.create(builder.mappersModule));

    this.statsDataSourceProvider =
        StatsDataSource_Factory.create(provideApplicationRealmProvider, provideStatsMapperProvider);

    this.provideStatsRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideStatsRepositoryFactory
                .create(builder.repositoriesModule, statsDataSourceProvider));

    this.provideDeviceMapperProvider =
        DoubleCheck.provider(
            MappersModule_ProvideDeviceMapperFactory.create(builder.mappersModule));

    this.deviceDataSourceProvider =
        DeviceDataSource_Factory.create(provideApplicationRealmProvider, provideDeviceMapperProvider);

    this.provideDeviceRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvideDeviceRepositoryFactory
                .create(builder.repositoriesModule, deviceDataSourceProvider));

    // The get, remove and save device interactors all receive this same cached DeviceRepository
    // provider, so they all work against one repository instance.
    this.getDeviceInteractorImplProvider =
        GetDeviceInteractorImpl_Factory.create(provideDeviceRepositoryProvider);

    // The interface binding, not the Impl, is what gets cached, so the module's singleton rule is
    // carried out here by DoubleCheck.
    this.provideGetDeviceInteractorProvider =
        DoubleCheck.provider(
            GeneralInteractorsModule_ProvideGetDeviceInteractorFactory
                .create(builder.generalInteractorsModule, getDeviceInteractorImplProvider));

    this.removeDeviceInteractorImplProvider =
        RemoveDeviceInteractorImpl_Factory.create(provideDeviceRepositoryProvider);

    this.provideRemoveDeviceInteractorProvider =
        DoubleCheck.provider(
            GeneralInteractorsModule_ProvideRemoveDeviceInteractorFactory
                .create(builder.generalInteractorsModule, removeDeviceInteractorImplProvider));

    this.providePreferencesMapperProvider =
        DoubleCheck.provider(
            MappersModule_ProvidePreferencesMapperFactory.create(builder.mappersModule));

    this.preferencesDataSourceProvider =
        PreferencesDataSource_Factory.create(
            provideApplicationRealmProvider, providePreferencesMapperProvider);

    this.providePreferencesRepositoryProvider =
        DoubleCheck.provider(
            RepositoriesModule_ProvidePreferencesRepositoryFactory
                .create(builder.repositoriesModule, preferencesDataSourceProvider));

    // The first-run read and write interactors both receive the same cached preferences
    // repository.
    this.isFirstRunInteractorImplProvider =
        IsFirstRunInteractorImpl_Factory.create(providePreferencesRepositoryProvider);

    this.provideIsFirstRunInteractorProvider =
        DoubleCheck.provider(
            GeneralInteractorsModule_ProvideIsFirstRunInteractorFactory
                .create(builder.generalInteractorsModule, isFirstRunInteractorImplProvider));

    this.setFirstRunStatusInteractorImplProvider =
        SetFirstRunStatusInteractorImpl_Factory.create(providePreferencesRepositoryProvider);

    this.provideSetFirstRunStatusInteractorProvider =
        DoubleCheck.provider(
            GeneralInteractorsModule_ProvideSetFirstRunStatusInteractorFactory
                .create(builder.generalInteractorsModule, setFirstRunStatusInteractorImplProvider));

    // The bus returned by eventBus() is the same instance handed to RxDeviceManager below.
    this.provideEventBusProvider =
        DoubleCheck.provider(BluetoothModule_ProvideEventBusFactory.create(builder.bluetoothModule));

    // One adapter instance is shared by the discovery manager and RxBluetooth.
    this.provideBluetoothAdapterProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvideBluetoothAdapterFactory.create(builder.bluetoothModule));

    // One RxBleClient, built from the application context, is shared by the discovery and device
    // managers.
    this.provideRxBleClientProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvideRxBleClientFactory
                .create(builder.bluetoothModule, provideApplicationContextProvider));

    // Assigned before the managers that take it as an input; getLogger() returns this same cached
    // instance.
    this.provideLoggerProvider =
        DoubleCheck.provider(
            LoggerModule_ProvideLoggerFactory
                .create(builder.loggerModule, provideApplicationContextProvider));

    // Not cached itself: its Dagger factory fetches the four inputs each time it builds a manager,
    // and the cached DeviceDiscoveryManager binding below makes that build happen once.
    this.rxDeviceDiscoveryManagerProvider =
        RxDeviceDiscoveryManager_Factory.create(
            provideApplicationContextProvider,
            provideBluetoothAdapterProvider,
            provideRxBleClientProvider,
            provideLoggerProvider);

    // Cached, so deviceDiscoveryManager() returns one instance for the life of this component.
    this.provideDeviceDiscoveryManagerProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvideDeviceDiscoveryManagerFactory
                .create(builder.bluetoothModule, rxDeviceDiscoveryManagerProvider));

    // Takes the same context, BLE client and logger instances as the discovery manager, plus the
    // shared event bus.
    this.rxDeviceManagerProvider =
        RxDeviceManager_Factory.create(
            provideApplicationContextProvider,
            provideRxBleClientProvider,
            provideEventBusProvider,
            provideLoggerProvider);

    this.provideDeviceManagerProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvideDeviceManagerFactory
                .create(builder.bluetoothModule, rxDeviceManagerProvider));

    // Only DeviceProviderImpl consumes the save interactor; no accessor in this class returns it.
    this.saveDeviceInteractorImplProvider =
        SaveDeviceInteractorImpl_Factory.create(provideDeviceRepositoryProvider);

    this.provideSaveDeviceInteractorProvider =
        DoubleCheck.provider(
            GeneralInteractorsModule_ProvideSaveDeviceInteractorFactory
                .create(builder.generalInteractorsModule, saveDeviceInteractorImplProvider));

    // Receives the cached get, save and remove interactors, so the DeviceProvider returned by
    // deviceProvider() works through the same instances that getDeviceInteractor() and
    // removeDeviceInteractor() hand out.
    this.deviceProviderImplProvider =
        DeviceProviderImpl_Factory.create(
            provideGetDeviceInteractorProvider,
            provideSaveDeviceInteractorProvider,
            provideRemoveDeviceInteractorProvider);

    this.provideDeviceStorageProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvideDeviceStorageFactory
                .create(builder.bluetoothModule, deviceProviderImplProvider));

    // RxBluetooth shares the adapter, logger and context with the discovery manager instead of
    // getting its own copies.
    this.provideRxBluetoothProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvideRxBluetoothFactory
                .create(
                    builder.bluetoothModule,
                    provideApplicationContextProvider,
                    provideBluetoothAdapterProvider,
                    provideLoggerProvider));

    // These five bindings are read only by their accessor methods; date utils, application and
    // navigator take nothing but the module, while the location and preferences managers also take
    // the context.
    this.provideDateUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDateUtilsFactory.create(builder.applicationModule));

    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideNavigatorProvider =
        DoubleCheck.provider(ApplicationModule_ProvideNavigatorFactory.create(builder.applicationModule));

    this.provideLocationManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLocationManagerFactory
                .create(builder.applicationModule, provideApplicationContextProvider));

    this.providePreferencesManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePreferencesManagerFactory
                .create(builder.applicationModule, provideApplicationContextProvider));
  }

  /**
   * Each accessor calls get() on one cached provider, so repeated calls return the same instance;
   * the first call builds that object along with any of its inputs not yet built.
   */
  @Override
  public DeviceInformationRepository deviceInformationRepository() {
    return provideDeviceInformationRepositoryProvider.get();
  }

  @Override
  public DeltaStatsRepository deltaStatsRepository() {
    return provideDeltaStatsRepositoryProvider.get();
  }

  @Override
  public StatsRepository statsRepository() {
    return provideStatsRepositoryProvider.get();
  }

  @Override
  public GetDeviceInteractor getDeviceInteractor() {
    return provideGetDeviceInteractorProvider.get();
  }

  @Override
  public RemoveDeviceInteractor removeDeviceInteractor() {
    return provideRemoveDeviceInteractorProvider.get();
  }

  @Override
  public IsFirstRunInteractor isFirstRunInteractor() {
    return provideIsFirstRunInteractorProvider.get();
  }

  @Override
  public SetFirstRunStatusInteractor setFirstRunStatusInteractor() {
    return provideSetFirstRunStatusInteractorProvider.get();
  }

  @Override
  public EventBus eventBus() {
    return provideEventBusProvider.get();
  }

  @Override
  public DeviceDiscoveryManager deviceDiscoveryManager() {
    return provideDeviceDiscoveryManagerProvider.get();
  }

  @Override
  public DeviceManager deviceManager() {
    return provideDeviceManagerProvider.get();
  }

  @Override
  public DeviceProvider deviceProvider() {
    return provideDeviceStorageProvider.get();
  }

  @Override
  public RxBluetooth rxBluetooth() {
    return provideRxBluetoothProvider.get();
  }

  @Override
  public DateUtils dateUtils() {
    return provideDateUtilsProvider.get();
  }

  @Override
  public Logger getLogger() {
    return provideLoggerProvider.get();
  }

  /**
   * Uses a no-op members injector, so this call leaves the application object's fields unchanged.
   */
  @Override
  public void inject(WiTouchApplication wiTouchApplication) {
    MembersInjectors.<WiTouchApplication>noOp().injectMembers(wiTouchApplication);
  }

  /**
   * Returns the same context instance that every context-dependent binding above received.
   */
  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public Application getApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public Navigator navigator() {
    return provideNavigatorProvider.get();
  }

  @Override
  public LocationManager locationManager() {
    return provideLocationManagerProvider.get();
  }

  @Override
  public SharedPreferencesManager sharedPreferencesManager() {
    return providePreferencesManagerProvider.get();
  }

  /**
   * Collects module instances before build(); setters can be chained, and each one replaces any
   * earlier value for its module.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private GeneralInteractorsModule generalInteractorsModule;

    private PersistenceModule persistenceModule;

    private MappersModule mappersModule;

    private RepositoriesModule repositoriesModule;

    private BluetoothModule bluetoothModule;

    private LoggerModule loggerModule;

    private Builder() {}

    /**
     * Only applicationModule has no default, so builder().build() throws IllegalStateException
     * with the ApplicationModule name; builder().applicationModule(m).build() instead creates the
     * six other modules with their no-argument constructors and stores them back here. Calling
     * build() again therefore reuses those module objects but yields a new component with its own
     * cached instances.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (mappersModule == null) {
        this.mappersModule = new MappersModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (generalInteractorsModule == null) {
        this.generalInteractorsModule = new GeneralInteractorsModule();
      }
      if (bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      if (loggerModule == null) {
        this.loggerModule = new LoggerModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so the null check in build()
     * only catches a setter that was never called.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * A supplied module replaces the default that build() would otherwise create; null is rejected
     * just as in applicationModule.
     */
    public Builder generalInteractorsModule(GeneralInteractorsModule generalInteractorsModule) {
      this.generalInteractorsModule = Preconditions.checkNotNull(generalInteractorsModule);
      return this;
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public Builder mappersModule(MappersModule mappersModule) {
      this.mappersModule = Preconditions.checkNotNull(mappersModule);
      return this;
    }

    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    /**
     * The module given here is the one every Bluetooth binding in initialize is created from.
     */
    public Builder bluetoothModule(BluetoothModule bluetoothModule) {
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModule);
      return this;
    }

    public Builder loggerModule(LoggerModule loggerModule) {
      this.loggerModule = Preconditions.checkNotNull(loggerModule);
      return this;
    }
  }
}
