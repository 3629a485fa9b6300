package unnamed;

// The game menu: Othello, Gomoku, the rankings, the credits and back.
public final class StageTwoScene extends StageOneScene
{
    // Five entries, in the order of the menu image's labels.
    final byte lastEntry() {
        return 4;
    }

    // moveCount is the game kind: 0 Othello, 1 Gomoku, -1 none (the rankings list).
    final void choose(final int entry) {
        switch (entry) {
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
