/*
 * Wires the app's object graph by hand in four nested scopes: this application-level component, an
 * activity-retained component, a per-activity component for LoadingActivity and a per-request
 * view-model component. Each is created through a builder from the scope above and keeps
 * references back up the chain. The only view model offered is MemeViewModel, built on demand over
 * a MemeRepository and a FlickerRepository that share this component's single PredictService.
 * PredictService and Retrofit come from one SwitchingProvider class chosen by id and are created
 * lazily on first request, Retrofit first, with its base URL read from shared preferences at that
 * moment.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quasania.talkativeface.App;
import com.quasania.talkativeface.activities.LoadingActivity;
import com.quasania.talkativeface.model.MemeViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.network.PredictService;
import meme.service.FlickerRepository;
import meme.service.MemeRepository;

/**
 * A hand-wired component graph. Its providers are wrapped in DoubleCheck, so within one AppComponent
 * each is built once and then reused.
 */
public final class AppComponent extends AppComponentBase {
    /**
     * Supplies both the Application used by the view-model factory and the Context used to read
     * the base-URL preference.
     */
    public final ApplicationContextModule appModule;
    /**
     * Memoized by the constructor, so every MemeViewModel built from this component shares one
     * PredictService proxy.
     */
    public Provider<PredictService> predictServiceProvider;
    public final AppComponent self = this;
    /**
     * Memoized, so the base-URL preference is read only on the first get(); changing the
     * preference afterwards has no effect on this component.
     */
    public Provider<Retrofit> retrofitProvider;

    /**
     * Activity-retained scope: owns one memoized retained lifecycle and hands out builders for
     * per-activity components that share it.
     */
    public static final class ActivityComponent extends ActivityRetainedComponentBase {
        public final ActivityComponent self = this;
        public final AppComponent component;
        /**
         * Raw type; getActivityRetainedLifecycle casts whatever it yields, so it must only produce
         * ActivityRetainedLifecycle objects.
         */
        public Provider lifecycleProvider;

        /**
         * Every get() returns a new retained lifecycle, and the constructor arguments are ignored.
         */
        public static final class RetainedLifecycleProvider<T> implements Provider<T> {
            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }

            public RetainedLifecycleProvider(AppComponent appComponent, ActivityComponent activityComponent, int id) {
            }
        }

        public ActivityComponent(AppComponent appComponent) {
            this.component = appComponent;
            Provider retainedLifecycleProvider = new RetainedLifecycleProvider<>(appComponent, this, 0);
            // Wrapping is skipped when the provider is already a DoubleCheck, so it is never wrapped
            // twice.
            retainedLifecycleProvider = DoubleCheck.provider(retainedLifecycleProvider);
            // After memoization every getActivityRetainedLifecycle call on this instance returns
            // the same lifecycle, while a different ActivityComponent gets its own.
            this.lifecycleProvider = retainedLifecycleProvider;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilderImpl(this.component, this.self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
        }
    }

    /**
     * Built once per view-model request by ViewModelComponentBuilderImpl; it keeps the app
     * component so the provider can reach app-wide bindings.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;
        /**
         * Not memoized, so each get() yields a new MemeViewModel with new repositories, while the
         * PredictService underneath stays shared.
         */
        public Provider<MemeViewModel> memeViewModelProvider;
        public final ViewModelComponent self = this;

        public static final class MemeViewModelProvider<T> implements Provider<T> {
            public final ViewModelComponent parent;

            /**
             * Of the arguments only the view-model component is stored; get() reaches the app
             * component through it.
             */
            public MemeViewModelProvider(AppComponent appComponent, ActivityComponent activityComponent, ViewModelComponent viewModelComponent, int id) {
                this.parent = viewModelComponent;
            }

            @Override
            public T get() {
                ViewModelComponent viewModelComponent = this.parent;
                // Built inside out: the app-wide PredictService, whose first use also builds
                // Retrofit, then FlickerRepository, MemeRepository and the view model. A malformed
                // base URL therefore throws here.
                return (T) new MemeViewModel(new MemeRepository(new FlickerRepository(viewModelComponent.appComponent.predictServiceProvider.get())));
            }
        }

