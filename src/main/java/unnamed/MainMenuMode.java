/*
 * Runs the main menu of seven entries, indexes 0 to 6. onEnter sets it up once, and onUpdate moves
 * step from 1 to 3; after the last entry is chosen, step 4 makes the next update set level to 1.
 * Keys move the wrapping cursor and fire selects. Entries 0 to 5 request a page load, while entry
 * 6 hides the cursor and starts the exit through step 4.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class MainMenuMode extends GameMode
{
    public final void onEnter() {
        // Runs setup only when step is 0, so re-entering a running menu keeps its cursor.
        if (this.getState().step == 0) {
            this.getState().step = 1;
            this.getState().cursorVisible = true;
            this.getState().maxIndex = 6;
            this.getState().cursorIndex = 0;
            this.getState().chosenEntry = -1;
            this.getState().loadPage = true;
        }
    }

    public final void onUpdate() {
        // Only steps 1 and 4 are acted on; any other step leaves the state untouched.
        if (this.getState().step == 1) {
        	this.getState().step = 3;
        }
        else if (this.getState().step == 4) {
        	this.getState().level = 1;
        }
    }

    public final void onKey(final int key) {
        // chosenEntry -1 means the menu is navigable. After a selection it holds the chosen index,
        // and only fire is handled.
        if (getState().chosenEntry == -1) {
            switch (key) {
                // GameCanvas.mapKey gives up, down and fire as KEY_NUM2, KEY_NUM8 and KEY_NUM5.
                case Canvas.KEY_NUM2: {
                	this.getState().movePrev();
                    break;
                }
                case Canvas.KEY_NUM8: {
                	this.getState().moveNext();
                    break;
                }
                case Canvas.KEY_NUM5: {
                	this.selectOption();
                    // Set after selectOption, so every fire, including one on entry 6, puts the
                    // menu into the selected state.
                    this.getState().chosenEntry = this.getState().cursorIndex;
                    break;
                }
                default: {
                    System.out.println("other key");
                    break;
                }
            }
        }
        else if (key == Canvas.KEY_NUM5) {
            // drawn decides whether fire returns to navigation with a page reload or only asks for
            // the next page.
            if (this.getState().drawn) {
            	this.getState().chosenEntry = -1;
            	this.getState().loadPage = true;
            }
            else {
            	this.getState().nextPage = true;
            }
        }
    }

    private void selectOption() {
        // Cases 0 to 5 all do the same thing. maxIndex keeps cursorIndex in 0..6, so the default
        // branch handles 6.
        switch (this.getState().cursorIndex) {
            case 0: {
                this.getState().loadPage = true;
                break;
            }
            case 1: {
            	this.getState().loadPage = true;
                break;
            }
            case 2: {
            	this.getState().loadPage = true;
                break;
            }
            case 3: {
            	this.getState().loadPage = true;
                break;
            }
            case 4: {
            	this.getState().loadPage = true;
                break;
            }
            case 5: {
            	this.getState().loadPage = true;
                break;
            }
            default: {
            	// step 4 hands over to onUpdate, which sets level to 1.
            	this.getState().step = 4;
            	this.getState().cursorVisible = false;
                break;
            }
        }
    }
}
