/*
 * Abstract activity-level component type joining LoadingActivity's injector with the view-model
 * factory entry point.
 */
package app.ads;

import com.quasania.talkativeface.activities.LoadingActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class LoadingActivityBase implements LoadingActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent, ActivityComponent {
}
