package app.hilt;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/** What AppComponent.ViewModelComponent extends: HiltViewModelFactory reads its view-model map. */
public abstract class ViewModelComponentBase implements GeneratedComponent, ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
