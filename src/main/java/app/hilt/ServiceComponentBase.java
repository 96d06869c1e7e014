package app.hilt;

import com.pribevel.service.DailyNotificationServiceGeneratedInjector;
import com.pribevel.service.MigrationDbServiceGeneratedInjector;
import com.pribevel.service.ReturnNotificationServiceGeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** What AppComponent.ServiceComponent extends: the services' bases cast it to their injectors. */
public abstract class ServiceComponentBase implements GeneratedComponent, ServiceComponent,
        ReturnNotificationServiceGeneratedInjector, DailyNotificationServiceGeneratedInjector,
        MigrationDbServiceGeneratedInjector {
}
