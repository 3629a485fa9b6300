/*
 * Lets the user set a three-letter name for their side, then leaves for the game level.
 * Game.onUpdate calls onEnter and onUpdate every frame, so the step checks decide what runs.
 * onUpdate moves step from 1 to 3, and fire on the last slot sets step 4. On the next frame that
 * changes state.level, which Game.onUpdate takes as a new level.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

// Three letters for the high-score tables, then the game starts.
public final class NicknameScreen extends GameMode
{
    public final void onEnter() {
        if (getState().step == 0) {
            getState().step = 1;
            getState().cursorVisible = true;
            // Slots 0..2 are the letters, slot 3 starts the game.
            getState().maxIndex = 3;
            getState().cursorIndex = 0;
        }
    }

    public final void onUpdate() {
        if (getState().step == 1) {
            getState().step = 3;
        }
        else if (getState().step == 4) {
            // Othello (gameKind 0) goes to level 3 and any other kind to level 4; ViewCache shows
            // BearGameScreen for both.
            getState().level = (byte) (getState().gameKind == 0 ? 3 : 4);
        }
    }

    public final void onKey(final int key) {
        // getNames returns the session's own array, so the letters are edited in place and stay
        // for later games.
        final byte[] name = getSession().getNames()[getSession().userSide];
        final int slot = getState().cursorIndex;
        switch (key) {
            // Up and down step the letter through A..Z, wrapping at both ends.
            case Canvas.KEY_NUM2:
                if (slot < name.length) {
                    name[slot] = (byte) ((name[slot] + 1) % 26);
                }
                break;
            case Canvas.KEY_NUM8:
                if (slot < name.length) {
                    // Adding 25 rather than subtracting 1 keeps the value from going negative: 0
                    // (A) becomes 25 (Z).
                    name[slot] = (byte) ((name[slot] + 25) % 26);
                }
                break;
            case Canvas.KEY_NUM4:
                getState().movePrev();
                break;
            case Canvas.KEY_NUM6:
                getState().moveNext();
                break;
            case Canvas.KEY_NUM5:
                // Fire on a letter only steps on, so four fires from slot 0 end the entry.
                if (slot == getState().maxIndex) {
                    getState().step = 4;
                    getState().cursorVisible = false;
                }
                else {
                    getState().moveNext();
                }
                break;
            default:
                System.out.println("other key");
                break;
        }
    }
}
