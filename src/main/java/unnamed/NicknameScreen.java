package unnamed;

// Three letters for the high-score tables, then the game starts.
public final class NicknameScreen extends GameMode
{
    public final void onEnter() {
        if (getModel().cursorY == 0) {
            getModel().cursorY = 1;
            getModel().cursorVisible = true;
            // Slots 0..2 are the letters, slot 3 starts the game.
            getModel().maxIndex = 3;
            getModel().cursorIndex = 0;
        }
    }

    public final void onUpdate() {
        if (getModel().cursorY == 1) {
            getModel().cursorY = 3;
        }
        else if (getModel().cursorY == 4) {
            getModel().level = (byte) (getModel().moveCount == 0 ? 3 : 4);
        }
    }

    public final void onKey(final int key) {
        final byte[] name = getUser().getBoard()[getUser().turn];
        final int slot = getModel().cursorIndex;
        switch (key) {
            // Up and down step the letter through A..Z, wrapping at both ends.
            case 50:
                if (slot < name.length) {
                    name[slot] = (byte) ((name[slot] + 1) % 26);
                }
                break;
            case 56:
                if (slot < name.length) {
                    name[slot] = (byte) ((name[slot] + 25) % 26);
                }
                break;
            case 52:
                getModel().movePrev();
                break;
            case 54:
                getModel().moveNext();
                break;
            case 53:
                if (slot == getModel().maxIndex) {
                    getModel().cursorY = 4;
                    getModel().cursorVisible = false;
                }
                else {
                    getModel().moveNext();
                }
                break;
            default:
                System.out.println("other key");
                break;
        }
    }
}
