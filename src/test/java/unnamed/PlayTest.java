/*
 * Drives whole games through the key and wait helpers of Midlet and checks the shared game state
 * and session after each step. Most tests open a game with startGame and set the animation before
 * playing. One test lets a ComputerPlayer choose the user's Othello moves until the end menu. The
 * others cover a Gomoku win, the once-a-game hint, the bears' idle frames (read by reflection),
 * the rules pages, a scene after a line of three, and the end menu's retry and home entries.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Midlet.*;

public class PlayTest {

    @Test
    public void othelloGamePlayedWithTheKeysReachesTheEndMenu() {
        startGame(0, 0, 0);
        animation(false);
        // The user's moves: the legal move that flips most.
        ComputerPlayer user = new ComputerPlayer();
        user.start(session().userSide, (byte) 2, (byte) 8);
        // The check and the move happen while holding the Game instance's lock, so the step and
        // the side to move tested here are the ones the move is played on.
        while (userTurn()) {
            synchronized (Game.getInstance()) {
                if (state().step == 3 && session().sideToMove == session().userSide) {
                    // The move is a cell index, row times 8 plus column, so cell 19 is decoded as
                    // row 2, column 3.
                    int cell = user.nextMove(state().getBoard(), 0, 0, 0, 0, 0);
                    playAt(cell / 8, cell % 8);
                }
            }
        }
        assertNotNull(session().result);
        paint();
        // An Othello move adds one disc and flips only change colours, so the two sides' counts
        // add up to moveTotal.
        assertEquals(state().moveTotal, session().counts[0] + session().counts[1]);
        waitFor(() -> state().drawn, 10000);
        press(FIRE);
        // Only a win, result "1", passes through the rankings at level 9, where FIRE, UP, FIRE
        // leaves them; any other result goes straight to level 8.
        if ("1".equals(session().result)) {
            waitLevel(9);
            press(FIRE, UP, FIRE);
        }
        waitLevel(8);
    }

    @Test
    public void gomokuUserMakesFiveAndWins() {
        winGomoku();
        assertEquals(4, state().step);
        assertEquals("1", session().result);
    }

    @Test
    public void hintIsOfferedOnceAGameAndShowsTheCellsThatMakeThree() {
        startGame(1, 0, 0);
        animation(false);
        // Between the user's two stones in column 7, userTurn lets the computer answer.
        playAt(7, 7);
        userTurn();
        playAt(6, 7);
        userTurn();
        press(SOFT, FIRE);
        assertTrue(state().hintOpen);
        Set<String> expected = new HashSet<String>();
        // The cells that make three are (5,7) and (8,7), but the computer may already hold one, so
        // only empty ones are expected.
        for (int row : new int[] { 5, 8 }) {
            if (state().getBoard()[row][7] == -1) {
                expected.add(row + "," + 7);
            }
        }
        Set<String> shown = new HashSet<String>();
        for (Object cell : state().getCandidates()) {
            shown.add(((Point) cell).row + "," + ((Point) cell).col);
        }
        assertEquals(expected, shown);
        press(FIRE);
        assertFalse(state().hintOpen);
        // The closed hint moves specialMove to 1, and the next move sets it to 2; the second SOFT,
        // FIRE then opens the menu and no hint.
        assertEquals(1, state().specialMove);
        playAt(0, 0);
        assertEquals(2, state().specialMove);
        userTurn();
        press(SOFT, FIRE);
        assertFalse(state().hintOpen);
        assertTrue(state().menuOpen);
    }

    @Test
    public void bothBearsGetBoredWhenTheUserIdlesPastEightSeconds() throws Exception {
        startGame(1, 0, 0);
        assertTrue(userTurn());
        Field field = BearGameScreen.class.getDeclaredField("bearSprites");
        field.setAccessible(true);
        RingCursor[] bears = (RingCursor[]) field.get(Game.getInstance().views.getView(4));
        // The user makes no move: wait up to 12 s for more than 8000 ms to pass, then up to 1 s
        // for both bear sprites to show frame 2.
        waitFor(() -> session().elapsed > 8000, 12000);
        waitFor(() -> bears[0].data == GameConstants.bearFrames[2] && bears[1].data == GameConstants.bearFrames[2], 1000);
    }

    @Test
    public void rulesPageOpensFromTheMenuAndClosesAtItsEnd() {
        startGame(0, 0, 0);
        // SOFT opens the menu, and DOWN, FIRE picks entry 1, the rules.
        press(SOFT, DOWN, FIRE);
        assertEquals(1, state().chosenEntry);
        waitFor(() -> !state().loadPage, 1000);
        int pages = 0;
        while (!state().drawn) {
            // The count stops the test after 19 pages, so the loop cannot run forever if drawn is
            // never set.
            assertTrue(++pages < 20);
            press(FIRE);
            waitFor(() -> !state().nextPage, 1000);
        }
        press(FIRE);
        assertEquals(-1, state().chosenEntry);
        assertTrue(state().menuOpen);
        press(SOFT);
        assertFalse(state().menuOpen);
    }

    @Test
    public void withAnimationOnALineOfThreePlaysItsSceneAndGoesOn() {
        startGame(1, 0, 0);
        animation(true);
        boolean scene = false;
        // The rows spread out from row 7 (7, 6, 5, 8, ...) and skip the ones the computer took, so
        // the user's stones in column 7 stay together and reach three.
        for (int row : new int[] { 7, 6, 5, 8, 4, 9, 3, 10 }) {
            assertTrue(userTurn());
            if (state().getBoard()[row][7] == -1) {
                playAt(row, 7);
                if (state().step == 2) {
                    scene = true;
                    break;
                }
            }
        }
        assertTrue(scene);
        // Step 2 is the scene; after it the game goes back to step 3.
        waitFor(() -> state().step != 2, 10000);
        assertEquals(3, state().step);
    }

    @Test
    public void endMenuRetriesTheSameGameOrGoesHome() {
        winGomoku();
        press(FIRE);
        waitLevel(9);
        press(FIRE, UP, FIRE);
        waitLevel(8);
        // FIRE on the end menu's first entry retries the same game, starting again with no moves;
        // after a second win, DOWN, FIRE picks home, level 2.
        press(FIRE);
        waitLevel(4);
        assertEquals(0, state().moveTotal);
        makeFive();
        press(FIRE);
        waitLevel(9);
        press(FIRE, UP, FIRE);
        waitLevel(8);
        press(DOWN, FIRE);
        waitLevel(2);
    }
}
