package app.hilt;

import com.pribevel.dialogs.AlertDialogFragmentGeneratedInjector;
import com.pribevel.dialogs.LoadingDialogFragmentGeneratedInjector;
import com.pribevel.dialogs.LuckyWheelDialogFragmentGeneratedInjector;
import com.pribevel.dialogs.WelcomeDialogFragmentGeneratedInjector;
import com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragmentGeneratedInjector;
import com.pribevel.dialogs.eventDialog.EventDialogFragmentGeneratedInjector;
import com.pribevel.fragments.ChooseDbTypeFragmentGeneratedInjector;
import com.pribevel.fragments.LuckyWheelFragmentGeneratedInjector;
import com.pribevel.fragments.SplashFragmentGeneratedInjector;
import com.pribevel.fragments.levels.LevelMcFinishDialogFragmentGeneratedInjector;
import com.pribevel.fragments.levels.LevelMcRetryDialogFragmentGeneratedInjector;
import com.pribevel.fragments.levels.LevelsFragmentGeneratedInjector;
import com.pribevel.fragments.levels.LevelsMcFragmentGeneratedInjector;
import com.pribevel.fragments.main.MainFragmentGeneratedInjector;
import com.pribevel.fragments.market.MarketFragmentGeneratedInjector;
import com.pribevel.fragments.questions.AllQuestionsFragmentGeneratedInjector;
import com.pribevel.fragments.questions.ChooseHintDialogFragmentGeneratedInjector;
import com.pribevel.fragments.questions.QuestionFragmentGeneratedInjector;
import com.pribevel.fragments.questions.QuestionFtdFailFragmentGeneratedInjector;
import com.pribevel.fragments.questions.QuestionFtdFinishFragmentGeneratedInjector;
import com.pribevel.fragments.questions.QuestionFtdFragmentGeneratedInjector;
import com.pribevel.fragments.questions.QuestionMcFragmentGeneratedInjector;
import com.pribevel.fragments.settings.AboutFragmentGeneratedInjector;
import com.pribevel.fragments.settings.SettingsFragmentGeneratedInjector;
import com.pribevel.fragments.settings.StatisticsFragmentGeneratedInjector;
import com.pribevel.fragments.topics.TopicsFragmentGeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * What AppComponent.FragmentComponent extends: the fragment bases cast it to each screen's and dialog's
 * injector.
 */
public abstract class FragmentComponentBase implements GeneratedComponent, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        AlertDialogFragmentGeneratedInjector, LoadingDialogFragmentGeneratedInjector,
        LuckyWheelDialogFragmentGeneratedInjector, WelcomeDialogFragmentGeneratedInjector,
        ChangeDbTypeDialogFragmentGeneratedInjector, EventDialogFragmentGeneratedInjector,
        ChooseDbTypeFragmentGeneratedInjector, LuckyWheelFragmentGeneratedInjector, SplashFragmentGeneratedInjector,
        LevelMcFinishDialogFragmentGeneratedInjector, LevelMcRetryDialogFragmentGeneratedInjector,
        LevelsFragmentGeneratedInjector, LevelsMcFragmentGeneratedInjector, MainFragmentGeneratedInjector,
        MarketFragmentGeneratedInjector, AllQuestionsFragmentGeneratedInjector,
        ChooseHintDialogFragmentGeneratedInjector, QuestionFragmentGeneratedInjector,
        QuestionFtdFailFragmentGeneratedInjector, QuestionFtdFinishFragmentGeneratedInjector,
        QuestionFtdFragmentGeneratedInjector, QuestionMcFragmentGeneratedInjector, AboutFragmentGeneratedInjector,
        SettingsFragmentGeneratedInjector, StatisticsFragmentGeneratedInjector, TopicsFragmentGeneratedInjector {
}
