package app.hilt;

import com.pribevel.activities.MainActivityGeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** What AppComponent.ActivityComponent extends. */
public abstract class ActivityComponentBase implements GeneratedComponent, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, MainActivityGeneratedInjector {
}
