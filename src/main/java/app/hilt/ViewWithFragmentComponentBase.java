package app.hilt;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** What AppComponent.ViewWithFragmentComponent extends. */
public abstract class ViewWithFragmentComponentBase implements GeneratedComponent, ViewWithFragmentComponent {
}
