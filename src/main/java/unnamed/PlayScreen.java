package unnamed;

/**
 * One game against the computer. OthelloGame and GameController write the rules; this runs the
 * turns, the keys, the in-game menu, the hint dialog and the scenes. cursorY is 0 new, 1 entered,
 * 2 while a special-move scene plays, 3 running and 4 once the game is over.
 */
public abstract class PlayScreen extends GameMode
{
    public Evaluator chooser;

    // Saves a winning score when it ranks; true when it was saved.
    public abstract boolean hasSolution();

    public abstract boolean canSelect(int row, int col);

    // Hands the turn on; false when nobody can move.
    public abstract boolean canContinue();

    // Plays the side to move at (row, col); true when the move earns a scene.
    public abstract boolean canMove(int row, int col);

    public abstract boolean isFinished();

    public abstract void reset();

    // Fills the state's candidates with the cells the hint shows.
    public abstract void prepareBoard();

    public abstract void recordResult();

    public final void onEnter() {
        if (getModel().cursorY == 0) {
            this.reset();
            getModel().phase = 0;
            getModel().finished = false;
            getModel().aiTurn = false;
            ImageCache.getInstance().setBoardSize(getModel().size);
            getModel().cursorY = 1;
        }
    }

    public final void onUpdate() {
        final GameState state = getModel();
        final GameSession session = getUser();
        if (state.cursorY == 1) {
            state.cursorY = 3;
        }
        else if (state.cursorY == 2) {
            // The view reports through drawn that the scene is over.
            if (state.drawn) {
                state.cursorY = 3;
                this.nextTurn();
            }
        }
        else if (state.cursorY == 3 && !state.aiTurn && !state.finished) {
            if (session.phase != session.turn) {
                final int cell = this.chooser.evaluate(state.getBoard(), state.moveTotal, GameConstants.sheet.row, GameConstants.sheet.column, session.phase, session.mode);
                this.move(cell / state.size, cell % state.size);
            }
            else {
                // The user's idle time; the bears get bored past 8000.
                session.score += Config2.frameDelay;
            }
        }
    }

    public final void onKey(final int key) {
        final GameState state = getModel();
        final GameSession session = getUser();
        session.score = 0;
        if (state.finished) {
            this.hintKey(key);
        }
        else if (state.aiTurn) {
            this.menuKey(key);
        }
        else if (state.cursorY == 4) {
            if (key == 53 && state.drawn) {
                state.level = (byte) ("1".equals(session.label) && this.hasSolution() ? 9 : 8);
                // A second fire before the level changes saves nothing more.
                state.drawn = false;
            }
        }
        else if (state.cursorY == 3 && session.phase == session.turn) {
            this.boardKey(key);
        }
    }

    private void boardKey(final int key) {
        final Cycler sheet = GameConstants.sheet;
        switch (key) {
            case 50:
                if (sheet.row > 0) {
                    --sheet.row;
                }
                break;
            case 56:
                if (sheet.row < getModel().size - 1) {
                    ++sheet.row;
                }
                break;
            case 52:
                if (sheet.column > 0) {
                    --sheet.column;
                }
                break;
            case 54:
                if (sheet.column < getModel().size - 1) {
                    ++sheet.column;
                }
                break;
            case 53:
                if (this.canSelect(sheet.row, sheet.column)) {
                    this.move(sheet.row, sheet.column);
                }
                break;
            case -6:
                getModel().aiTurn = true;
                getModel().cursorIndex = 0;
                getModel().maxIndex = (byte) (GameConstants.gameMenuNames.length - 1);
                getModel().lastMove = -1;
                break;
            default:
                System.out.println("other key");
                break;
        }
    }

    private void menuKey(final int key) {
        final GameState state = getModel();
        // While the rules page is open, fire scrolls it a page and closes it at its end.
        if (state.lastMove == 1) {
            if (key == 53) {
                if (state.drawn) {
                    state.lastMove = -1;
                }
                else {
                    state.resigned = true;
                }
            }
            return;
        }
        switch (key) {
            case 50:
                state.movePrev();
                break;
            case 56:
                state.moveNext();
                break;
            case -6:
                state.aiTurn = false;
                break;
            case 53:
                switch (state.cursorIndex) {
                    case 0:
                        // The special move: once a game, on the user's turn.
                        if (state.phase == 0 && getUser().phase == getUser().turn) {
                            this.prepareBoard();
                            state.aiTurn = false;
                            state.finished = true;
                            state.cursorIndex = 0;
                            state.maxIndex = 1;
                        }
                        break;
                    case 1:
                        state.lastMove = 1;
                        state.redraw = true;
                        break;
                    case 2:
                        state.getFlags()[1] = !state.getFlags()[1];
                        break;
                    case 3:
                        state.level = 2;
                        break;
                    default:
                        state.aiTurn = false;
                        break;
                }
                break;
            default:
                System.out.println("other key");
                break;
        }
    }

    private void hintKey(final int key) {
        final GameState state = getModel();
        switch (key) {
            case 50:
            case 56:
            case 52:
            case 54:
                state.moveNext();
                break;
            case 53:
                state.finished = false;
                // Confirming shows the candidate cells until the next move spends them.
                if (!state.getCandidates().isEmpty() && state.cursorIndex == 0) {
                    state.phase = 1;
                }
                break;
            default:
                System.out.println("other key");
                break;
        }
    }

    private void move(final int row, final int col) {
        GameConstants.sheet.setPosition(row, col);
        GameConstants.sheet.phase = 1;
        if (getModel().phase == 1) {
            getModel().phase = 2;
        }
        if (this.canMove(row, col) && getModel().getFlags()[1]) {
            this.startScene((byte) 2);
        }
        else {
            this.nextTurn();
        }
    }

    private void nextTurn() {
        if (this.isFinished() || !this.canContinue()) {
            this.recordResult();
            this.startScene((byte) 4);
        }
    }

    // undoAvailable asks the view to start the scene; drawn stays false until it is over.
    private void startScene(final byte step) {
        getModel().cursorY = step;
        getModel().undoAvailable = true;
        getModel().drawn = false;
    }
}
