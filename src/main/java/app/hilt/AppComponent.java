/*
 * Builds the app's dependency graph as a tree of components. A singleton component sits at the
 * root, with a service component and an activity-retained component beneath it. An activity
 * component sits under the retained one, and fragment, view and view-with-fragment components sit
 * under that; view-model components are built from the activity's factory but hold only the root
 * and the retained parent. Each child is made by a builder that carries its ancestors, so it reads
 * shared objects straight from the root's provider fields. Integer ids pick a build recipe inside
 * switch-based providers, and inject methods hand the results to the application, activity,
 * fragments, views, services and boot receiver. Nothing works until the root exists through
 * newBuilder(), applicationContextModule(...) and build().
 */
package app.hilt;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.pribevel.activities.BaseActivitySharedViewModel;
import com.pribevel.activities.BaseActivitySharedViewModelKey;
import com.pribevel.activities.BaseActivityViewModel;
import com.pribevel.activities.BaseActivityViewModelKey;
import com.pribevel.activities.MainActivity;
import com.pribevel.activities.MainActivityInjector;
import com.pribevel.activities.MainActivityViewModel;
import com.pribevel.activities.MainActivityViewModelKey;
import com.pribevel.activities.MainSharedViewModel;
import com.pribevel.activities.MainSharedViewModelKey;
import com.pribevel.app.MyApplication;
import com.pribevel.customViews.ExpoPointView;
import com.pribevel.customViews.FtdLayout;
import com.pribevel.customViews.FtdLayoutInjector;
import com.pribevel.customViews.HelpsFtdLayout;
import com.pribevel.customViews.HelpsFtdLayoutInjector;
import com.pribevel.customViews.HelpsLayout;
import com.pribevel.customViews.HelpsLayoutInjector;
import com.pribevel.customViews.ExpoPointViewInjector;
import com.pribevel.customViews.QuestionImageLayout;
import com.pribevel.customViews.QuestionImageLayoutInjector;
import com.pribevel.customViews.SolvedBtnsLayout;
import com.pribevel.customViews.SolvedBtnsLayoutInjector;
import com.pribevel.customViews.TapsView;
import com.pribevel.customViews.TapsViewInjector;
import com.pribevel.customViews.blocksKeyboard.BlocksKeyboardInjector;
import com.pribevel.customViews.blocksKeyboard.BlocksKeyboardLayout;
import com.pribevel.db.PribevelDatabase;
import com.pribevel.di.AdsManagerFactory;
import com.pribevel.di.AnalyticsEventsManagerFactory;
import com.pribevel.di.AppScopeFactory;
import com.pribevel.di.ContentCacheFactory;
import com.pribevel.di.ContentFactory;
import com.pribevel.di.ContentRepositoryFactory;
import com.pribevel.di.DataStoreManagerFactory;
import com.pribevel.di.DataSyncManagerFactory;
import com.pribevel.di.ImagesManagerFactory;
import com.pribevel.di.PribevelDatabaseFactory;
import com.pribevel.di.MigrationHelperFactory;
import com.pribevel.di.NetworkClientFactory;
import com.pribevel.di.PaymentHelperFactory;
import com.pribevel.di.PreferencesManagerFactory;
import com.pribevel.di.RemoteConfigManagerFactory;
import com.pribevel.di.SoundManagerFactory;
import com.pribevel.di.UtilsManagerFactory;
import com.pribevel.dialogs.AlertDialogFragment;
import com.pribevel.dialogs.LoadingDialogFragment;
import com.pribevel.dialogs.LuckyWheelDialogFragment;
import com.pribevel.dialogs.LuckyWheelDialogViewModel;
import com.pribevel.dialogs.WelcomeDialogFragment;
import com.pribevel.dialogs.WelcomeDialogViewModel;
import com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragment;
import com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragmentViewModel;
import com.pribevel.dialogs.eventDialog.EventDialogFragment;
import com.pribevel.dialogs.eventDialog.EventDialogViewModel;
import com.pribevel.fragments.BaseFragmentViewModel;
import com.pribevel.fragments.ChooseDbTypeFragment;
import com.pribevel.fragments.ChooseDbTypeFragmentViewModel;
import com.pribevel.fragments.LuckyWheelFragment;
import com.pribevel.fragments.LuckyWheelViewModel;
import com.pribevel.fragments.SplashFragment;
import com.pribevel.fragments.SplashFragmentViewModel;
import com.pribevel.fragments.levels.LevelMcFinishDialogFragment;
import com.pribevel.fragments.levels.LevelMcFinishDialogViewModel;
import com.pribevel.fragments.levels.LevelMcRetryDialogFragment;
import com.pribevel.fragments.levels.LevelMcRetryDialogViewModel;
import com.pribevel.fragments.levels.LevelsFragment;
import com.pribevel.fragments.levels.LevelsMcFragment;
import com.pribevel.fragments.levels.LevelsMcViewModel;
import com.pribevel.fragments.levels.LevelsViewModel;
import com.pribevel.fragments.levels.McGameSessionViewModel;
import com.pribevel.fragments.main.MainFragment;
import com.pribevel.fragments.main.MainFragmentViewModel;
import com.pribevel.fragments.market.MarketFragment;
import com.pribevel.fragments.market.MarketFragmentViewModel;
import com.pribevel.fragments.questions.AllQuestionsFragment;
import com.pribevel.fragments.questions.AllQuestionsViewModel;
import com.pribevel.fragments.questions.ChooseHintDialogFragment;
import com.pribevel.fragments.questions.ChooseHintDialogViewModel;
import com.pribevel.fragments.questions.QuestionFragment;
import com.pribevel.fragments.questions.QuestionFtdFailFragment;
import com.pribevel.fragments.questions.QuestionFtdFailViewModel;
import com.pribevel.fragments.questions.QuestionFtdFinishFragment;
import com.pribevel.fragments.questions.QuestionFtdFinishViewModel;
import com.pribevel.fragments.questions.QuestionFtdFragment;
import com.pribevel.fragments.questions.QuestionFtdViewModel;
import com.pribevel.fragments.questions.QuestionMcFragment;
import com.pribevel.fragments.questions.QuestionMcViewModel;
import com.pribevel.fragments.questions.QuestionViewModel;
import com.pribevel.fragments.settings.AboutFragment;
import com.pribevel.fragments.settings.AboutFragmentViewModel;
import com.pribevel.fragments.settings.SettingsFragment;
import com.pribevel.fragments.settings.SettingsViewModel;
import com.pribevel.fragments.settings.StatisticsFragment;
import com.pribevel.fragments.settings.StatisticsViewModel;
import com.pribevel.fragments.topics.TopicsFragment;
import com.pribevel.fragments.topics.TopicsViewModel;
import com.pribevel.managers.adsManager.AdsManager;
import com.pribevel.receiver.BootReceiver;
import com.pribevel.service.DailyNotificationService;
import com.pribevel.service.DailyNotificationServiceInjector;
import com.pribevel.service.MigrationDbService;
import com.pribevel.service.MigrationDbServiceInjector;
import com.pribevel.service.ReturnNotificationService;
import com.pribevel.service.ReturnNotificationServiceInjector;

import content.ContentCache;
import content.ContentRepository;

import dbtype.ChangeDbTypeDialogFragmentInjector;
import dbtype.ChangeDbTypeDialogFragmentViewModelKey;

import dialogs.AlertDialogFragmentInjector;
import dialogs.LuckyWheelDialogViewModelKey;
import dialogs.WelcomeDialogViewModelKey;

import eventdialog.EventDialogFragmentInjector;
import eventdialog.EventDialogViewModelKey;

import fragments.BaseFragmentInjector;
import fragments.BaseFragmentViewModelKey;
import fragments.ChooseDbTypeFragmentViewModelKey;
import fragments.LuckyWheelViewModelFactory;
import fragments.LuckyWheelViewModelInjector;
import fragments.LuckyWheelViewModelKey;
import fragments.SplashFragmentViewModelKey;

import java.util.Map;
import java.util.Set;

import levels.LevelMcFinishDialogFragmentInjector;
import levels.LevelMcFinishDialogViewModelKey;
import levels.LevelMcRetryDialogFragmentInjector;
import levels.LevelMcRetryDialogViewModelKey;
import levels.LevelsMcViewModelKey;
import levels.LevelsViewModelKey;
import levels.McGameSessionViewModelKey;

import main.MainFragmentViewModelKey;

import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataStoreManager;
import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.ImagesManager;
import managers.PaymentHelper;
import com.pribevel.managers.PreferencesManager;
import com.pribevel.managers.RemoteConfigManager;
import com.pribevel.managers.SoundManager;
import com.pribevel.managers.UtilsManager;

import market.MarketFragmentViewModelKey;

import migration.MigrationHelper;

import questions.AllQuestionsViewModelKey;
import questions.ChooseHintDialogViewModelKey;
import questions.QuestionFtdFailViewModelKey;
import questions.QuestionFtdFinishViewModelKey;
import questions.QuestionFtdViewModelKey;
import questions.QuestionMcViewModelKey;
import questions.QuestionViewModelKey;

import kotlinx.coroutines.CoroutineScope;

import receiver.BootReceiverInjector;

import repository.MarketRepository;

