/*
 * Picks the computer's level and, for Othello, the board size, and keeps them in the session and
 * state. Fire on a level entry sets difficulty to the index plus one. Othello then reuses the same
 * cursor for a size popup, and the next fire sets size 8 or 10, while Gomoku takes 15 at once.
 * Once step is 4, onUpdate goes to level 13 if a level was chosen, else back to level 2.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

// The level of the computer, then for Othello the board size.
public final class StageThreeScene extends GameMode
{
    public final void onEnter() {
        if (getState().step == 0) {
            getState().step = 1;
            getState().cursorVisible = true;
            getState().maxIndex = (byte) (GameConstants.levelNames.length - 1);
            getState().cursorIndex = 0;
            // Starting at -1 lets onKey tell the level list, nothing chosen yet, from the size
            // popup, difficulty positive.
            getSession().difficulty = -1;
        }
    }

    public final void onUpdate() {
        if (getState().step == 1) {
            getState().step = 3;
        }
        else if (getState().step == 4) {
            // No level chosen means the back entry was.
            getState().level = (byte) (getSession().difficulty < 0 ? 2 : 13);
        }
    }

    public final void onKey(final int key) {
        switch (key) {
            case Canvas.KEY_NUM2:
                getState().movePrev();
                break;
            case Canvas.KEY_NUM8:
                getState().moveNext();
                break;
            case Canvas.KEY_NUM5:
                if (getSession().difficulty > 0) {
                    // The size popup is open: its two entries are 8*8 and 10*10.
                    getState().size = (byte) (getState().cursorIndex == 0 ? 8 : 10);
                }
                else if (getState().cursorIndex != getState().maxIndex) {
                    // Index 0 gives difficulty 1 and index 2 gives 3.
                    getSession().difficulty = (byte) (getState().cursorIndex + 1);
                    if (getState().gameKind == 0) {
                        // A negative size opens DifficultyMenu's size popup.
                        getState().size = -1;
                        getState().cursorIndex = 0;
                        getState().maxIndex = (byte) (GameConstants.sizeNames.length - 1);
                        // Returning here leaves step at 3, so the screen stays up and the next
                        // fire takes the size branch above.
                        return;
                    }
                    // Gomoku skips the popup and always gets size 15.
                    getState().size = 15;
                }
                // The back entry also reaches this with difficulty still -1, which onUpdate reads
                // as going back.
                getState().step = 4;
                getState().cursorVisible = false;
                break;
            default:
                System.out.println("other key");
                break;
        }
    }
}
