/*
 * Runs the settings list, with one entry for each settingsNames item, using the same step
 * handshake as the main menu. Step 1 becomes 3 on the first update, and step 4 makes the next
 * update set level to 1. Fire on entry 0 or 1 toggles the matching flag in GameState, and fire on
 * any later entry starts leaving.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class SettingsMode extends GameMode
{
    public final void onEnter() {
        if (this.getState().step == 0) {
        	this.getState().step = 1;
        	this.getState().cursorVisible = true;
            // maxIndex is the last index, so with three names the cursor wraps within 0..2.
            this.getState().maxIndex = (byte)(GameConstants.settingsNames.length - 1);
            this.getState().chosenEntry = -1;
            this.getState().cursorIndex = 0;
        }
    }

    public final void onUpdate() {
        if (this.getState().step == 1) {
        	this.getState().step = 3;
        }
        else if (this.getState().step == 4) {
        	this.getState().level = 1;
        }
    }

    public final void onKey(final int key) {
        // Unlike the main menu, keys are not gated by chosenEntry.
        switch (key) {
            case Canvas.KEY_NUM2: {
            	this.getState().movePrev();
                break;
            }
            case Canvas.KEY_NUM8: {
            	this.getState().moveNext();
                break;
            }
            case Canvas.KEY_NUM5: {
                switch (this.getState().cursorIndex) {
                    case 0: {
                    	// Flags start true in getFlags, so the first press turns a flag off.
                    	this.getState().getFlags()[0] = !this.getState().getFlags()[0];
                        break;
                    }
                    case 1: {
                    	this.getState().getFlags()[1] = !this.getState().getFlags()[1];
                        break;
                    }
                    // Every later index leaves settings through step 4.
                    default: {
                    	this.getState().step = 4;
                    	this.getState().cursorVisible = false;
                        break;
                    }
                }
                break;
            }
            default: {
                System.out.println("key error");
                break;
            }
        }
    }
}
