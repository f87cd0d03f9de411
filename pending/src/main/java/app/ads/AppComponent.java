package app.ads;

import android.app.Activity;
import android.app.Application;

import com.quasania.talkativeface.App;
import com.quasania.talkativeface.activities.LoadingActivity;
import com.quasania.talkativeface.model.MemeViewModel;

import f.q.i0;
import f.q.l0;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import n.a0;
import n.v;
import n.z;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import app.network.PredictService;
import meme.service.FlickerRepository;
import meme.service.MemeRepository;

/**
 * A hand-wired component graph. Its providers are wrapped in g.b.a, so within one AppComponent
 * each is built once and then reused.
 */
public final class AppComponent extends AppComponentBase {
    public final g.a.a.c.d.a appModule;
    public h.a.a<PredictService> memoApiProvider;
    public final AppComponent self = this;
    public h.a.a<a0> retrofitProvider;

    public static final class ActivityComponent extends ActivityComponentBase {
        public final ActivityComponent self = this;
        public final AppComponent component;
        public h.a.a viewModelProvider;

        /**
         * Every get() returns a new g.a.a.c.c.c_2.d, and the constructor arguments are ignored.
         */
        public static final class StubProvider<T> implements h.a.a<T> {
            @Override
            public T get() {
                return (T) new g.a.a.c.c.c_2.d();
            }

            public StubProvider(AppComponent appComponent, ActivityComponent activityComponent, int id) {
            }
        }

        public ActivityComponent(AppComponent appComponent) {
            this.component = appComponent;
            h.a.a stubProvider = new StubProvider<>(appComponent, this, 0);
            // Wrapping is skipped when the provider is already a g.b.a, so it is never wrapped
            // twice.
            if (!(stubProvider instanceof g.b.a)) {
                stubProvider = new g.b.a<>(stubProvider);
            }
            this.viewModelProvider = stubProvider;
        }

        @Override
        public g.a.a.c.a.a a() {
            return new ActivityRetainedBuilder(this.component, this.self);
        }

        @Override
        public g.a.a.a b() {
            return (g.a.a.a) this.viewModelProvider.get();
        }
    }

    public static final class ViewModelComponent extends ViewModelComponentBase {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;
        public h.a.a<MemeViewModel> memeViewModelProvider;
        public final ViewModelComponent self = this;

        public static final class MemeViewModelProvider<T> implements h.a.a<T> {
            public final ViewModelComponent parent;

            public MemeViewModelProvider(AppComponent appComponent, ActivityComponent activityComponent, ViewModelComponent viewModelComponent, int id) {
                this.parent = viewModelComponent;
            }

            @Override
            public T get() {
                ViewModelComponent viewModelComponent = this.parent;
                // A fresh MemeViewModel and repository chain is built on each call, but they share
                // the single PredictService from the app component.
                return (T) new MemeViewModel(new MemeRepository(new FlickerRepository(viewModelComponent.appComponent.memoApiProvider.get())));
            }
        }

        public ViewModelComponent(AppComponent appComponent2, ActivityComponent activityComponent2, i0 savedState) {
            this.appComponent = appComponent2;
            this.activityComponent = activityComponent2;
            this.memeViewModelProvider = new MemeViewModelProvider<>(appComponent2, this.activityComponent, this.self, 0);
        }

        @Override
        public Map<String, h.a.a<l0>> a() {
            // The key must be the view model's fully qualified class name, matching the key set in
            // LoadingActivityComponent.a().
            return Collections.singletonMap("com.quasania.talkativeface.model.MemeViewModel", (h.a.a) this.memeViewModelProvider);
        }
    }

    public AppComponent(g.a.a.c.d.a appModule) {
        this.appModule = appModule;
        // The retrofit provider is built first because provider 0 reads retrofitProvider when it
        // first runs.
        h.a.a retrofit = new RetrofitProvider(this.self, 1);
        if (!(retrofit instanceof g.b.a)) {
            retrofit = new g.b.a<>(retrofit);
        }
        this.retrofitProvider = retrofit;
        h.a.a memoApi = new RetrofitProvider(this.self, 0);
        if (!(memoApi instanceof g.b.a)) {
            memoApi = new g.b.a<>(memoApi);
        }
        this.memoApiProvider = memoApi;
    }

    @Override
    public void inject(App app) {
    }

    @Override
    public g.a.a.c.a.b b() {
        return new ActivityRetainedBuilderImpl(this.self);
    }

