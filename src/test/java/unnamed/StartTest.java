package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Midlet.*;

public class StartTest {

    @Test
    public void logoLaysTheTextsOutThenHandsOverToTheTitleMenu() {
        start();
        assertEquals(1, state().shownLevel);
        assertTrue(GameConstants.introTexts.length > 0);
        assertTrue(Config.lineGap > 0);
        // The logo time ran past the second logo's 1500 ms before the title menu.
        assertTrue(session().elapsed >= 3000);
    }

    @Test
    public void levelsWithoutAModeGiveNone() {
        assertNull(new ModelFactory().getMode(10));
    }
}
