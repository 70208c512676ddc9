package com.altarel.soul.pages.question.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The soul test's result: the two traits scored highest name the personality, once per test. */
@RunWith(RobolectricTestRunner.class)
public class QuestionInstanceTest {
    private static int personality(Object... scores) {
        QuestionInstance.INSTANCE.clear();
        HashMap<String, Integer> map = new HashMap<>();
        for (int i = 0; i < scores.length; i += 2) map.put((String) scores[i], (Integer) scores[i + 1]);
        return QuestionInstance.INSTANCE.getPersonality(map);
    }

    @Test
    public void topTwoTraitsNameThePersonality() {
        assertEquals(1, personality("extrovert", 3, "rational", 2, "introvert", 1, "emotional", 0));
        assertEquals(2, personality("emotional", 3, "introvert", 2, "rational", 1));
        assertEquals(3, personality("rational", 1, "introvert", 4));
        assertEquals(4, personality("extrovert", 2, "emotional", 3, "rational", 1));
        // No personality when the top two are opposites, or only one trait scored.
        assertEquals(0, personality("rational", 3, "emotional", 2, "introvert", 1));
        assertEquals(0, personality("introvert", 5));
        // Once found, the result stays until the next test clears it.
        personality("rational", 1, "introvert", 4);
        assertEquals(3, QuestionInstance.INSTANCE.getPersonality(new HashMap<>(Map.of("emotional", 3, "extrovert", 2))));
    }
}
