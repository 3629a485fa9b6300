package unnamed;

import com.obtario.zenith.core.ZenithMIDlet;

// The title menu: start, info pages, settings and exit. StageTwoScene runs the game menu alike.
public class StageOneScene extends GameMode
{
    public final void onEnter() {
        if (getModel().cursorY == 0) {
            getModel().cursorY = 1;
            getModel().cursorVisible = true;
            getModel().maxIndex = this.lastEntry();
            getModel().cursorIndex = 0;
        }
    }

    public final void onUpdate() {
        if (getModel().cursorY == 1) {
            getModel().cursorY = 3;
        }
        else if (getModel().cursorY == 4) {
            this.choose(getModel().cursorIndex);
        }
    }

    public final void onKey(final int key) {
        switch (key) {
            // A move starts the arrow animation of MainMenuScreen.
            case 50:
                getModel().movePrev();
                GameConstants.sheet.phase = 1;
                break;
            case 56:
                getModel().moveNext();
                GameConstants.sheet.phase = 1;
                break;
            case 53:
                getModel().cursorY = 4;
                getModel().cursorVisible = false;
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

    void choose(final int entry) {
        switch (entry) {
            case 0:
                getModel().level = 2;
                break;
            case 1:
                getModel().level = 6;
                break;
            case 2:
                getModel().level = 5;
                break;
            default:
                ZenithMIDlet.quit();
                break;
        }
    }
}
