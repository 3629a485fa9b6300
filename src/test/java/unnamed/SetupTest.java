/*
 * Walks the setup screens that follow the game menu. At level 7 the level is picked, starting at
 * -1; Othello then asks for the board size, while Gomoku sets size 15 itself. Level 13 is the
 * nickname entry, and FIRE there starts the game at level 4.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Midlet.*;

public class SetupTest {

    @Test
    public void othelloTakesTheLevelThenTheBoardSize() {
        gameMenu(0);
        waitLevel(7);
        assertEquals(-1, session().difficulty);
        // DOWN, FIRE picks level 2; a negative size means the size is not chosen yet.
        press(DOWN, FIRE);
        assertEquals(2, session().difficulty);
        assertTrue(state().size < 0);
        press(DOWN, FIRE);
        waitLevel(13);
        assertEquals(2, session().difficulty);
        assertEquals(10, state().size);
    }

    @Test
    public void gomokuTakesTheLevelOnly() {
        gameMenu(1);
        waitLevel(7);
        press(DOWN, DOWN, FIRE);
        waitLevel(13);
        assertEquals(3, session().difficulty);
        assertEquals(15, state().size);
    }

    @Test
    public void backEntryReturnsToTheGameMenu() {
        gameMenu(0);
        waitLevel(7);
        // UP from the first entry reaches the back entry.
        press(UP, FIRE);
        waitLevel(2);
    }

    @Test
    public void nicknameIsTypedWithTheKeysAndStartsTheGame() {
        gameMenu(1);
        waitLevel(7);
        press(FIRE);
        waitLevel(13);
        byte[] name = session().getNames()[session().userSide];
        // Letters are 0 for A up to 25 for Z; the name starts as AAA.
        name[0] = name[1] = name[2] = 0;
        // C, then Z by stepping down from A, then B by stepping up past Z.
        press(UP, UP, RIGHT, DOWN, FIRE, DOWN, UP, UP);
        assertEquals("[2, 25, 1]", java.util.Arrays.toString(name));
        paint();
        // LEFT goes back to the middle letter, and UP from Z wraps it round to A.
        press(LEFT, UP);
        assertEquals(0, name[1]);
        press(FIRE, FIRE);
        // Two FIREs keep the nickname screen open; the third starts the game with the typed name
        // saved.
        assertEquals(13, state().shownLevel);
        press(FIRE);
        waitLevel(4);
        assertEquals("[2, 0, 1]", java.util.Arrays.toString(session().getNames()[session().userSide]));
    }
}
