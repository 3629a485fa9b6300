/*
 * Drives the running MIDlet through Midlet's helpers, pressing keys and waiting on the shared
 * state. It checks where each title and game menu entry leads and how an info page scrolls and
 * closes. It also checks that the settings toggle both flags and that any key leaves the credits.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Midlet.*;

public class MenusTest {

    @Test
    public void titleMenuEntriesReachTheirLevels() {
        // Only the first three title entries are listed; the fourth quits and is tested in
        // ExitTest.
        int[] levels = { 2, 6, 5 };
        for (int row = 0; row < levels.length; row++) {
            home();
            for (int i = 0; i < row; i++) {
                press(DOWN);
            }
            press(FIRE);
            waitLevel(levels[row]);
        }
        // Up from the first entry wraps to the last one, 離開.
        home();
        press(UP);
        assertEquals(3, state().cursorIndex);
    }

    @Test
    public void gameMenuEntriesReachTheirLevelsAndSetTheGameKind() {
        int[] levels = { 7, 7, 9, 14, 1 };
        int[] kinds = { 0, 1, -1 };
        for (int row = 0; row < levels.length; row++) {
            gameMenu(row);
            waitLevel(levels[row]);
            if (row < kinds.length) {
                assertEquals(kinds[row], state().gameKind);
            }
        }
    }

    @Test
    public void infoPageOpensScrollsToItsEndAndCloses() {
        home();
        press(DOWN, FIRE);
        waitLevel(6);
        // 五子棋故事 shows one of its stories at random; the longest is more than a page.
        press(DOWN, DOWN, DOWN, DOWN);
        // Retries, at most 100 times, until an open page has not yet been drawn to its end; while
        // one is open, an extra fire comes before the fire that opens it again.
        for (int tries = 0; tries < 100 && (state().chosenEntry == -1 || state().drawn); tries++) {
            if (state().chosenEntry != -1) {
                press(FIRE);
            }
            press(FIRE);
            waitFor(() -> !state().loadPage, 1000);
        }
        assertEquals(4, state().chosenEntry);
        assertFalse(state().drawn);
        int pages = 0;
        // Each fire asks for the next page, and the limit of 20 fails the test if the end is never
        // reported.
        while (!state().drawn) {
            assertTrue(++pages < 20);
            press(FIRE);
            waitFor(() -> !state().nextPage, 1000);
        }
        assertTrue(pages > 0);
        press(FIRE);
        assertEquals(-1, state().chosenEntry);
        // The last entry goes back to the title menu.
        press(DOWN, DOWN, FIRE);
        waitLevel(1);
    }

    @Test
    public void settingsToggleMusicAndAnimationThenGoBack() {
        boolean music = state().getFlags()[0];
        boolean animation = state().getFlags()[1];
        home();
        press(DOWN, DOWN, FIRE);
        waitLevel(5);
        // Fire toggles music on entry 0, then down and fire toggles animation on entry 1.
        press(FIRE, DOWN, FIRE);
        assertEquals(!music, state().getFlags()[0]);
        assertEquals(!animation, state().getFlags()[1]);
        // Toggles both flags back, then the third entry returns to the title menu, so the test
        // leaves the flags as it found them.
        press(UP, FIRE, DOWN, FIRE, DOWN, FIRE);
        waitLevel(1);
        assertEquals(music, state().getFlags()[0]);
        assertEquals(animation, state().getFlags()[1]);
    }

    @Test
    public void creditsGoBackToTheGameMenuOnAnyKey() {
        gameMenu(3);
        waitLevel(14);
        press(LEFT);
        waitLevel(2);
    }
}
