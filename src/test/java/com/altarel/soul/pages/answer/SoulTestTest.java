package com.altarel.soul.pages.answer;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.lostRoutes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.net.requests.ReqBodyGenerator;
import com.altarel.base.pojo.User;
import com.altarel.profile.pages.loginedit.EditLabelActivity;
import com.altarel.sbt.pages.SoulBoundTokenActivity;
import com.altarel.soul.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The soul test of onboarding: sign-in -> ready -> five questions with their progress -> labels -> commit -> SBT step. */
@RunWith(RobolectricTestRunner.class)
public class SoulTestTest {
    private static final int[] QUESTIONS = {R.string.soul_test_answer_question_1, R.string.soul_test_answer_question_2,
            R.string.soul_test_answer_question_3, R.string.soul_test_answer_question_4, R.string.soul_test_answer_question_5};

    /** A new account with its name (the stand-in's), gender and birthday set through the app's requests; signed out. */
    private static void accountBeforeTest(String email) {
        AppDriver.signInByRequests(email);
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateGenderBody(2)).blockingFirst();
        RequestManager.getInstance().updateProfile(ReqBodyGenerator.genUpdateBirthdayBody("1999-05-06")).blockingFirst();
        AppMgr.getInstance().setAccessToken("");
    }

    /** Runs the app's timers until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static boolean back(Activity a) {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void answersEveryQuestionThenGoesToLabels() {
        String email = "soul" + System.nanoTime() + "@example.com";
        accountBeforeTest(email);
        Activity ready = AppDriver.next(AppDriver.login(email));
        assertTrue(ready instanceof AnswerReadyActivity);
        assertTrue(back(ready));
        AppDriver.click(ready, R.id.next);
        assertTrue(ready.isFinishing());

        Activity question = AppDriver.next(ready);
        assertTrue(question instanceof AnswerQuestionActivity);
        TextView title = question.findViewById(R.id.question_title);
        RecyclerView answers = question.findViewById(R.id.answer_recycler_view);
        RecyclerView progress = question.findViewById(R.id.progress_recycler_view);
        for (int i = 0; i < QUESTIONS.length; i++) {
            String text = question.getString(QUESTIONS[i]);
            waitFor(() -> text.contentEquals(title.getText()) && answers.getChildCount() > 0);
            assertEquals(QUESTIONS.length, progress.getAdapter().getItemCount());
            assertEquals(i, ((AnswerProgressAdapter) progress.getAdapter()).getCurrentProgress());
            // The first answer counts once, however often it is tapped.
            AppDriver.click(answers.getChildAt(0).findViewById(R.id.answer_icon));
            AppDriver.click(answers.getChildAt(0).findViewById(R.id.answer_icon));
            assertEquals(i + 1, ((AnswerProgressAdapter) progress.getAdapter()).getCurrentProgress());
        }
        assertTrue(back(question));
        waitFor(question::isFinishing);

        // The labels step (profile part) shows the personality the answers gave: introvert and rational on top.
        Activity labels = AppDriver.next(question);
        assertTrue(labels instanceof EditLabelActivity);
        assertEquals("Philosopher", ((TextView) labels.findViewById(com.altarel.profile.R.id.label_like)).getText().toString());
        RecyclerView types = labels.findViewById(com.altarel.profile.R.id.labels);
        await(() -> types.getChildCount() > 0);
        ViewGroup first = types.getChildAt(0).findViewById(com.altarel.profile.R.id.type_labels);
        for (int i = 0; i < 3; i++) AppDriver.click(first.getChildAt(i));
        AppDriver.click(labels, com.altarel.profile.R.id.next);
        await(labels::isFinishing);

        // Committed: the server keeps the personality; the commit screen then goes on to the SBT step.
        User user = RequestManager.getInstance().getProfile().blockingFirst().data;
        assertEquals(3, user.planeType);
        Activity commit = AppDriver.next(labels);
        assertTrue(commit instanceof AnswerCommitActivity);
        assertTrue(back(commit));
        waitFor(commit::isFinishing);
        // (the mint screen is only named here: built, its clock would tick on past the test)
        com.altarel.TestApp.routerSettled();
        assertEquals(SoulBoundTokenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(lostRoutes().stream().anyMatch(p -> p.startsWith("/soul/") || p.startsWith("/profile/")));
    }
}