import settings.AboutFragmentInjector;
import settings.AboutFragmentViewModelKey;
import settings.SettingsFragmentInjector;
import settings.SettingsViewModelFactory;
import settings.SettingsViewModelInjector;
import settings.SettingsViewModelKey;
import settings.StatisticsViewModelKey;

import topics.TopicsViewModelKey;

import content.Content;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * These class-wide suppressions cover the raw Provider casts in the view-model map and the unchecked
 * (T) casts in the switching providers.
 */
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class AppComponent {
	// Entry point for the whole graph. Each call returns a new builder, and two roots built this
	// way are independent: each has its own providers, so they share no singleton instances.
	public static AppComponentBuilder newBuilder() {
		return new AppComponentBuilder();
	}

	// Collects the one module the root needs. Its constructor is private, so newBuilder() is the
	// only way to get one.
	public static final class AppComponentBuilder {
		/**
		 * Stays null until applicationContextModule(...) is called; build() reads it through
		 * checkBuilderRequirement and refuses to continue while it is null.
		 */
		private ApplicationContextModule applicationContextModule;

		private AppComponentBuilder() {
		}

		public AppComponentBuilder applicationContextModule(
				ApplicationContextModule applicationContextModule) {
			// Must be called before build(). SingletonComponent keeps this module, and every
			// binding that takes the application context reads it through ApplicationContextModule_ProvideContextFactory.provideContext.
			this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
			return this;
		}

		/**
		 * Throws IllegalStateException when applicationContextModule(...) was never called, so no
		 * root can exist without the context every recipe reads. Each call makes a new
		 * SingletonComponent whose providers have built nothing yet. Calling build() twice on one
		 * builder gives two roots that share the module object but not a single singleton
		 * instance.
		 */
		public SingletonComponentBase build() {
			Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
			return new SingletonComponent(applicationContextModule);
		}
	}

	// Child builders carry every ancestor component they were created from, so the built component
	// can reach bindings in any of them. Only the View is supplied later, through view(...).
	private static final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
		/**
		 * The four ancestor fields are handed on unchanged to the component that build() makes;
		 * nothing here copies or rebuilds them.
		 */
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		private final AppComponent.ActivityComponent activityComponent;

		private final AppComponent.FragmentComponent fragmentComponent;

		/**
		 * Null until view(...) is called, and the only field of this builder that is not fixed at
		 * construction.
		 */
		private View view;

		/**
		 * Called only from FragmentComponent.viewWithFragmentComponentBuilder(), which passes its
		 * own ancestors plus itself, so the chain here matches that fragment exactly.
		 */
		private ViewWithFragmentComponentBuilder(
				AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent,
				AppComponent.ActivityComponent activityComponent,
				AppComponent.FragmentComponent fragmentComponent) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
			this.fragmentComponent = fragmentComponent;
		}

		@Override
		public ViewWithFragmentComponentBuilder view(View view) {
			// Preconditions.checkNotNull throws NullPointerException on a null view, so a null
			// fails at this call and not later in build().
			this.view = Preconditions.checkNotNull(view);
			return this;
		}

		@Override
		public ViewWithFragmentComponentBase build() {
			// Throws IllegalStateException when view(...) was skipped. Each call makes a new
			// component over the same four ancestors, so repeated builds share every parent and
			// every singleton reached through them.
			Preconditions.checkBuilderRequirement(view, View.class);
			return new ViewWithFragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
		}
	}

	// Created only by ActivityComponent.fragmentComponentBuilder(), so every fragment component
	// from one activity component reaches the same retained component and the same root singletons
	// as that activity.
	private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		private final AppComponent.ActivityComponent activityComponent;

		/**
		 * The one value the caller must supply before build(); the three ancestors above are fixed
		 * when the activity component creates the builder.
		 */
		private Fragment fragment;

		private FragmentComponentBuilder(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent,
				AppComponent.ActivityComponent activityComponent) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public FragmentComponentBuilder fragment(Fragment fragment) {
			// A null fragment throws NullPointerException here through Preconditions.checkNotNull.
			this.fragment = Preconditions.checkNotNull(fragment);
			return this;
		}

		@Override
		public FragmentComponentBase build() {
			// Throws IllegalStateException if fragment(...) was not called first; the same rule
			// holds for each builder here that takes a seed value.
			Preconditions.checkBuilderRequirement(fragment, Fragment.class);
			return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
		}
	}

	// Created only by ActivityComponent.viewComponentBuilder(). Unlike the view-with-fragment
	// builder it carries no fragment component, so a view built through it is tied to the activity
	// chain alone.
	private static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		private final AppComponent.ActivityComponent activityComponent;

		private View view;

		private ViewComponentBuilder(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent,
				AppComponent.ActivityComponent activityComponent) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public ViewComponentBuilder view(View view) {
			// A null view throws NullPointerException at this call.
			this.view = Preconditions.checkNotNull(view);
			return this;
		}

		@Override
		public ViewComponentBase build() {
			// Throws IllegalStateException when view(...) was skipped; each call gives a new
			// ViewComponent over the same three ancestors.
			Preconditions.checkBuilderRequirement(view, View.class);
			return new ViewComponent(singletonComponent, activityRetainedComponent, activityComponent, view);
		}
	}

	// The SavedStateHandle set here is the only per-instance input to a ViewModelComponent. Each
	// view model from that component that takes a handle receives this one, read from the
	// component's field.
	private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		private SavedStateHandle savedStateHandle;

		private ViewModelComponentBuilder(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		@Override
		public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
			// Rejects a null handle at once with NullPointerException.
			this.savedStateHandle = Preconditions.checkNotNull(handle);
			return this;
		}

		@Override
		public ViewModelComponentBase build() {
			// Without this check a ViewModelComponent could be made with a null handle and pass it
			// to the ten view-model recipes that take one; instead build() throws
			// IllegalStateException.
			Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
			return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
		}
	}

	// Created only by SingletonComponent.serviceComponentBuilder(). A service component has no
	// retained or activity parent, so the services it injects can receive root singletons alone.
	private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
		private final AppComponent.SingletonComponent singletonComponent;

		private Service service;

		private ServiceComponentBuilder(AppComponent.SingletonComponent singletonComponent) {
			this.singletonComponent = singletonComponent;
		}

		@Override
		public ServiceComponentBuilder service(Service service) {
			// A null service throws NullPointerException here.
			this.service = Preconditions.checkNotNull(service);
			return this;
		}

		@Override
		public ServiceComponentBase build() {
			// Throws IllegalStateException when service(...) was skipped; each call makes a
			// separate ServiceComponent over the same root.
			Preconditions.checkBuilderRequirement(service, Service.class);
			return new ServiceComponent(singletonComponent, service);
		}
	}

	// Created only by ActivityRetainedComponent.activityComponentBuilder(), so every activity
	// component sits under a retained component and shares its lifecycle object.
	private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		private Activity activity;

		private ActivityComponentBuilder(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		@Override
		public ActivityComponentBuilder activity(Activity activity) {
			// A null activity throws NullPointerException here.
			this.activity = Preconditions.checkNotNull(activity);
			return this;
		}

		@Override
		public ActivityComponentBase build() {
			// Throws IllegalStateException when activity(...) was skipped.
			Preconditions.checkBuilderRequirement(activity, Activity.class);
			return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
		}
	}

	// The one builder that needs no seed value, so its build() has no requirement check and cannot
	// throw for a missing input. Each build() makes a separate retained component with its own
	// lifecycle object.
	private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
		private final AppComponent.SingletonComponent singletonComponent;

		private ActivityRetainedComponentBuilder(
				AppComponent.SingletonComponent singletonComponent) {
			this.singletonComponent = singletonComponent;
		}

		@Override
		public ActivityRetainedComponentBase build() {
			// A new ActivityRetainedComponent runs its own initialize(), so its lifecycle provider
			// starts empty and is not shared with any other retained component.
			return new ActivityRetainedComponent(singletonComponent);
		}
	}

	// Holds every ancestor of a view that lives inside a fragment, so anything served from it can
	// reach up the full chain from fragment to root.
	private static final class ViewWithFragmentComponent extends ViewWithFragmentComponentBase {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		private final AppComponent.ActivityComponent activityComponent;

		private final AppComponent.FragmentComponent fragmentComponent;

		/**
		 * Java runs field initializers before the constructor body, so this self-reference is
		 * already set when the body runs; the other components rely on the same ordering.
		 */
		private final AppComponent.ViewWithFragmentComponent viewWithFragmentComponent = this;

		private ViewWithFragmentComponent(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent,
				AppComponent.ActivityComponent activityComponent,
				AppComponent.FragmentComponent fragmentComponent, View viewParam) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
			this.fragmentComponent = fragmentComponent;
		}
	}

	// Injects fragments and dialog fragments. Most public inject methods delegate to a private
	// helper that calls static setters on an injector class with objects from the root's scoped
	// providers, so every fragment receives the same AdsManager, PaymentHelper or other singleton
	// instance. Most fragments get the two base members through BaseFragmentInjector; a few
	// dialogs use their own injector with a smaller set. The component also passes itself, with
	// its ancestors, to the view-with-fragment builder.
	private static final class FragmentComponent extends FragmentComponentBase {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		private final AppComponent.ActivityComponent activityComponent;

		/**
		 * Set before the constructor body runs, so viewWithFragmentComponentBuilder() can pass it
		 * on.
		 */
		private final AppComponent.FragmentComponent fragmentComponent = this;

		private FragmentComponent(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent,
				AppComponent.ActivityComponent activityComponent, Fragment fragmentParam) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
			// Passes this component's own ancestors and itself, so a view inside the fragment
			// reaches the same activity, retained and root components as the fragment.
			return new ViewWithFragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent);
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			// Returns whatever ActivityComponent.getHiltInternalFactoryFactory() returns: the key set
			// paired with a new ViewModelComponentBuilder on the same activity-retained component
			// that the activity uses.
			return activityComponent.getHiltInternalFactoryFactory();
		}

		@Override
		public void injectChangeDbTypeDialogFragment(ChangeDbTypeDialogFragment changeDbTypeDialogFragment) {
			injectChangeDbTypeDialogFragment2(changeDbTypeDialogFragment);
		}

		@Override
		public void injectQuestionFtdFinishFragment(
				QuestionFtdFinishFragment questionFtdFinishFragment) {
			injectQuestionFtdFinishFragment2(questionFtdFinishFragment);
		}

		@Override
		public void injectWelcomeDialogFragment(WelcomeDialogFragment welcomeDialogFragment) {
		}

		@Override
		public void injectLoadingDialogFragment(LoadingDialogFragment loadingDialogFragment) {
		}

		@Override
		public void injectAllQuestionsFragment(AllQuestionsFragment allQuestionsFragment) {
			injectAllQuestionsFragment2(allQuestionsFragment);
		}

		@Override
		public void injectLevelsFragment(LevelsFragment levelsFragment) {
			injectLevelsFragment2(levelsFragment);
		}

		@Override
		public void injectQuestionMcFragment(QuestionMcFragment questionMcFragment) {
			injectQuestionMcFragment2(questionMcFragment);
		}

		@Override
		public void injectAboutFragment(AboutFragment aboutFragment) {
			injectAboutFragment2(aboutFragment);
		}

		@Override
		public void injectChooseHintDialogFragment(ChooseHintDialogFragment chooseHintDialogFragment) {
		}

		@Override
		public void injectLevelsMcFragment(LevelsMcFragment levelsMcFragment) {
			injectLevelsMcFragment2(levelsMcFragment);
		}

		@Override
		public void injectChooseDbTypeFragment(ChooseDbTypeFragment chooseDbTypeFragment) {
			injectChooseDbTypeFragment2(chooseDbTypeFragment);
		}

		@Override
		public void injectAlertDialogFragment(AlertDialogFragment alertDialogFragment) {
			injectAlertDialogFragment2(alertDialogFragment);
		}

		@Override
		public void injectMarketFragment(MarketFragment marketFragment) {
			injectMarketFragment2(marketFragment);
		}

		@Override
		public void injectLuckyWheelDialogFragment(
				LuckyWheelDialogFragment luckyWheelDialogFragment) {
		}

		@Override
		public void injectQuestionFtdFragment(QuestionFtdFragment questionFtdFragment) {
			injectQuestionFtdFragment2(questionFtdFragment);
		}

		@Override
		public void injectLuckyWheelFragment(LuckyWheelFragment luckyWheelFragment) {
			injectLuckyWheelFragment2(luckyWheelFragment);
		}

		@Override
		public void injectTopicsFragment(TopicsFragment topicsFragment) {
			injectTopicsFragment2(topicsFragment);
		}

		@Override
		public void injectLevelMcRetryDialogFragment(
				LevelMcRetryDialogFragment levelMcRetryDialogFragment) {
			injectLevelMcRetryDialogFragment2(levelMcRetryDialogFragment);
		}

		@Override
		public void injectStatisticsFragment(StatisticsFragment statisticsFragment) {
			injectStatisticsFragment2(statisticsFragment);
		}

		@Override
		public void injectQuestionFtdFailFragment(
				QuestionFtdFailFragment questionFtdFailFragment) {
			injectQuestionFtdFailFragment2(questionFtdFailFragment);
		}

		@Override
		public void injectQuestionFragment(QuestionFragment questionFragment) {
			injectQuestionFragment2(questionFragment);
		}

		@Override
		public void injectEventDialogFragment(EventDialogFragment eventDialogFragment) {
			injectEventDialogFragment2(eventDialogFragment);
		}

		@Override
		public void injectSplashFragment(SplashFragment splashFragment) {
			injectSplashFragment2(splashFragment);
		}

		@Override
		public void injectMainFragment(MainFragment mainFragment) {
			injectMainFragment2(mainFragment);
		}

		@Override
		public void injectSettingsFragment(SettingsFragment settingsFragment) {
			injectSettingsFragment2(settingsFragment);
		}

		@Override
		public void injectLevelMcFinishDialogFragment(
				LevelMcFinishDialogFragment levelMcFinishDialogFragment) {
			injectLevelMcFinishDialogFragment2(levelMcFinishDialogFragment);
		}

		/**
		 * Sets only the AdsManager, through this dialog's own injector rather than
		 * BaseFragmentInjector, so this dialog receives no PaymentHelper.
		 */
		private ChangeDbTypeDialogFragment injectChangeDbTypeDialogFragment2(
				ChangeDbTypeDialogFragment instance) {
			ChangeDbTypeDialogFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			return instance;
		}

		/**
		 * Sets the two base members through BaseFragmentInjector, AdsManager first and
		 * PaymentHelper second. Both providers are wrapped by DoubleCheck, so the first get() on
		 * either builds it and any missing dependencies, and every later fragment receives the
		 * stored instance.
		 */
		private QuestionFtdFinishFragment injectQuestionFtdFinishFragment2(
				QuestionFtdFinishFragment instance) {
			// The AdsManager recipe takes the scope, analytics, data sync, sound and utils
			// managers, so on a cold root this one get() builds all of them first.
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			// The PaymentHelper recipe itself asks for the AdsManager, so once the line above has
			// run, building the payment helper reuses that stored instance instead of making a
			// second one.
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members in the same order as the other base-fragment helpers.
		 */
		private AllQuestionsFragment injectAllQuestionsFragment2(AllQuestionsFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Receives only the two base members; nothing specific to levels is set here.
		 */
		private LevelsFragment injectLevelsFragment2(LevelsFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members; the question view models it works with are made separately by
		 * ViewModelComponent.
		 */
		private QuestionMcFragment injectQuestionMcFragment2(QuestionMcFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Base members first, then the subclass-specific UtilsManager. A later setter can rely on
		 * the base ones, but not the other way round.
		 */
		private AboutFragment injectAboutFragment2(AboutFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			// UtilsManager's recipe needs AnalyticsEventsManager, so if neither exists yet this
			// get() builds analytics as well; the PaymentHelper recipe above already requests
			// utils, so in this helper the call returns the stored instance.
			AboutFragmentInjector.injectUtilsManager(instance, singletonComponent.utilsManagerProvider.get());
			return instance;
		}

		/**
		 * Same two base members as the other level and question fragments.
		 */
		private LevelsMcFragment injectLevelsMcFragment2(LevelsMcFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members; the database-type choice itself lives in
		 * ChooseDbTypeFragmentViewModel, case 6 of the view-model switch.
		 */
		private ChooseDbTypeFragment injectChooseDbTypeFragment2(ChooseDbTypeFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Receives only a SoundManager, through its own injector; it takes neither base fragment
		 * member.
		 */
		private AlertDialogFragment injectAlertDialogFragment2(AlertDialogFragment instance) {
			// The SoundManager recipe needs DataSyncManager, so on a cold root this single call
			// also builds data sync and everything beneath it.
			AlertDialogFragmentInjector.injectSoundManager(instance, singletonComponent.soundManagerProvider.get());
			return instance;
		}

		/**
		 * Same two base members; MarketFragmentViewModel, case 18, is the path that reaches the
		 * market and content chain.
		 */
		private MarketFragment injectMarketFragment2(MarketFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members.
		 */
		private QuestionFtdFragment injectQuestionFtdFragment2(QuestionFtdFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members; LuckyWheelViewModel receives its SoundManager later, through
		 * injectLuckyWheelViewModel.
		 */
		private LuckyWheelFragment injectLuckyWheelFragment2(LuckyWheelFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members.
		 */
		private TopicsFragment injectTopicsFragment2(TopicsFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Uses this dialog's own injector instead of BaseFragmentInjector and sets PaymentHelper
		 * before AdsManager, the reverse of the base-fragment helpers.
		 */
		private LevelMcRetryDialogFragment injectLevelMcRetryDialogFragment2(
				LevelMcRetryDialogFragment instance) {
			// Building PaymentHelper here builds AdsManager too, so the next line returns that
			// same stored instance.
			LevelMcRetryDialogFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			LevelMcRetryDialogFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			return instance;
		}

		/**
		 * Same two base members.
		 */
		private StatisticsFragment injectStatisticsFragment2(StatisticsFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members.
		 */
		private QuestionFtdFailFragment injectQuestionFtdFailFragment2(
				QuestionFtdFailFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members.
		 */
		private QuestionFragment injectQuestionFragment2(QuestionFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Receives only the AdsManager, through its own injector.
		 */
		private EventDialogFragment injectEventDialogFragment2(EventDialogFragment instance) {
			EventDialogFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			return instance;
		}

		/**
		 * Same two base members. SplashFragmentViewModel, case 26, is the view model with the
		 * widest set of dependencies.
		 */
		private SplashFragment injectSplashFragment2(SplashFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Same two base members.
		 */
		private MainFragment injectMainFragment2(MainFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			return instance;
		}

		/**
		 * Base members first, then SoundManager through SettingsFragmentInjector.
		 */
		private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
			BaseFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			BaseFragmentInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			// PaymentHelper's recipe already requested SoundManager, so this get() returns the
			// instance built on the line above.
			SettingsFragmentInjector.injectSoundManager(instance, singletonComponent.soundManagerProvider.get());
			return instance;
		}

		private LevelMcFinishDialogFragment injectLevelMcFinishDialogFragment2(
				LevelMcFinishDialogFragment instance) {
			// Receives only the AdsManager, through its own injector.
			LevelMcFinishDialogFragmentInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			return instance;
		}
	}

	// Injects custom views created under an activity. Each helper takes SoundManager,
	// DataSyncManager or both from the root. Both providers are scoped, so all views share one
	// instance of each, and building the sound manager also builds the data sync manager it
	// depends on.
	private static final class ViewComponent extends ViewComponentBase {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		private final AppComponent.ActivityComponent activityComponent;

		/**
		 * Set before the constructor body runs, as in the other components.
		 */
		private final AppComponent.ViewComponent viewComponent = this;

		private ViewComponent(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent,
				AppComponent.ActivityComponent activityComponent, View viewParam) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public void injectHelpsLayout(HelpsLayout helpsLayout) {
			injectHelpsLayout2(helpsLayout);
		}

		@Override
		public void injectQuestionImageLayout(QuestionImageLayout questionImageLayout) {
			injectQuestionImageLayout2(questionImageLayout);
		}

		@Override
		public void injectFtdLayout(FtdLayout ftdLayout) {
			injectFtdLayout2(ftdLayout);
		}

		@Override
		public void injectHelpsFtdLayout(HelpsFtdLayout helpsFtdLayout) {
			injectHelpsFtdLayout2(helpsFtdLayout);
		}

		@Override
		public void injectExpoPointView(ExpoPointView expoPointView) {
			injectExpoPointView2(expoPointView);
		}

		@Override
		public void injectTapsView(TapsView tapsView) {
			injectTapsView2(tapsView);
		}

		@Override
		public void injectSolvedBtnsLayout(SolvedBtnsLayout solvedBtnsLayout) {
			injectSolvedBtnsLayout2(solvedBtnsLayout);
		}

		@Override
		public void injectBlocksKeyboardLayout(BlocksKeyboardLayout blocksKeyboardLayout) {
			injectBlocksKeyboardLayout2(blocksKeyboardLayout);
		}

		/**
		 * Receives only DataSyncManager.
		 */
		private HelpsLayout injectHelpsLayout2(HelpsLayout instance) {
			// On a cold root, this get() builds preferences, data store, analytics, remote config,
			// the app scope and utils in the order the data sync recipe asks for them, then the
			// data sync manager itself.
			HelpsLayoutInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			return instance;
		}

		/**
		 * Receives only DataSyncManager, like HelpsLayout.
		 */
		private QuestionImageLayout injectQuestionImageLayout2(QuestionImageLayout instance) {
			QuestionImageLayoutInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			return instance;
		}

		/**
		 * Sound before data sync. The SoundManager recipe already requests DataSyncManager, so the
		 * second line returns the instance that recipe received.
		 */
		private FtdLayout injectFtdLayout2(FtdLayout instance) {
			FtdLayoutInjector.injectSoundManager(instance, singletonComponent.soundManagerProvider.get());
			FtdLayoutInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			return instance;
		}

		/**
		 * Receives only DataSyncManager.
		 */
		private HelpsFtdLayout injectHelpsFtdLayout2(HelpsFtdLayout instance) {
			HelpsFtdLayoutInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			return instance;
		}

		/**
		 * Same sound-then-data-sync order as FtdLayout, with the same effect: the data sync get()
		 * returns the stored instance.
		 */
		private TapsView injectTapsView2(TapsView instance) {
			TapsViewInjector.injectSoundManager(instance, singletonComponent.soundManagerProvider.get());
			TapsViewInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			return instance;
		}

		/**
		 * Same order as the other views that take both managers.
		 */
		private ExpoPointView injectExpoPointView2(ExpoPointView instance) {
			ExpoPointViewInjector.injectSoundManager(instance, singletonComponent.soundManagerProvider.get());
			ExpoPointViewInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			return instance;
		}

		/**
		 * Receives only SoundManager.
		 */
		private SolvedBtnsLayout injectSolvedBtnsLayout2(SolvedBtnsLayout instance) {
			SolvedBtnsLayoutInjector.injectSoundManager(instance, singletonComponent.soundManagerProvider.get());
			return instance;
		}

		/**
		 * Same sound-then-data-sync order as the other views that take both.
		 */
		private BlocksKeyboardLayout injectBlocksKeyboardLayout2(BlocksKeyboardLayout instance) {
			BlocksKeyboardInjector.injectSoundManager(instance, singletonComponent.soundManagerProvider.get());
			BlocksKeyboardInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			return instance;
		}
	}

	// Builds view models for one SavedStateHandle. Thirty unscoped providers are made in
	// initialize(), and getHiltViewModelMap() exposes them by class name. Each view model's
	// dependencies come from the root's scoped providers, so only the view model object itself is
	// new.
	private static final class ViewModelComponent extends ViewModelComponentBase {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		/**
		 * Java runs this initializer before the constructor body, so the reference is set when
		 * initialize() hands it to each provider; the providers read savedStateHandle through it
		 * when get() runs.
		 */
		private final AppComponent.ViewModelComponent viewModelComponent = this;

		/**
		 * Read directly by the switching provider, not through a Provider, so every view model
		 * made from this component sees the same handle object.
		 */
		private final SavedStateHandle savedStateHandle;

		/**
		 * This field and the twenty-nine after it each hold a provider whose get() constructs a
		 * new view model of the field's type; getHiltViewModelMap() is their only reader.
		 */
		private Provider<AboutFragmentViewModel> aboutFragmentViewModelProvider;

		private Provider<AllQuestionsViewModel> allQuestionsViewModelProvider;

		private Provider<BaseActivitySharedViewModel> baseActivitySharedViewModelProvider;

		private Provider<BaseActivityViewModel> baseActivityViewModelProvider;

		private Provider<BaseFragmentViewModel> baseFragmentViewModelProvider;

		private Provider<ChangeDbTypeDialogFragmentViewModel> changeDbTypeDialogFragmentViewModelProvider;

		private Provider<ChooseDbTypeFragmentViewModel> chooseDbTypeFragmentViewModelProvider;

		private Provider<ChooseHintDialogViewModel> chooseHintDialogViewModelProvider;

		private Provider<EventDialogViewModel> eventDialogViewModelProvider;

		private Provider<LevelMcFinishDialogViewModel> levelMcFinishDialogViewModelProvider;

		private Provider<LevelMcRetryDialogViewModel> levelMcRetryDialogViewModelProvider;

		private Provider<LevelsMcViewModel> levelsMcViewModelProvider;

		private Provider<LevelsViewModel> levelsViewModelProvider;

		private Provider<LuckyWheelDialogViewModel> luckyWheelDialogViewModelProvider;

		private Provider<LuckyWheelViewModel> luckyWheelViewModelProvider;

		private Provider<MainActivityViewModel> mainActivityViewModelProvider;

		private Provider<MainFragmentViewModel> mainFragmentViewModelProvider;

		private Provider<MainSharedViewModel> mainSharedViewModelProvider;

		private Provider<MarketFragmentViewModel> marketFragmentViewModelProvider;

		private Provider<McGameSessionViewModel> mcGameSessionViewModelProvider;

		private Provider<QuestionFtdFailViewModel> questionFtdFailViewModelProvider;

		private Provider<QuestionFtdFinishViewModel> questionFtdFinishViewModelProvider;

		private Provider<QuestionFtdViewModel> questionFtdViewModelProvider;

		private Provider<QuestionMcViewModel> questionMcViewModelProvider;

		private Provider<QuestionViewModel> questionViewModelProvider;

		private Provider<SettingsViewModel> settingsViewModelProvider;

		private Provider<SplashFragmentViewModel> splashFragmentViewModelProvider;

		private Provider<StatisticsViewModel> statisticsViewModelProvider;

		private Provider<TopicsViewModel> topicsViewModelProvider;

		private Provider<WelcomeDialogViewModel> welcomeDialogViewModelProvider;

		/**
		 * Stores both parents and the handle before initialize() runs. The providers made there
		 * keep only component references and read the actual values when get() is called.
		 */
		private ViewModelComponent(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent,
				SavedStateHandle savedStateHandleParam) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.savedStateHandle = savedStateHandleParam;
			initialize(savedStateHandleParam);
		}

		@SuppressWarnings("unchecked")
		private void initialize(final SavedStateHandle savedStateHandleParam) {
			// These providers are stored without the DoubleCheck.provider wrapping used for the singleton and
			// activity-retained fields. Their get() runs a constructor, so every call returns a
			// new view model. Each id is the provider's case in ViewModelSwitchingProvider.get(),
			// numbered 0 to 29 in the same alphabetical order as the fields and the map. Adding a
			// view model takes four matching edits: a field here, a case, a map entry and a key in
			// ActivityComponent.getViewModelKeys().
			this.aboutFragmentViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
			this.allQuestionsViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
			this.baseActivitySharedViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
			this.baseActivityViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
			this.baseFragmentViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
			this.changeDbTypeDialogFragmentViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
			this.chooseDbTypeFragmentViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
			this.chooseHintDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 7);
			this.eventDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 8);
			this.levelMcFinishDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 9);
			this.levelMcRetryDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 10);
			this.levelsMcViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 11);
			this.levelsViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 12);
			this.luckyWheelDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 13);
			this.luckyWheelViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 14);
			// Id 15 here and case 15 in get() both mean MainActivityViewModel. A mismatched id
			// still compiles because get() casts unchecked, and it surfaces as ClassCastException
			// wherever the caller uses the result.
			this.mainActivityViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 15);
			this.mainFragmentViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 16);
			this.mainSharedViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 17);
			this.marketFragmentViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 18);
			this.mcGameSessionViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 19);
			this.questionFtdFailViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 20);
			this.questionFtdFinishViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 21);
			this.questionFtdViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 22);
			this.questionMcViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 23);
			this.questionViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 24);
			this.settingsViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 25);
			this.splashFragmentViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 26);
			this.statisticsViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 27);
			this.topicsViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 28);
			this.welcomeDialogViewModelProvider = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 29);
		}

		/**
		 * Second step for case 14. LuckyWheelViewModelFactory.create first builds the instance
		 * from the data sync and analytics managers, and the SoundManager is handed over only
		 * after create returns. Code running inside its constructor therefore cannot receive the
		 * sound manager through this path.
		 */
		private LuckyWheelViewModel injectLuckyWheelViewModel(LuckyWheelViewModel instance) {
			// Comes from the root's scoped provider, so every LuckyWheelViewModel shares the one
			// SoundManager.
			LuckyWheelViewModelInjector.injectSoundManager(instance, singletonComponent.soundManagerProvider.get());
			return instance;
		}

		/**
		 * Second step for case 25. AnalyticsEventsManager reaches the settings view model only
		 * after SettingsViewModelFactory.create returns with the data sync manager and database.
		 */
		private SettingsViewModel injectSettingsViewModel(SettingsViewModel instance) {
			SettingsViewModelInjector.injectAnalyticsEventsManager(instance, singletonComponent.analyticsEventsManagerProvider.get());
			return instance;
		}

		@Override
		public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
			// Each provider is cast to the raw Provider because, under Java's invariant generics, a
			// provider of a ViewModel subclass is not a provider of ViewModel. The string keys
			// repeat each class's fully qualified name, as in the case comments of
			// ViewModelSwitchingProvider.get(). If a class is renamed or moved and its string is
			// not changed, its entry stays under the old name. Guava's ImmutableMap builder
			// rejects duplicate keys at build(), so a repeated name throws on every call. The 30
			// is only a sizing hint and does not cap the count. The map is rebuilt on each call.
			return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(30).put("com.pribevel.fragments.settings.AboutFragmentViewModel", ((Provider) (aboutFragmentViewModelProvider))).put("com.pribevel.fragments.questions.AllQuestionsViewModel", ((Provider) (allQuestionsViewModelProvider))).put("com.pribevel.activities.BaseActivitySharedViewModel", ((Provider) (baseActivitySharedViewModelProvider))).put("com.pribevel.activities.BaseActivityViewModel", ((Provider) (baseActivityViewModelProvider))).put("com.pribevel.fragments.BaseFragmentViewModel", ((Provider) (baseFragmentViewModelProvider))).put("com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragmentViewModel", ((Provider) (changeDbTypeDialogFragmentViewModelProvider))).put("com.pribevel.fragments.ChooseDbTypeFragmentViewModel", ((Provider) (chooseDbTypeFragmentViewModelProvider))).put("com.pribevel.fragments.questions.ChooseHintDialogViewModel", ((Provider) (chooseHintDialogViewModelProvider))).put("com.pribevel.dialogs.eventDialog.EventDialogViewModel", ((Provider) (eventDialogViewModelProvider))).put("com.pribevel.fragments.levels.LevelMcFinishDialogViewModel", ((Provider) (levelMcFinishDialogViewModelProvider))).put("com.pribevel.fragments.levels.LevelMcRetryDialogViewModel", ((Provider) (levelMcRetryDialogViewModelProvider))).put("com.pribevel.fragments.levels.LevelsMcViewModel", ((Provider) (levelsMcViewModelProvider))).put("com.pribevel.fragments.levels.LevelsViewModel", ((Provider) (levelsViewModelProvider))).put("com.pribevel.dialogs.LuckyWheelDialogViewModel", ((Provider) (luckyWheelDialogViewModelProvider))).put("com.pribevel.fragments.LuckyWheelViewModel", ((Provider) (luckyWheelViewModelProvider))).put("com.pribevel.activities.MainActivityViewModel", ((Provider) (mainActivityViewModelProvider))).put("com.pribevel.fragments.main.MainFragmentViewModel", ((Provider) (mainFragmentViewModelProvider))).put("com.pribevel.activities.MainSharedViewModel", ((Provider) (mainSharedViewModelProvider))).put("com.pribevel.fragments.market.MarketFragmentViewModel", ((Provider) (marketFragmentViewModelProvider))).put("com.pribevel.fragments.levels.McGameSessionViewModel", ((Provider) (mcGameSessionViewModelProvider))).put("com.pribevel.fragments.questions.QuestionFtdFailViewModel", ((Provider) (questionFtdFailViewModelProvider))).put("com.pribevel.fragments.questions.QuestionFtdFinishViewModel", ((Provider) (questionFtdFinishViewModelProvider))).put("com.pribevel.fragments.questions.QuestionFtdViewModel", ((Provider) (questionFtdViewModelProvider))).put("com.pribevel.fragments.questions.QuestionMcViewModel", ((Provider) (questionMcViewModelProvider))).put("com.pribevel.fragments.questions.QuestionViewModel", ((Provider) (questionViewModelProvider))).put("com.pribevel.fragments.settings.SettingsViewModel", ((Provider) (settingsViewModelProvider))).put("com.pribevel.fragments.SplashFragmentViewModel", ((Provider) (splashFragmentViewModelProvider))).put("com.pribevel.fragments.settings.StatisticsViewModel", ((Provider) (statisticsViewModelProvider))).put("com.pribevel.fragments.topics.TopicsViewModel", ((Provider) (topicsViewModelProvider))).put("com.pribevel.dialogs.WelcomeDialogViewModel", ((Provider) (welcomeDialogViewModelProvider))).build();
		}

		/**
		 * One class stands in for thirty providers, with the id choosing a constructor call in
		 * get(). Two calls on one provider give two view models that share the same singletons and
		 * the same SavedStateHandle.
		 */
		private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
			private final AppComponent.SingletonComponent singletonComponent;

			private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

			private final AppComponent.ViewModelComponent viewModelComponent;

			/**
			 * Fixed at construction and matched against the cases in get(); it must fall in 0 to
			 * 29 or get() throws.
			 */
			private final int id;

			ViewModelSwitchingProvider(AppComponent.SingletonComponent singletonComponent,
					AppComponent.ActivityRetainedComponent activityRetainedComponent,
					AppComponent.ViewModelComponent viewModelComponent, int id) {
				this.singletonComponent = singletonComponent;
				this.activityRetainedComponent = activityRetainedComponent;
				this.viewModelComponent = viewModelComponent;
				this.id = id;
			}

			@SuppressWarnings({
					"unchecked",
					"rawtypes"
			})
			@Override
			public T get() {
				// Arguments are evaluated left to right, so on a cold root the first scoped get()
				// in a recipe may build a chain of singletons before the rest are fetched. Later
				// view models reuse those stored instances.
				switch (id) {
					case 0: // com.pribevel.fragments.settings.AboutFragmentViewModel
					// The application context comes from the module given to AppComponentBuilder,
					// so a view model that takes it holds the application's context rather than an
					// activity's.
					return (T) new AboutFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.utilsManagerProvider.get());

					case 1: // com.pribevel.fragments.questions.AllQuestionsViewModel
					// One of ten recipes that take viewModelComponent.savedStateHandle; cases 1,
					// 11, 12, 15 and 19 to 24 all read the handle of the component that made this
					// provider.
					return (T) new AllQuestionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.pribevelDatabaseProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.soundManagerProvider.get(), viewModelComponent
					.savedStateHandle);

					case 2: // com.pribevel.activities.BaseActivitySharedViewModel
					// Needs only DataSyncManager, so on a cold root constructing it builds just
					// the data sync chain.
					return (T) new BaseActivitySharedViewModel(singletonComponent.dataSyncManagerProvider.get());

					case 3: // com.pribevel.activities.BaseActivityViewModel
					// Requesting SoundManager after DataSyncManager means the sound recipe finds
					// data sync already stored.
					return (T) new BaseActivityViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.soundManagerProvider.get());

					case 4: // com.pribevel.fragments.BaseFragmentViewModel
					return (T) new BaseFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.dataSyncManagerProvider.get());

					case 5: // com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragmentViewModel
					// The database provider is scoped, so this view model shares the one
					// PribevelDatabase instance with every other view model and service.
					return (T) new ChangeDbTypeDialogFragmentViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get());

					case 6: // com.pribevel.fragments.ChooseDbTypeFragmentViewModel
					return (T) new ChooseDbTypeFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get());

					case 7: // com.pribevel.fragments.questions.ChooseHintDialogViewModel
					// Takes only the application context and touches no singleton provider.
					return (T) new ChooseHintDialogViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

					case 8: // com.pribevel.dialogs.eventDialog.EventDialogViewModel
					// The one view-model recipe here that receives AdsManager without any database
					// or data sync argument.
					return (T) new EventDialogViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.adsManagerProvider.get(), singletonComponent.soundManagerProvider.get());

					case 9: // com.pribevel.fragments.levels.LevelMcFinishDialogViewModel
					// Takes the data sync manager and the database, like cases 5 and 27.
					return (T) new LevelMcFinishDialogViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get());

					case 10: // com.pribevel.fragments.levels.LevelMcRetryDialogViewModel
					// On a cold root the data sync get() builds analytics first, so the analytics
					// argument after it is already stored.
					return (T) new LevelMcRetryDialogViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get());

					case 11: // com.pribevel.fragments.levels.LevelsMcViewModel
					// Takes the handle as its last argument, after the four scoped singletons.
					return (T) new LevelsMcViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get(), viewModelComponent
					.savedStateHandle);

					case 12: // com.pribevel.fragments.levels.LevelsViewModel
					// Takes the handle as its second argument, between the database and the data
					// sync manager.
					return (T) new LevelsViewModel(singletonComponent.pribevelDatabaseProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.dataSyncManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get());

					case 13: // com.pribevel.dialogs.LuckyWheelDialogViewModel
					// Same two managers as WelcomeDialogViewModel in case 29, in the same order.
					return (T) new LuckyWheelDialogViewModel(singletonComponent.soundManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get());

					// Unlike most cases this goes through a factory and then a member-injection
					// step; case 25 does the same.
					case 14: // com.pribevel.fragments.LuckyWheelViewModel
					return (T) viewModelComponent.injectLuckyWheelViewModel(LuckyWheelViewModelFactory.create(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get()));

					case 15: // com.pribevel.activities.MainActivityViewModel
					// Takes seven inputs, including AdsManager and UtilsManager. On a cold root,
					// building data sync first means the later utils and analytics arguments
					// return stored instances.
					return (T) new MainActivityViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.soundManagerProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.adsManagerProvider.get(), singletonComponent.utilsManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.pribevelDatabaseProvider
					.get());

					case 16: // com.pribevel.fragments.main.MainFragmentViewModel
					// The only view-model recipe besides case 26 that asks for MigrationHelper.
					// Its recipe needs preferences and data sync, so the first
					// MainFragmentViewModel builds the migration helper on top of those.
					return (T) new MainFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.migrationHelperProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get());

					case 17: // com.pribevel.activities.MainSharedViewModel
					// Requests ImagesManager last. Its recipe needs the scope, database, utils,
					// analytics and data sync, all of which this case's earlier arguments have
					// already built.
					return (T) new MainSharedViewModel(singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get(), singletonComponent.imagesManagerProvider.get());

					case 18: // com.pribevel.fragments.market.MarketFragmentViewModel
					// The first MarketFragmentViewModel triggers case 13 in the root switch, which
					// in turn builds the content repository, content, HTTP client and content
					// cache if none exist yet.
					return (T) new MarketFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.marketRepositoryProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.adsManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.pribevelDatabaseProvider
					.get());

					case 19: // com.pribevel.fragments.levels.McGameSessionViewModel
					// Takes ImagesManager before the handle and the database.
					return (T) new McGameSessionViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.imagesManagerProvider.get(), viewModelComponent.savedStateHandle, singletonComponent
					.pribevelDatabaseProvider.get());

					case 20: // com.pribevel.fragments.questions.QuestionFtdFailViewModel
					// Takes the handle as its first argument, unlike most handle-taking recipes.
					return (T) new QuestionFtdFailViewModel(viewModelComponent.savedStateHandle, singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.pribevelDatabaseProvider
					.get());

					case 21: // com.pribevel.fragments.questions.QuestionFtdFinishViewModel
					// Takes the database first and the handle second.
					return (T) new QuestionFtdFinishViewModel(singletonComponent.pribevelDatabaseProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.dataSyncManagerProvider
					.get());

					case 22: // com.pribevel.fragments.questions.QuestionFtdViewModel
					// Same four singletons as cases 23 and 24, with the handle last; only the
					// order of the arguments differs.
					return (T) new QuestionFtdViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get(), viewModelComponent
					.savedStateHandle);

					case 23: // com.pribevel.fragments.questions.QuestionMcViewModel
					// Analytics comes first here, so on a cold root the analytics manager is built
					// before data sync reaches for it.
					return (T) new QuestionMcViewModel(singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get(), viewModelComponent.savedStateHandle);

					case 24: // com.pribevel.fragments.questions.QuestionViewModel
					// Same argument order as case 23.
					return (T) new QuestionViewModel(singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get(), viewModelComponent
					.savedStateHandle);

					case 25: // com.pribevel.fragments.settings.SettingsViewModel
					// See injectSettingsViewModel for the second step that sets analytics.
					return (T) viewModelComponent.injectSettingsViewModel(SettingsViewModelFactory.create(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get()));

					case 26: // com.pribevel.fragments.SplashFragmentViewModel
					// Takes eleven singletons, the widest set of any view-model recipe. Its first
					// construction can reach the migration helper, images manager and content
					// chain in addition to what application injection built.
					return (T) new SplashFragmentViewModel(singletonComponent.pribevelDatabaseProvider.get(), singletonComponent.utilsManagerProvider.get(), singletonComponent.preferencesManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.remoteConfigManagerProvider.get(), singletonComponent.dataStoreManagerProvider.get(), singletonComponent.adsManagerProvider.get(), singletonComponent.migrationHelperProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.imagesManagerProvider.get(), singletonComponent.contentRepositoryProvider.get());

					case 27: // com.pribevel.fragments.settings.StatisticsViewModel
					// Needs only the data sync manager and the database.
					return (T) new StatisticsViewModel(singletonComponent.dataSyncManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get());

					case 28: // com.pribevel.fragments.topics.TopicsViewModel
					// Same five singletons as several other recipes, plus ImagesManager last.
					return (T) new TopicsViewModel(singletonComponent.pribevelDatabaseProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.imagesManagerProvider.get());

					case 29: // com.pribevel.dialogs.WelcomeDialogViewModel
					// Same two managers as case 13, in the same order.
					return (T) new WelcomeDialogViewModel(singletonComponent.soundManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get());

					// Reached only by an id with no case. Every id from 0 to 29 set in
					// initialize() has one, so a new id without a new case makes its first get()
					// throw.
					default: throw new AssertionError(id);
				}
			}
		}
	}

	// Holds the lifecycle object shared by every activity component built beneath it, and is the
	// parent that view-model components hold besides the root.
	private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
		private final AppComponent.SingletonComponent singletonComponent;

		/**
		 * Set before the constructor body, so initialize() can pass it to the switching provider.
		 */
		private final AppComponent.ActivityRetainedComponent activityRetainedComponent = this;

		/**
		 * Assigned once in initialize() and never replaced, so every later read sees the same
		 * wrapped provider.
		 */
		private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

		private ActivityRetainedComponent(AppComponent.SingletonComponent singletonComponent) {
			this.singletonComponent = singletonComponent;
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Wrapped with DoubleCheck.provider in the same way as the singleton fields. The view-model
			// providers are stored without that wrapping.
			this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponent, 0));
		}

		@Override
		public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
			// Each activity component made here shares this retained component, so all of them see
			// one lifecycle object and the same parent for view-model components.
			return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
		}

		@Override
		public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			// DoubleCheck returns the instance made on the first call for every later call, so all
			// callers of one retained component share a single lifecycle object.
			return activityRetainedLifecycleProvider.get();
		}

		/**
		 * Same id-switch pattern as the other providers, with case 0 as its only recipe.
		 */
		private static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
			private final AppComponent.SingletonComponent singletonComponent;

			private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

			private final int id;

			ActivityRetainedSwitchingProvider(AppComponent.SingletonComponent singletonComponent,
					AppComponent.ActivityRetainedComponent activityRetainedComponent, int id) {
				this.singletonComponent = singletonComponent;
				this.activityRetainedComponent = activityRetainedComponent;
				this.id = id;
			}

			@SuppressWarnings({
					"unchecked",
					"rawtypes"
			})
			@Override
			public T get() {
				switch (id) {
					case 0: // dagger.hilt.android.ActivityRetainedLifecycle
					// newInstance() makes a new lifecycle object each time it runs; it is the
					// DoubleCheck wrapper in initialize() that makes it one per retained
					// component.
					return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

					default: throw new AssertionError(id);
				}
			}
		}
	}

	// Injects MainActivity, hands out builders for fragment and view components, and supplies the
	// view-model factory. Every child it creates receives this component and both of its
	// ancestors.
	private static final class ActivityComponent extends ActivityComponentBase {
		private final AppComponent.SingletonComponent singletonComponent;

		private final AppComponent.ActivityRetainedComponent activityRetainedComponent;

		/**
		 * Set before the constructor body, so the builder methods below can pass this component to
		 * their children.
		 */
		private final AppComponent.ActivityComponent activityComponent = this;

		private ActivityComponent(AppComponent.SingletonComponent singletonComponent,
				AppComponent.ActivityRetainedComponent activityRetainedComponent,
				Activity activityParam) {
			this.singletonComponent = singletonComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		@Override
		public void injectMainActivity(MainActivity mainActivity) {
			injectMainActivity2(mainActivity);
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			// Builds a fresh key set and a fresh ViewModelComponentBuilder on every call and hands
			// both to DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance. The builder captures only the singleton and activity-retained
			// components, so nothing built through it can receive this activity.
			return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
		}

		@Override
		public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
			// Each call returns a new builder; the components it builds share this activity
			// component.
			return new ViewComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
		}

		@Override
		public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
			// Each call returns a new builder; fragments built through it get this activity's
			// ancestors.
			return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
		}

		/**
		 * PaymentHelper before AdsManager. The PaymentHelper recipe requests AdsManager itself, so
		 * when PaymentHelper is built here first, the second line returns an instance that already
		 * exists.
		 */
		private MainActivity injectMainActivity2(MainActivity instance) {
			MainActivityInjector.injectPaymentHelper(instance, singletonComponent.paymentHelperProvider.get());
			MainActivityInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
			return instance;
		}

		/**
		 * Rebuilt on every call from thirty key methods, in the same alphabetical order as the
		 * map. ImmutableSet.of keeps the first of any repeated value and drops the rest without
		 * error, so a duplicated key quietly shrinks the set, while the same duplicate in
		 * getHiltViewModelMap() throws. Hilt's factory checks a view model's class name against
		 * this set before using the map, so a class whose key is absent here is not built from
		 * this graph even if the map holds it.
		 */
		@SuppressWarnings("unchecked")
		public Set<String> getViewModelKeys() {
			return ImmutableSet.of(AboutFragmentViewModelKey.provide(), AllQuestionsViewModelKey.provide(), BaseActivitySharedViewModelKey.provide(), BaseActivityViewModelKey.provide(), BaseFragmentViewModelKey.provide(), ChangeDbTypeDialogFragmentViewModelKey.provide(), ChooseDbTypeFragmentViewModelKey.provide(), ChooseHintDialogViewModelKey.provide(), EventDialogViewModelKey.provide(), LevelMcFinishDialogViewModelKey.provide(), LevelMcRetryDialogViewModelKey.provide(), LevelsMcViewModelKey.provide(), LevelsViewModelKey.provide(), LuckyWheelDialogViewModelKey.provide(), LuckyWheelViewModelKey.provide(), MainActivityViewModelKey.provide(), MainFragmentViewModelKey.provide(), MainSharedViewModelKey.provide(), MarketFragmentViewModelKey.provide(), McGameSessionViewModelKey.provide(), QuestionFtdFailViewModelKey.provide(), QuestionFtdFinishViewModelKey.provide(), QuestionFtdViewModelKey.provide(), QuestionMcViewModelKey.provide(), QuestionViewModelKey.provide(), SettingsViewModelKey.provide(), SplashFragmentViewModelKey.provide(), StatisticsViewModelKey.provide(), TopicsViewModelKey.provide(), WelcomeDialogViewModelKey.provide());
		}
	}

	// Injects the three services with root singletons only; it has no activity or retained parent
	// to draw from.
	private static final class ServiceComponent extends ServiceComponentBase {
		private final AppComponent.SingletonComponent singletonComponent;

		/**
		 * Set before the constructor body, like the other self-references.
		 */
		private final AppComponent.ServiceComponent serviceComponent = this;

		private ServiceComponent(AppComponent.SingletonComponent singletonComponent,
				Service serviceParam) {
			this.singletonComponent = singletonComponent;
		}

		@Override
		public void injectReturnNotificationService(
				ReturnNotificationService returnNotificationService) {
			injectReturnNotificationService2(returnNotificationService);
		}

		@Override
		public void injectDailyNotificationService(DailyNotificationService dailyNotificationService) {
			injectDailyNotificationService2(dailyNotificationService);
		}

		@Override
		public void injectMigrationDbService(MigrationDbService migrationDbService) {
			injectMigrationDbService2(migrationDbService);
		}

		/**
		 * Analytics before utils. The utils recipe also needs analytics, so the second line builds
		 * utils on top of the analytics instance set by the first.
		 */
		private ReturnNotificationService injectReturnNotificationService2(
				ReturnNotificationService instance) {
			ReturnNotificationServiceInjector.injectAnalyticsEventsManager(instance, singletonComponent.analyticsEventsManagerProvider.get());
			ReturnNotificationServiceInjector.injectUtilsManager(instance, singletonComponent.utilsManagerProvider.get());
			return instance;
		}

		/**
		 * Five singletons in a fixed order. The data sync get() on the second line builds
		 * analytics and utils on a cold root, so the last two lines receive stored instances.
		 */
		private DailyNotificationService injectDailyNotificationService2(
				DailyNotificationService instance) {
			// PreferencesManager needs only the context, so this first get() builds nothing else.
			DailyNotificationServiceInjector.injectPreferencesManager(instance, singletonComponent.preferencesManagerProvider.get());
			DailyNotificationServiceInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			// The database recipe needs only the context, so its position in this order does not
			// affect what else gets built.
			DailyNotificationServiceInjector.injectPribevelDatabase(instance, singletonComponent.pribevelDatabaseProvider.get());
			DailyNotificationServiceInjector.injectAnalyticsEventsManager(instance, singletonComponent.analyticsEventsManagerProvider.get());
			DailyNotificationServiceInjector.injectUtilsManager(instance, singletonComponent.utilsManagerProvider.get());
			return instance;
		}

		/**
		 * The MigrationHelper recipe requests PreferencesManager and DataSyncManager, so the data
		 * sync line at the end returns the instance the helper already received.
		 */
		private MigrationDbService injectMigrationDbService2(MigrationDbService instance) {
			MigrationDbServiceInjector.injectPreferencesManager(instance, singletonComponent.preferencesManagerProvider.get());
			MigrationDbServiceInjector.injectPribevelDatabase(instance, singletonComponent.pribevelDatabaseProvider.get());
			// On a cold root this builds the data sync chain and then the migration helper;
			// preferences come back from the first line's stored instance.
			MigrationDbServiceInjector.injectMigrationHelper(instance, singletonComponent.migrationHelperProvider.get());
			MigrationDbServiceInjector.injectAnalyticsEventsManager(instance, singletonComponent.analyticsEventsManagerProvider.get());
			MigrationDbServiceInjector.injectDataSyncManager(instance, singletonComponent.dataSyncManagerProvider.get());
			return instance;
		}
	}

	// Root of the graph and owner of every long-lived object. Each of its eighteen provider fields
	// wraps a SingletonSwitchingProvider in DoubleCheck: the first get() runs the recipe and
	// stores its result, and every later call returns that result. Recipes call other fields'
	// get(), so asking for one object first builds any missing dependencies, depth first, in
	// argument order.
	private static final class SingletonComponent extends SingletonComponentBase {
		/**
		 * Java sets this before the constructor body, so initialize() passes a non-null component
		 * to every switching provider.
		 */
		private final AppComponent.SingletonComponent singletonComponent = this;

		private final ApplicationContextModule applicationContextModule;

		private Provider<PreferencesManager> preferencesManagerProvider;

		private Provider<AnalyticsEventsManager> analyticsEventsManagerProvider;

		private Provider<UtilsManager> utilsManagerProvider;

		/**
		 * A single scope shared by the application and by each singleton recipe that takes one:
		 * the payment helper, sound, remote config, ads and images managers.
		 */
		private Provider<CoroutineScope> appScopeProvider;

		private Provider<DataStoreManager> dataStoreManagerProvider;

		private Provider<RemoteConfigManager> remoteConfigManagerProvider;

		private Provider<DataSyncManager> dataSyncManagerProvider;

		private Provider<SoundManager> soundManagerProvider;

		private Provider<AdsManager> adsManagerProvider;

		private Provider<PribevelDatabase> pribevelDatabaseProvider;

		private Provider<PaymentHelper> paymentHelperProvider;

		private Provider<MigrationHelper> migrationHelperProvider;

		private Provider<ImagesManager> imagesManagerProvider;

		/**
		 * Read only by case 15 in this class, so the HTTP client is built the first time Content
		 * is.
		 */
		private Provider<okhttp3.OkHttpClient> networkClientProvider;

		private Provider<ContentCache> contentCacheProvider;

		private Provider<Content> contentProvider;

		private Provider<ContentRepository> contentRepositoryProvider;

		private Provider<MarketRepository> marketRepositoryProvider;

		/**
		 * Keeps the module before initialize() runs, since the recipes read it through this
		 * component when get() is called.
		 */
		private SingletonComponent(ApplicationContextModule applicationContextModuleParam) {
			this.applicationContextModule = applicationContextModuleParam;
			initialize(applicationContextModuleParam);
		}

		@SuppressWarnings("unchecked")
		private void initialize(final ApplicationContextModule applicationContextModuleParam) {
			// Assigning these fields builds nothing, and recipes read other fields only when get()
			// runs, so the assignment order here does not matter. No get() may run before this
			// method returns, though, or a recipe would read a still-null field. Ids do not follow
			// field order: utilsManagerProvider gets case 1 and analyticsEventsManagerProvider
			// case 2, so the case comment in get() is what ties an id to a type.
			this.preferencesManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 0));
			this.analyticsEventsManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 2));
			this.utilsManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 1));
			this.appScopeProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 4));
			this.dataStoreManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 7));
			this.remoteConfigManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 8));
			this.dataSyncManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 6));
			this.soundManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 5));
			this.adsManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 9));
			this.pribevelDatabaseProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 10));
			// Id 3 is assigned late in the list. Its recipe requests seven other singletons, which
			// is why its first get() builds most of the root.
			this.paymentHelperProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 3));
			this.migrationHelperProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 11));
			this.imagesManagerProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 12));
			this.networkClientProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 16));
			this.contentCacheProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 17));
			this.contentProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 15));
			this.contentRepositoryProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 14));
			// Assigned last; case 13 is the recipe that its first get() runs.
			this.marketRepositoryProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>(singletonComponent, 13));
		}

		@Override
		public void injectApplication(MyApplication myApplication) {
			injectApplication2(myApplication);
		}

		@Override
		public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
			// Each call returns a new builder, and each retained component built from one has its
			// own lifecycle object.
			return new ActivityRetainedComponentBuilder(singletonComponent);
		}

		@Override
		public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
			// Each call returns a new builder; every service component shares this root.
			return new ServiceComponentBuilder(singletonComponent);
		}

		@Override
		public void injectBootReceiver(BootReceiver bootReceiver) {
			// The boot receiver is injected at the root rather than in a child component, so it
			// can take root singletons alone.
			injectBootReceiver2(bootReceiver);
		}

		@Override
		public Set<Boolean> getDisableFragmentGetContextFix() {
			// An empty set means nothing in this graph contributes this flag, so Hilt's own
			// default applies to fragment context handling.
			return ImmutableSet.of();
		}

		private MyApplication injectApplication2(MyApplication instance) {
			// PreferencesManager needs only the context, so this first line builds it without
			// touching another singleton.
			MyApplicationInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
			// Building UtilsManager here also builds AnalyticsEventsManager, its one singleton
			// dependency.
			MyApplicationInjector.injectUtilsManager(instance, utilsManagerProvider.get());
			// PaymentHelper is requested third, so this line already reaches the AdsManager,
			// PribevelDatabase, SoundManager, DataSyncManager and scope bindings along with their
			// own dependencies. The remaining lines request bindings that this call has already
			// reached. Injecting the application never reaches MigrationHelper, ImagesManager or
			// the market and content chain.
			MyApplicationInjector.injectPaymentHelper(instance, paymentHelperProvider.get());
			MyApplicationInjector.injectSoundManager(instance, soundManagerProvider.get());
			MyApplicationInjector.injectAnalyticsEventsManager(instance, analyticsEventsManagerProvider.get());
			MyApplicationInjector.injectAppScope(instance, appScopeProvider.get());
			MyApplicationInjector.injectDataStoreManager(instance, dataStoreManagerProvider.get());
			MyApplicationInjector.injectDataSyncManager(instance, dataSyncManagerProvider.get());
			MyApplicationInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
			return instance;
		}

		/**
		 * The UtilsManager get() builds analytics too when neither exists yet.
		 */
		private BootReceiver injectBootReceiver2(BootReceiver instance) {
			BootReceiverInjector.injectUtilsManager(instance, utilsManagerProvider.get());
			return instance;
		}

		/**
		 * Only ever created inside DoubleCheck.provider in initialize(), so each id's recipe runs
		 * once per root. If a recipe throws, DoubleCheck stores nothing and the next get() tries
		 * again.
		 */
		private static final class SingletonSwitchingProvider<T> implements Provider<T> {
			private final AppComponent.SingletonComponent singletonComponent;

			/**
			 * Fixed at construction; values 0 to 17 have cases in get().
			 */
			private final int id;

			SingletonSwitchingProvider(AppComponent.SingletonComponent singletonComponent, int id) {
				this.singletonComponent = singletonComponent;
				this.id = id;
			}

			@SuppressWarnings({
					"unchecked",
					"rawtypes"
			})
			@Override
			public T get() {
				switch (id) {
					case 0: // com.pribevel.managers.PreferencesManager
					return (T) PreferencesManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

					case 1: // com.pribevel.managers.UtilsManager
					// Reads analyticsEventsManagerProvider, so asking for utils before analytics
					// builds analytics first.
					return (T) UtilsManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.analyticsEventsManagerProvider.get());

					case 2: // com.pribevel.managers.AnalyticsEventsManager
					return (T) AnalyticsEventsManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

					case 3: // managers.PaymentHelper
					// On a cold root this call builds, in order, the app scope and analytics, then
					// SoundManager. The sound recipe builds DataSyncManager together with its
					// preferences, data store, remote config and utils dependencies. AdsManager
					// and the database follow, and the final utils argument comes back already
					// stored.
					return (T) PaymentHelperFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.appScopeProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.adsManagerProvider.get(), singletonComponent.pribevelDatabaseProvider.get(), singletonComponent.utilsManagerProvider
					.get());

					case 4: // kotlinx.coroutines.CoroutineScope
					// Takes no inputs; wrapped like the rest, so the whole root shares one scope.
					return (T) AppScopeFactory.provide();

					case 5: // com.pribevel.managers.SoundManager
					return (T) SoundManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.appScopeProvider.get(), singletonComponent.dataSyncManagerProvider.get());

					case 6: // com.pribevel.managers.DataSyncManager
					// Cold-root trace: preferences (0), data store (7), analytics (2), remote
					// config (8), which builds the scope (4), then utils (1), which reuses
					// analytics, and finally the data sync manager itself.
					return (T) DataSyncManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.preferencesManagerProvider.get(), singletonComponent.dataStoreManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.remoteConfigManagerProvider.get(), singletonComponent
					.utilsManagerProvider.get());

					case 7: // com.pribevel.managers.DataStoreManager
					return (T) DataStoreManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

					case 8: // com.pribevel.managers.RemoteConfigManager
					// Needs only the app scope.
					return (T) RemoteConfigManagerFactory.provide(singletonComponent.appScopeProvider.get());

					case 9: // com.pribevel.managers.adsManager.AdsManager
					// On a cold root, the data sync argument builds its chain and the sound
					// argument then reuses it; utils is already stored by the time it is
					// requested.
					return (T) AdsManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.appScopeProvider.get(), singletonComponent.analyticsEventsManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get(), singletonComponent.soundManagerProvider.get(), singletonComponent
					.utilsManagerProvider.get());

					case 10: // com.pribevel.db.PribevelDatabase
					// Needs only the application context, so building the database never builds
					// another singleton.
					return (T) PribevelDatabaseFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

					case 11: // migration.MigrationHelper
					// Needs preferences and data sync; reached by MainFragmentViewModel,
					// SplashFragmentViewModel and MigrationDbService.
					return (T) MigrationHelperFactory.provide(singletonComponent.preferencesManagerProvider.get(), singletonComponent.dataSyncManagerProvider.get());

					case 12: // com.pribevel.managers.ImagesManager
					// Asks for the scope, database, utils, analytics and data sync in that order;
					// none of them depends on ImagesManager, so there is no cycle.
					return (T) ImagesManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.appScopeProvider.get(), singletonComponent.pribevelDatabaseProvider.get(), singletonComponent.utilsManagerProvider.get(), singletonComponent.analyticsEventsManagerProvider
					.get(), singletonComponent.dataSyncManagerProvider.get());

					case 13: // repository.MarketRepository
					// Built with its constructor rather than a provide method. On a cold root, the
					// content repository argument runs case 14, which runs case 15, which runs
					// cases 16 and 17. The data sync manager is requested after all of those.
					return (T) new MarketRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.contentRepositoryProvider.get(), singletonComponent.dataSyncManagerProvider.get());

					case 14: // content.ContentRepository
					// Content is requested before data sync, so the content chain is built before
					// the data sync chain when neither exists.
					return (T) ContentRepositoryFactory.provide(singletonComponent.contentProvider.get(), singletonComponent.dataSyncManagerProvider.get());

					case 15: // content.Content
					// The network client is requested before the cache, so on a cold root the HTTP
					// client is built first.
					return (T) ContentFactory.provide(singletonComponent.networkClientProvider.get(), singletonComponent.contentCacheProvider.get());

					case 16: // okhttp3.OkHttpClient
					// Takes no inputs; its one instance is passed only to the Content recipe.
					return (T) NetworkClientFactory.provide();

					case 17: // content.ContentCache
					// Takes no inputs.
					return (T) ContentCacheFactory.provide();

					// Ids 0 to 17 are the only ones assigned in initialize(), so this throws only
					// for a field given an id without a matching case.
					default: throw new AssertionError(id);
				}
			}
		}
	}
}
