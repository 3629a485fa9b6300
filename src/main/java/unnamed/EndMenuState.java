/*
 * Drives the end-of-game menu through the shared state's step counter: onEnter sets up the cursor
 * while step is 0, onUpdate moves step from 1 to 3, and onKey sets step 4 on key 5. At step 4
 * onUpdate stops the music and writes a level from cursorIndex and gameKind. Step stays 4, so each
 * later onUpdate writes the same level again.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class EndMenuState extends GameMode {

    public final void onEnter() {
        // Guarding on step 0 stops a re-entry from resetting the cursor once the menu is running.
        if (getState().step == 0) {
        	// reset cursor 
            getState().cursorIndex = 0;
            // maxIndex is the last valid index, 1 for the two entries.
            getState().maxIndex = (byte) (GameConstants.endMenuNames.length - 1);
            getState().step = 1;
            getState().cursorVisible = true;

            if (getState().getFlags()[0]) {
                SoundPlayer.getInstance().playLoop("/bgm/qbm3.mid", "audio/midi");
            }
        }
    }

    public final void onUpdate() {
        if (getState().step == 1) {
            getState().step = 3;
        } else if (getState().step == 4) {
            SoundPlayer.getInstance().stopPlayer();
            // cursor is on the "再次挑戰"
            if (getState().cursorIndex == 0) {
                // Board
                if (getState().gameKind == 0) {
                    getState().level = 3;

                    // Gobang
                } else {
                    getState().level = 4;
                }

            } else {
                // Any other cursor position, here only index 1, gives level 2 whatever the game
                // kind.
                getState().level = 2;
            }
        }
    }

    public final void onKey(int key) {
        switch (key) {
            // Key 5 confirms. The next onUpdate sees step 4 and picks the level from
            // cursorIndex.
            case Canvas.KEY_NUM5:
                getState().step = 4;
                getState().cursorVisible = false;
                break;
            case Canvas.KEY_NUM2:
                getState().movePrev();
                break;
            case Canvas.KEY_NUM8:
                getState().moveNext();
                break;
            default:
                System.out.println("error");
        }
    }
}
