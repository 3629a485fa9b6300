package unnamed;

public final class EndMenuState extends GameMode {

    public final void onEnter() {
        // Setup runs only on the first entry. The music starts only when flags[0] is set.
        if (getModel().cursorY == 0) {
        	// reset cursor 
            getModel().cursorIndex = 0;
            getModel().maxIndex = (byte) (GameConstants.endMenuNames.length - 1);
            getModel().cursorY = 1;
            getModel().cursorVisible = true;

            if (getModel().getFlags()[0]) {
                SoundPlayer.getInstance().playLoop("/bgm/qbm3.mid", "audio/midi");
            }
        }
    }

    public final void onUpdate() {
        if (getModel().cursorY == 1) {
            getModel().cursorY = 3;
        } else if (getModel().cursorY == 4) {
            // The music stops before the level changes, so it does not continue into the next
            // screen.
            SoundPlayer.getInstance().stopPlayer();
            // cursor is on the "再次挑戰"
            if (getModel().cursorIndex == 0) {
                // Board
                if (getModel().moveCount == 0) {
                    getModel().level = 3;

                    // Gobang
                } else {
                    getModel().level = 4;
                }

            } else {
                // Any entry other than the first gives level 2.
                getModel().level = 2;
            }
        }
    }

    public final void onKey(int key) {
        switch (key) {
            // Key 5 confirms. The next onUpdate sees cursorY 4 and picks the level from
            // cursorIndex.
            case 53:
                getModel().cursorY = 4;
                getModel().cursorVisible = false;
                break;
            case 50:
                getModel().movePrev();
                break;
            case 56:
                getModel().moveNext();
                break;
            default:
                System.out.println("error");
        }
    }
}
