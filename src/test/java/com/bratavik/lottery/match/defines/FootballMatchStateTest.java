/*
 * Checks FootballMatchState.matchSecondHalfNotStarted on state ids: it returns true for not
 * started and first half, and false for second half and overtime.
 */
package com.bratavik.lottery.match.defines;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FootballMatchStateTest {

    @Test
    public void secondHalfHasStartedFromHalfTimeOn() {
        // The check takes a state's id from getId, not the enum value itself.
        assertTrue(FootballMatchState.matchSecondHalfNotStarted(FootballMatchState.FirstHalf.getId()));
        assertTrue(FootballMatchState.matchSecondHalfNotStarted(FootballMatchState.NotStarted.getId()));
        assertFalse(FootballMatchState.matchSecondHalfNotStarted(FootballMatchState.SecondHalf.getId()));
        // Overtime comes after the second half.
        assertFalse(FootballMatchState.matchSecondHalfNotStarted(FootballMatchState.OverTime.getId()));
    }
}
