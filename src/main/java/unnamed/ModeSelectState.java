package unnamed;

public final class ModeSelectState extends GameMode {


    /**
     * Setup runs only on the first entry (cursorY 0). After it, onUpdate moves cursorY from 1 to
     * 3.
     */
    public final void onEnter() {
        if (getModel().cursorY == 0) {
            getModel().cursorY = 1;
            getModel().cursorVisible = true;

            getModel().maxIndex = (byte) (GameConstants.modeNames.length - 1);
            getModel().cursorIndex = 0;

            // This restores the previously chosen mode. A lastMove of 0 is Othello 8*8, 1 is
            // Othello 10*10, 2 is gobang, and -1 shows the mode list.
            if (getModel().moveCount == 0) {
                // sizeNames[0] == 8 -> board size == 8
                if (getModel().size == 8) {
                    getModel().lastMove = 0;
                    if (getModel().names == null) {
                        loadBoard();
                    }

                    // sizenames[1] == 10 -> board size == 10
                } else {
                    getModel().lastMove = 1;
                    if (getModel().names == null) {
                        loadBoard();
                    }
                }
                // gobang
            } else if (getModel().moveCount == 1) {
                getModel().lastMove = 2;
                if (getModel().names == null) {
                    loadBoard();
                }
            } else {
                // no mode selected
                getModel().lastMove = -1;
            }
        }
    }

    public final void onUpdate() {

        if (getModel().cursorY == 1) {
            getModel().cursorY = 3;
        } else if (getModel().cursorY == 4) {

            if (getModel().moveCount == -1) {
                getModel().level = 2;
            } else {
                getModel().level = 8;
            }
        }
    }

    public final void onKey(int key) {
        // Keys 53, 50 and 56 are the keypad codes for 5, 2 and 8.
        if (getModel().lastMove == -1) {
            switch (key) {
                // User select board
                case 53:
                    if (getModel().cursorIndex == getModel().maxIndex) { // 如果按到「返回」
                        break; // 直接跳到bottom區塊 → cursorY=4 →
                               // onUpdate持續呼叫change mode
                    }
                    // lastMove takes the cursor index, so modeNames order must match the store
                    // cases in loadBoard.
                    getModel().lastMove = getModel().cursorIndex;
                    loadBoard();
                    return;
                // User press∆
                case 50:
                    getModel().movePrev();

                    return;
                // User press∇
                case 56:
                    getModel().moveNext();
                    return;
                default:
                    System.out.println("key");
                    return;
            }
        } else {
            // While a score list is shown, only 5 does anything. It closes the list and clears
            // names so that the next open reads the store again.
            if (key != 53) {
                return;
            }
            // Cancel pickBoard
            if (getModel().lastMove != -1) {
                getModel().lastMove = -1;
                getModel().names = null;
                return;
            }
        }
        // This is reached only by pressing 5 on the last entry. onUpdate then sees cursorY 4 and
        // sets the level.
        getModel().cursorY = 4;
        getModel().cursorVisible = false;
    }

    private void loadBoard() {
        ScoreStore store = null;
        // A list that is already loaded is reused, and the store is read only when names is null.
        // Othello lists sort with true and gobang with false.
        if (getModel().names == null) {
            store = new ScoreStore();
            switch (getModel().lastMove) {
                case 0:
                    store.open("OTHELLO_8");
                    getModel().names = store.sortEntries(store.readEntries(), true);
                    break;
                case 1:
                    store.open("OTHELLO_10");
                    getModel().names = store.sortEntries(store.readEntries(), true);
                    break;
                case 2:
                    store.open("GOBANG");
                    getModel().names = store.sortEntries(store.readEntries(), false);
                    break;
            }
            store.close();
        }
    }


}