        public ViewModelComponent(AppComponent appComponent, ActivityComponent activityComponent, SavedStateHandle savedState) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.memeViewModelProvider = new MemeViewModelProvider<>(appComponent, this.activityComponent, this.self, 0);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The key must be the view model's fully qualified class name, matching the key set in
            // LoadingActivityComponent.getHiltInternalFactoryFactory().
            return Collections.singletonMap("com.quasania.talkativeface.model.MemeViewModel", (Provider) this.memeViewModelProvider);
        }
    }

    /**
     * Retrofit is registered before PredictService because the id 0 provider reads
     * retrofitProvider when it first runs; both stay lazy, so no preference or network work
     * happens during construction.
     */
    public AppComponent(ApplicationContextModule appModule) {
        this.appModule = appModule;
        Provider retrofit = new SwitchingProvider(this.self, 1);
        retrofit = DoubleCheck.provider(retrofit);
        this.retrofitProvider = retrofit;
        Provider predictService = new SwitchingProvider(this.self, 0);
        predictService = DoubleCheck.provider(predictService);
        this.predictServiceProvider = predictService;
    }

    @Override
    public void inject(App app) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Every build() on the returned builder makes a new ActivityComponent, and with it a
        // separate retained lifecycle.
        return new ActivityRetainedBuilderImpl(this.self);
    }

    public static final class ActivityRetainedBuilderImpl implements ActivityRetainedComponentBuilder {
        public final AppComponent component;

        public ActivityRetainedBuilderImpl(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponent(this.component);
        }
    }

    /**
     * Holds the activity from activity() until build(); activity() returns the builder itself so
     * the calls can be chained.
     */
    public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        public Activity activity;
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;

        public ActivityComponentBuilderImpl(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public LoadingActivityComponent build() {
            // Passes the app and retained components on, so every activity component from one
            // builder shares that retained lifecycle.
            return new LoadingActivityComponent(this.appComponent, this.activityComponent, this.activity);
        }
    }

    /**
     * Per-activity component for LoadingActivity; its injection method sets nothing, and its main
     * job is supplying the view-model factory.
     */
    public static final class LoadingActivityComponent extends LoadingActivityBase {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;

        public LoadingActivityComponent(AppComponent appComponent, ActivityComponent activityComponent, Activity activity) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public void injectLoadingActivity(LoadingActivity loadingActivity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
            if (application != null) {
                // A new ViewModelComponentBuilderImpl is made on each call, so the factory builds
                // a fresh ViewModelComponent for each view model it creates.
                Set keys = Collections.singleton("com.quasania.talkativeface.model.MemeViewModel");
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, new ViewModelComponentBuilderImpl(this.appComponent, this.activityComponent));
            }
            // Reached only when the module yields no Application; in that case no factory is
            // built.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;
        /**
         * Stays null when savedStateHandle() is never called; build() passes it on as it is.
         */
        public SavedStateHandle savedState;

        public ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedState = savedStateHandle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponent(this.appComponent, this.activityComponent, this.savedState);
        }
    }

    /**
     * One provider class serves two bindings by id; the AppComponent constructor wraps each
     * instance in DoubleCheck, so each id's object is built once per component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final int id;

        public SwitchingProvider(AppComponent appComponent, int id) {
            this.component = appComponent;
            this.id = id;
        }

        @Override
        public T get() {
            // Id 0 builds the PredictService proxy and id 1 builds the shared Retrofit instance. Any
            // other id throws AssertionError.
            if (id == 0) {
                // Retrofit is fetched before the checks below, so a bad base URL surfaces as the
                // id 1 branch's IllegalArgumentException even when PredictService is what was
                // requested.
                Retrofit retrofit = this.component.retrofitProvider.get();
                // retrofit.create can only proxy interfaces, so any other type is rejected up
                // front.
                if (!PredictService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // Breadth-first walk over PredictService and every super-interface, rejecting any
                // type that declares type parameters. For example, if PredictService extended a
                // generic interface Base, the message would name Base and add that it is an
                // interface of PredictService.
                ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
                deque.add(PredictService.class);
                while (!deque.isEmpty()) {
                    Class<?> candidate = deque.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                        message.append(candidate.getName());
                        if (candidate != PredictService.class) {
                            message.append(" which is an interface of ");
                            message.append(PredictService.class.getName());
                        }
                        throw new IllegalArgumentException(message.toString());
                    }
                    Collections.addAll(deque, candidate.getInterfaces());
                }
                // Returns a dynamic proxy whose methods become HTTP calls against the base URL.
                return (T) retrofit.create(PredictService.class);
            } else if (id == 1) {
                // The base url is the setting "api_base_url" in the app's preferences; unset, it is
                // the API's own address.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                // A malformed stored value makes HttpUrl.get throw IllegalArgumentException; a
                // PrefsHelper is created here only to read the preference.
                HttpUrl httpUrl = HttpUrl.get(new PrefsHelper(context).getPref().getString("api_base_url", "https://api.example/"));
                Objects.requireNonNull(httpUrl, "baseUrl == null");
                List<String> pathSegments = httpUrl.pathSegments();
                // The last path segment is empty only for a trailing slash: a path of /v1/ splits
                // into [v1, empty] and passes, while /v1 splits into [v1] and reaches the throw
                // below.
                if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                    // Connect, read and write timeouts are each 60 seconds, and this client is
                    // built for this Retrofit alone.
                    OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
                    Objects.requireNonNull(client, "client == null");
                    Gson gson = new Gson();
                    // Request and response bodies are converted by a default Gson instance.
                    Retrofit retrofit = new Retrofit.Builder().baseUrl(httpUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
                    return (T) retrofit;
                }
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            } else {
                throw new AssertionError(this.id);
            }
        }
    }
}
