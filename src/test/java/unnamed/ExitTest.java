/*
 * Checks that the title menu's fourth entry quits: the canvas instance goes and the image cache is
 * cleared.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static unnamed.Midlet.*;

public class ExitTest {

    @Test
    public void exitEntryStopsTheGameLoop() {
        home();
        press(DOWN, DOWN, DOWN, FIRE);
        waitFor(() -> GameCanvas.getInstance() == null, 3000);
        assertNull(ImageCache.instance);
    }
}
