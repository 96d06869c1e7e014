package app.hilt;

import com.pribevel.app.MyApplicationGeneratedInjector;
import com.pribevel.receiver.BootReceiverGeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * What AppComponent.SingletonComponent extends: the entry points the Hilt runtime casts the application's
 * component to.
 */
public abstract class SingletonComponentBase implements GeneratedComponent, SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        MyApplicationGeneratedInjector, BootReceiverGeneratedInjector {
}
