package app.hilt;

import com.pribevel.activities.MainActivityGeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * What AppComponent.ActivityComponent extends. Its fragments' builder is AppComponent's
 * viewWithFragmentComponentBuilder(), reached here under the runtime's name.
 */
public abstract class ActivityComponentBase implements GeneratedComponent, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, MainActivityGeneratedInjector {

    public abstract FragmentComponentBuilder viewWithFragmentComponentBuilder();

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return viewWithFragmentComponentBuilder();
    }
}
