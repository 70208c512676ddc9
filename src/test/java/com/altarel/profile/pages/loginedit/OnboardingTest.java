package com.altarel.profile.pages.loginedit;

import static com.altarel.AppDriver.await;
import static com.altarel.AppDriver.awaitNext;
import static com.altarel.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.altarel.AppDriver;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.RequestManager;
import com.altarel.base.pojo.TestQuestion;
import com.altarel.base.pojo.User;
import com.altarel.base.widgets.LabelsView;
import com.altarel.profile.R;
import com.altarel.soul.pages.answer.AnswerCommitActivity;
import com.altarel.soul.pages.answer.AnswerReadyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** The onboarding steps after sign-up, from the launcher, up to the soul test (its own part). */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static User server() {
        return RequestManager.getInstance().getProfile().blockingFirst().data;
    }

    private static DatePicker picker(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** A new account: gender, then birthday (18 or older), then the soul test; the labels it leads to save all three. */
    @Test
    public void newAccountPicksGenderBirthdayAndLabels() {
        Activity gender = awaitNext(AppDriver.login("on" + System.nanoTime() + "@example.com"));
        assertTrue(gender instanceof EditGenderActivity);
        assertFalse(gender.findViewById(R.id.next).isEnabled());
        click(gender, R.id.female);
        click(gender, R.id.next);

        Activity birthday = awaitNext(gender);
        assertTrue(birthday instanceof EditBirthdayActivity);
        DatePicker date = picker(birthday.getWindow().getDecorView());
        // 18 tomorrow is too young
        Calendar young = Calendar.getInstance();
        young.add(Calendar.YEAR, -18);
        young.add(Calendar.DATE, 1);
        date.updateDate(young.get(Calendar.YEAR), young.get(Calendar.MONTH), young.get(Calendar.DATE));
        click(birthday, R.id.next);
        assertNotNull(AppDriver.dialogTitled("Oops! You're too young"));
        AppDriver.dialogTitled("Oops! You're too young").dismiss();
        date.updateDate(2000, 4, 6);
        click(birthday, R.id.next);
        assertTrue(birthday.isFinishing());
        assertTrue(awaitNext(birthday) instanceof AnswerReadyActivity);

        // The soul test (SoulTestTest) hands its questions, answered, to the labels step.
        TestQuestion question = RequestManager.getInstance().getTestSettings().blockingFirst().data;
        question.testResult = 1;
        ARouter.getInstance().build("/profile/profileLoginLabelActivity").withSerializable("soul_test_question", question).navigation();
        Activity labels = awaitNext(birthday);
        assertEquals("Visionary", ((TextView) labels.findViewById(R.id.label_like)).getText().toString());
        androidx.recyclerview.widget.RecyclerView list = labels.findViewById(R.id.labels);
        await(() -> list.getChildCount() > 0);
        LabelsView first = list.getChildAt(0).findViewById(R.id.type_labels);
        click(first.getChildAt(0));
        click(first.getChildAt(1));
        assertFalse(labels.findViewById(R.id.next).isEnabled());
        click(first.getChildAt(2));
        click(labels, R.id.next);
        await(labels::isFinishing);
        assertTrue(awaitNext(labels) instanceof AnswerCommitActivity);

        User saved = server();
        assertEquals(2, saved.gender);
        assertEquals("2000-05-06", saved.birthDate);
        assertEquals(List.of("Pop", "Jazz", "Hip-hop"), saved.interests.stream().map(i -> i.label).collect(Collectors.toList()));
    }

    /** The ready screen (which nothing opens) moves on to the nickname step; a short or taken name shows its message, a free one is kept. */
    @Test
    public void readyLeadsToNicknameThatTheServerKeeps() {
        String taken = AppDriver.signInByRequests("taken" + System.nanoTime() + "@example.com").user.uniqueName;
        AppMgr.getInstance().setAccessToken("");
        Activity gender = awaitNext(AppDriver.login("nick" + System.nanoTime() + "@example.com"));
        ARouter.getInstance().build("/profile/profileLoginEditReadyActivity").navigation();
        Activity ready = awaitNext(gender);
        assertTrue(ready instanceof EditReadyActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity nick = awaitNext(ready);
        assertTrue(nick instanceof EditNickNameActivity);

        AppDriver.type(nick, R.id.et_nick_name, "abc");
        assertEquals("The nickname is too short", ((TextView) nick.findViewById(R.id.tip)).getText().toString());
        assertFalse(nick.findViewById(R.id.next).isEnabled());
        AppDriver.type(nick, R.id.et_nick_name, taken);
        click(nick, R.id.next);
        assertEquals("name already taken", AppDriver.awaitSnack(nick));

        String name = "Nova" + System.nanoTime() % 100000;
        AppDriver.type(nick, R.id.et_nick_name, name);
        click(nick, R.id.next);
        await(nick::isFinishing);
        assertEquals(name, server().uniqueName);
        // The account has no gender yet: the gender step follows.
        assertTrue(awaitNext(nick) instanceof EditGenderActivity);
    }

    /** The where step (which nothing opens): the country comes from the location picker, searched by its first letters; next leads to the labels. */
    @Test
    public void whereTakesTheCountryPickedFromTheList() {
        Activity gender = awaitNext(AppDriver.login("wh" + System.nanoTime() + "@example.com"));
        ARouter.getInstance().build("/profile/profileLoginEditWhereActivity").navigation();
        Activity where = awaitNext(gender);
        assertFalse(where.findViewById(R.id.next).isEnabled());
        click(where, R.id.select_country);
        Activity location = awaitNext(where);
        androidx.recyclerview.widget.RecyclerView list = location.findViewById(R.id.locations);
        await(() -> list.getChildCount() > 0);
        assertEquals(List.of("Australia", "Brazil", "Cambodia"), AppDriver.rowTexts(list, R.id.country_name).subList(0, 3));
        AppDriver.type(location, R.id.select, "ca");
        assertEquals(List.of("Cambodia", "Cameroon", "Canada", "Cape Verde"), AppDriver.rowTexts(list, R.id.country_name));
        click(list.getChildAt(2));
        assertTrue(location.isFinishing());
        AppDriver.returnResult(where, location);
        assertEquals("Canada", ((TextView) where.findViewById(R.id.select_country)).getText().toString());
        click(where, R.id.next);
        assertTrue(awaitNext(where) instanceof EditLabelActivity);
    }
}
