/*
 * Checks nav_graph's actions without a host activity: the NavController gets plain navigators for
 * the "fragment" and "dialog" types. go first jumps to an action's source destination by id, with
 * a questionArgs bundle. It then follows the action and asserts where it landed. It returns the
 * arguments of the new back stack entry, which the test parses with the generated fromBundle and
 * compares with equals against what it sent. Some dialog and fail destinations are only checked as
 * reached.
 */
package app.navigation

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.QuestionArgs
import com.pribevel.enums.ETopicType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import question.navigation.QuestionFragmentArgs
import question.navigation.QuestionFragmentDirections
import question.navigation.QuestionFtdFailFragmentDirections
import question.navigation.QuestionFtdFinishFragmentArgs
import question.navigation.QuestionFtdFragmentArgs
import question.navigation.QuestionFtdFragmentDirections
import question.navigation.QuestionMcFragmentArgs
import question.navigation.QuestionMcFragmentDirections
import question.navigation.AllQuestionsFragmentArgs

@RunWith(RobolectricTestRunner::class)
class NavGraphTest {

    // Stands in for the fragment and dialog navigators, which need a host activity
    private class PlainNavigator(private val type: String) : Navigator<NavDestination>() {
        /**
         * Graph inflation turns each element of this navigator type into a bare NavDestination
         * carrying the navigator's name.
         */
        override fun createDestination() = NavDestination(type)
    }

    /**
     * questionId 7 and position 4 are set to non-default values, so losing either field in the
     * bundle would break the equality checks.
     */
    private val args = QuestionArgs(3, ETopicType.TYPE_FTD, false, 2, questionId = 7, position = 4)
    private val nav = NavController(ApplicationProvider.getApplicationContext<Context>()).apply {
        navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
        navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
        // The graph starts at its start destination, which must be splashFragment before any go.
        setGraph(R.navigation.nav_graph)
    }

    /**
     * Navigating by destination id first makes the next action resolve from that destination's own
     * actions.
     */
    private fun go(from: Int, directions: NavDirections, to: Int) = nav.run {
        navigate(from, bundleOf("questionArgs" to args))
        navigate(directions)
        assertEquals(to, currentDestination?.id)
        // The !! calls throw if nothing is on the back stack or the entry has no arguments.
        currentBackStackEntry!!.arguments!!
    }

    @Test
    fun everyActionReachesItsDestinationAndQuestionArgsComeBackWhole() {
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)

        assertEquals(AllQuestionsFragmentArgs(args), AllQuestionsFragmentArgs.fromBundle(go(R.id.levelsFragment,
            LevelsFragmentDirections.actionLevelsFragmentToAllQuestionsFragment(args), R.id.allQuestionsFragment)))
        assertEquals(QuestionMcFragmentArgs(args, true), QuestionMcFragmentArgs.fromBundle(go(R.id.levelsMcFragment,
            LevelsMcFragmentDirections.actionLevelsMcFragmentToQuestionMcFragment(args, true), R.id.questionMcFragment)))
        // The three values are only echoed back through the bundle.
        assertEquals(LevelMcRetryDialogFragmentArgs(60_000L, 3, 2), LevelMcRetryDialogFragmentArgs.fromBundle(go(R.id.levelsMcFragment,
            LevelsMcFragmentDirections.actionLevelsMcFragmentToLevelsMcRetryDialogFragment(60_000L, 3, 2), R.id.levelsMcRetryDialogFragment)))
        assertEquals(QuestionFragmentArgs(args), QuestionFragmentArgs.fromBundle(go(R.id.questionFragment,
            QuestionFragmentDirections.actionQuestionFragmentSelf(args), R.id.questionFragment)))
        assertEquals(QuestionFtdFinishFragmentArgs(args, 42L, true, false), QuestionFtdFinishFragmentArgs.fromBundle(go(R.id.questionFtdFragment,
            QuestionFtdFragmentDirections.actionQuestionFtdFragmentToQuestionFtdFinishFragment(args, 42L, true, false), R.id.questionFtdFinishFragment)))
        go(R.id.questionFtdFragment, QuestionFtdFragmentDirections.actionQuestionFtdFragmentToQuestionFtdFailFragment(args, true), R.id.questionFtdFailFragment)
        assertEquals(QuestionFtdFragmentArgs(args), QuestionFtdFragmentArgs.fromBundle(go(R.id.questionFtdFailFragment,
            QuestionFtdFailFragmentDirections.actionQuestionFtdFailFragmentToQuestionFtdFragment(args), R.id.questionFtdFragment)))
        assertEquals(QuestionMcFragmentArgs(args, false), QuestionMcFragmentArgs.fromBundle(go(R.id.questionMcFragment,
            QuestionMcFragmentDirections.actionQuestionMcFragmentSelf(args), R.id.questionMcFragment)))
        go(R.id.questionMcFragment, QuestionMcFragmentDirections.actionQuestionMcFragmentToLevelMcFinishDialogFragment(), R.id.levelMcFinishDialogFragment)

        // The browsing screens navigate by action id with a questionArgs bundle
        assertEquals(LevelsFragmentArgs(args), LevelsFragmentArgs.fromBundle(go(R.id.topicsFragment,
            action(R.id.action_topicsFragment_to_levelsFragment), R.id.levelsFragment)))
        assertEquals(LevelsMcFragmentArgs(args), LevelsMcFragmentArgs.fromBundle(go(R.id.topicsFragment,
            action(R.id.action_topicsFragment_to_levelsMcFragment), R.id.levelsMcFragment)))
        assertEquals(QuestionFragmentArgs(args), QuestionFragmentArgs.fromBundle(go(R.id.allQuestionsFragment,
            action(R.id.action_allQuestionsFragment_to_questionFragment), R.id.questionFragment)))
        assertEquals(QuestionFtdFragmentArgs(args), QuestionFtdFragmentArgs.fromBundle(go(R.id.allQuestionsFragment,
            action(R.id.action_allQuestionsFragment_to_questionFtdFragment), R.id.questionFtdFragment)))
    }

    private fun action(id: Int) = object : NavDirections {
        override val actionId = id
        override val arguments = bundleOf("questionArgs" to args)
    }
}
