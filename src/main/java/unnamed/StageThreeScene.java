package unnamed;

// The level of the computer, then for Othello the board size.
public final class StageThreeScene extends GameMode
{
    public final void onEnter() {
        if (getModel().cursorY == 0) {
            getModel().cursorY = 1;
            getModel().cursorVisible = true;
            getModel().maxIndex = (byte) (GameConstants.levelNames.length - 1);
            getModel().cursorIndex = 0;
            getUser().mode = -1;
        }
    }

    public final void onUpdate() {
        if (getModel().cursorY == 1) {
            getModel().cursorY = 3;
        }
        else if (getModel().cursorY == 4) {
            // No level chosen means the back entry was.
            getModel().level = (byte) (getUser().mode < 0 ? 2 : 13);
        }
    }

    public final void onKey(final int key) {
        switch (key) {
            case 50:
                getModel().movePrev();
                break;
            case 56:
                getModel().moveNext();
                break;
            case 53:
                if (getUser().mode > 0) {
                    // The size popup is open: its two entries are 8*8 and 10*10.
                    getModel().size = (byte) (getModel().cursorIndex == 0 ? 8 : 10);
                }
                else if (getModel().cursorIndex != getModel().maxIndex) {
                    getUser().mode = (byte) (getModel().cursorIndex + 1);
                    if (getModel().moveCount == 0) {
                        // A negative size opens DifficultyMenu's size popup.
                        getModel().size = -1;
                        getModel().cursorIndex = 0;
                        getModel().maxIndex = (byte) (GameConstants.sizeNames.length - 1);
                        return;
                    }
                    getModel().size = 15;
                }
                getModel().cursorY = 4;
                getModel().cursorVisible = false;
                break;
            default:
                System.out.println("other key");
                break;
        }
    }
}
