package unnamed;

// The game menu: Othello, Gomoku, the rankings, the credits and back.
public final class StageTwoScene extends StageOneScene
{
    // Five entries, in the order of the menu image's labels.
    final byte lastEntry() {
        return 4;
    }

    // gameKind: 0 Othello, 1 Gomoku, -1 none (the rankings list).
    final void choose(final int entry) {
        switch (entry) {
            case 0:
                getState().gameKind = 0;
                getState().level = 7;
                break;
            case 1:
                getState().gameKind = 1;
                getState().level = 7;
                break;
            case 2:
                getState().gameKind = -1;
                getState().level = 9;
                break;
            case 3:
                getState().level = 14;
                break;
            default:
                getState().level = 1;
                break;
        }
    }
}