    public static final class ActivityRetainedBuilderImpl implements g.a.a.c.a.b {
        public final AppComponent component;

        public ActivityRetainedBuilderImpl(AppComponent appComponent) {
            this.component = appComponent;
        }
    }

    public static final class ActivityRetainedBuilder implements g.a.a.c.a.a {
        public Activity activity;
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;

        public ActivityRetainedBuilder(AppComponent appComponent2, ActivityComponent activityComponent2) {
            this.appComponent = appComponent2;
            this.activityComponent = activityComponent2;
        }
    }

    public static final class LoadingActivityComponent extends LoadingActivityBase {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;

        public LoadingActivityComponent(AppComponent appComponent2, ActivityComponent activityComponent2, Activity activity) {
            this.appComponent = appComponent2;
            this.activityComponent = activityComponent2;
        }

        @Override
        public void injectLoadingActivity(LoadingActivity loadingActivity) {
        }

        @Override
        public g.a.a.c.b.b a() {
            // A null Application throws instead of passing null to the view-model factory.
            Application application = c.m.c_2.C(this.appComponent.appModule.a);
            if (application != null) {
                Set keys = Collections.singleton("com.quasania.talkativeface.model.MemeViewModel");
                return new g.a.a.c.b.b(application, keys, new ViewModelScopeComponent(this.appComponent, this.activityComponent));
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final class ViewModelScopeComponent implements g.a.a.c.a.c_2 {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;
        public i0 savedState;

        public ViewModelScopeComponent(AppComponent appComponent2, ActivityComponent activityComponent2) {
            this.appComponent = appComponent2;
            this.activityComponent = activityComponent2;
        }
    }

    public static final class RetrofitProvider<T> implements h.a.a<T> {
        public final AppComponent component;
        public final int id;

        public RetrofitProvider(AppComponent appComponent, int id) {
            this.component = appComponent;
            this.id = id;
        }

        @Override
        public T get() {
            int id = this.id;
            // Id 0 builds the PredictService proxy and id 1 builds the shared a0 instance. Any
            // other id throws AssertionError.
            if (id == 0) {
                a0 retrofit = this.component.retrofitProvider.get();
                if (!PredictService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
                deque.add(PredictService.class);
                // This is a breadth-first walk over PredictService and every interface it extends.
                // Any generic type found anywhere in that tree is rejected.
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
                // When the g flag is set, every non-static and non-default method is passed to b()
                // up front instead of on its first call.
                if (retrofit.g) {
                    v platform = v.a;
                    for (Method method : PredictService.class.getDeclaredMethods()) {
                        if (!(platform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.b(method);
                        }
                    }
                }
                return (T) Proxy.newProxyInstance(PredictService.class.getClassLoader(), new Class[]{PredictService.class}, new z(retrofit, PredictService.class));
            } else if (id == 1) {
                v platform = v.a;
                ArrayList converterFactories = new ArrayList();
                ArrayList callAdapterFactories = new ArrayList();
                HttpUrl httpUrl = HttpUrl.get("https://api.example/");
                Objects.requireNonNull(httpUrl, "baseUrl == null");
                List<String> pathSegments = httpUrl.pathSegments();
                if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                    // All three timeouts are 60 seconds, for long-running requests.
                    OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
                    Objects.requireNonNull(client, "client == null");
                    c.h.d.i_2 gson = new c.h.d.i_2();
                    converterFactories.add(new n.f0.a.a(gson));
                    Executor callbackExecutor = platform.a();
                    ArrayList adapterFactories = new ArrayList(callAdapterFactories);
                    n.i_2 defaultAdapterFactory = new n.i_2(callbackExecutor);
                    adapterFactories.addAll(platform.b ? Arrays.asList(new n.e_2.a[]{n.g_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
                    // The capacity counts the built-in n.c_2, the gson factory and, when
                    // platform.b is set, n.r.a. That is 3 when the flag is set and 2 when it is
                    // not.
                    ArrayList allConverterFactories = new ArrayList((platform.b ? 1 : 0) + converterFactories.size() + 1);
                    // n.c_2 goes first, so it is tried before the gson converter.
                    allConverterFactories.add(new n.c_2());
                    allConverterFactories.addAll(converterFactories);
                    allConverterFactories.addAll(platform.b ? Collections.singletonList(n.r.a) : Collections.emptyList());
                    a0 retrofit = new a0(client, httpUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
                    return (T) retrofit;
                }
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            } else {
                throw new AssertionError(this.id);
            }
        }
    }
}
