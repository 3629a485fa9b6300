package unnamed;

// The game menu: Othello, Gomoku, the rankings, the credits and back.
public final class StageTwoScene extends GameMode
{
    public final void onEnter() {
        if (getModel().cursorY == 0) {
            getModel().cursorY = 1;
            getModel().cursorVisible = true;
            // Five entries, in the order of the menu image's labels.
            getModel().maxIndex = 4;
            getModel().cursorIndex = 0;
        }
    }

    public final void onUpdate() {
        if (getModel().cursorY == 1) {
            getModel().cursorY = 3;
        }
        else if (getModel().cursorY == 4) {
            // moveCount is the game kind: 0 Othello, 1 Gomoku, -1 none (the rankings list).
            switch (getModel().cursorIndex) {
                case 0:
                    getModel().moveCount = 0;
                    getModel().level = 7;
                    break;
                case 1:
                    getModel().moveCount = 1;
                    getModel().level = 7;
                    break;
                case 2:
                    getModel().moveCount = -1;
                    getModel().level = 9;
                    break;
                case 3:
                    getModel().level = 14;
                    break;
                default:
                    getModel().level = 1;
                    break;
            }
        }
    }

    public final void onKey(final int key) {
        switch (key) {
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
}
