/*
 * Runs a vertical menu whose entry count and actions come from lastEntry and choose, which
 * StageTwoScene overrides. The first frame sets up the cursor and onUpdate moves step from 1 to 3.
 * Fire sets step 4, and the next onUpdate acts on the entry under the cursor.
 */
package unnamed;

import com.obtario.zenith.core.ZenithMIDlet;

import javax.microedition.lcdui.Canvas;

// The title menu: start, info pages, settings and exit. StageTwoScene runs the game menu alike.
public class StageOneScene extends GameMode
{
    public final void onEnter() {
        if (getState().step == 0) {
            getState().step = 1;
            getState().cursorVisible = true;
            // maxIndex is the last index, so 3 gives four entries, 0 to 3.
            getState().maxIndex = this.lastEntry();
            getState().cursorIndex = 0;
        }
    }

    public final void onUpdate() {
        if (getState().step == 1) {
            getState().step = 3;
        }
        else if (getState().step == 4) {
            // Each choice sets state.level, which Game.onUpdate picks up on the next frame; the
            // last entry quits instead.
            this.choose(getState().cursorIndex);
        }
    }

    public final void onKey(final int key) {
        switch (key) {
            // A move starts the arrow animation of MainMenuScreen.
            case Canvas.KEY_NUM2:
                getState().movePrev();
                GameConstants.cursor.phase = 1;
                break;
            case Canvas.KEY_NUM8:
                getState().moveNext();
                GameConstants.cursor.phase = 1;
                break;
            case Canvas.KEY_NUM5:
                getState().step = 4;
                getState().cursorVisible = false;
                break;
            default:
                System.out.println("other key");
                break;
        }
    }

    // Four entries, in the order of the menu image's labels.
    byte lastEntry() {
        return 3;
    }

    /**
     * Entry 0 goes to level 2, entry 1 to level 6 (MenuScreen) and entry 2 to level 5
     * (SettingsScreen); any other index quits the MIDlet.
     */
    void choose(final int entry) {
        switch (entry) {
            case 0:
                getState().level = 2;
                break;
            case 1:
                getState().level = 6;
                break;
            case 2:
                getState().level = 5;
                break;
            default:
                ZenithMIDlet.quit();
                break;
        }
    }
}
