package app.hilt;

import com.pribevel.customViews.ExpoPointViewGeneratedInjector;
import com.pribevel.customViews.FtdLayoutGeneratedInjector;
import com.pribevel.customViews.HelpsFtdLayoutGeneratedInjector;
import com.pribevel.customViews.HelpsLayoutGeneratedInjector;
import com.pribevel.customViews.QuestionImageLayoutGeneratedInjector;
import com.pribevel.customViews.SolvedBtnsLayoutGeneratedInjector;
import com.pribevel.customViews.TapsViewGeneratedInjector;
import com.pribevel.customViews.blocksKeyboard.BlocksKeyboardLayoutGeneratedInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/** What AppComponent.ViewComponent extends (not the View base of the same name): the view bases' injectors. */
public abstract class ViewComponentBase implements GeneratedComponent, ViewComponent,
        HelpsLayoutGeneratedInjector, QuestionImageLayoutGeneratedInjector, FtdLayoutGeneratedInjector,
        HelpsFtdLayoutGeneratedInjector, ExpoPointViewGeneratedInjector, TapsViewGeneratedInjector,
        SolvedBtnsLayoutGeneratedInjector, BlocksKeyboardLayoutGeneratedInjector {
}
