package unnamed;

import javax.microedition.lcdui.Canvas;

public final class ModeSelectState extends GameMode {


    /**
     * Setup runs only on the first entry (step 0). After it, onUpdate moves step from 1 to
     * 3.
     */
    public final void onEnter() {
        if (getState().step == 0) {
            getState().step = 1;
            getState().cursorVisible = true;

            getState().maxIndex = (byte) (GameConstants.modeNames.length - 1);
            getState().cursorIndex = 0;

            // This restores the previously chosen mode. A chosenEntry of 0 is Othello 8*8, 1 is
            // Othello 10*10, 2 is gobang, and -1 shows the mode list.
            if (getState().gameKind == 0) {
                // sizeNames[0] == 8 -> board size == 8
                if (getState().size == 8) {
                    getState().chosenEntry = 0;
                    if (getState().scoreLines == null) {
                        loadScores();
                    }

                    // sizenames[1] == 10 -> board size == 10
                } else {
                    getState().chosenEntry = 1;
                    if (getState().scoreLines == null) {
                        loadScores();
                    }
                }
                // gobang
            } else if (getState().gameKind == 1) {
                getState().chosenEntry = 2;
                if (getState().scoreLines == null) {
                    loadScores();
                }
            } else {
                // no mode selected
                getState().chosenEntry = -1;
            }
        }
    }

    public final void onUpdate() {

        if (getState().step == 1) {
            getState().step = 3;
        } else if (getState().step == 4) {

            if (getState().gameKind == -1) {
                getState().level = 2;
            } else {
                getState().level = 8;
            }
        }
    }

    public final void onKey(int key) {
        if (getState().chosenEntry == -1) {
            switch (key) {
                // User select board
                case Canvas.KEY_NUM5:
                    if (getState().cursorIndex == getState().maxIndex) { // 如果按到「返回」
                        break; // 直接跳到bottom區塊 → step=4 →
                               // onUpdate持續呼叫change mode
                    }
                    // chosenEntry takes the cursor index, so modeNames order must match the store
                    // cases in loadScores.
                    getState().chosenEntry = getState().cursorIndex;
                    loadScores();
                    return;
                // User press∆
                case Canvas.KEY_NUM2:
                    getState().movePrev();

                    return;
                // User press∇
                case Canvas.KEY_NUM8:
                    getState().moveNext();
                    return;
                default:
                    System.out.println("key");
                    return;
            }
        } else {
            // While a score list is shown, only 5 does anything. It closes the list and clears
            // names so that the next open reads the store again.
            if (key != Canvas.KEY_NUM5) {
                return;
            }
            // Closes the table
            if (getState().chosenEntry != -1) {
                getState().chosenEntry = -1;
                getState().scoreLines = null;
                return;
            }
        }
        // This is reached only by pressing 5 on the last entry. onUpdate then sees step 4 and
        // sets the level.
        getState().step = 4;
        getState().cursorVisible = false;
    }

    private void loadScores() {
        ScoreStore store = null;
        // A list that is already loaded is reused, and the store is read only when names is null.
        // Othello lists sort with true and gobang with false.
        if (getState().scoreLines == null) {
            store = new ScoreStore();
            switch (getState().chosenEntry) {
                case 0:
                    store.open("OTHELLO_8");
                    getState().scoreLines = store.sortEntries(store.readEntries(), true);
                    break;
                case 1:
                    store.open("OTHELLO_10");
                    getState().scoreLines = store.sortEntries(store.readEntries(), true);
                    break;
                case 2:
                    store.open("GOBANG");
                    getState().scoreLines = store.sortEntries(store.readEntries(), false);
                    break;
            }
            store.close();
        }
    }


}
