/*
 * Compares the two ways of watching a ReplayValueSubject: subscribe sees only later sets,
 * replayLast first gets the current value, and get returns the last value set.
 */
package com.bratavik.android.core.reactive;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ReplayValueSubjectTest {

    @Test
    public void plainSubscribeGetsChangesOnlyReplayLastGetsCurrentFirst() {
        ReplayValueSubject<String> subject = ReplayValueSubject.create("a");
        List<String> plain = new ArrayList<>();
        List<String> replayed = new ArrayList<>();
        subject.subscribe(plain::add);
        subject.replayLast().subscribe(replayed::add);
        // Only this set reaches the plain subscriber; the initial "a" never does.
        subject.set("b");

        assertEquals(Arrays.asList("b"), plain);
        assertEquals(Arrays.asList("a", "b"), replayed);
        assertEquals("b", subject.get());
    }
}
