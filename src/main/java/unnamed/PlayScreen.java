package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * One game against the computer. OthelloGame and GameController write the rules; this runs the
 * turns, the keys, the in-game menu, the hint dialog and the scenes. step is 0 new, 1 entered,
 * 2 while a special-move scene plays, 3 running and 4 once the game is over.
 */
public abstract class PlayScreen extends GameMode
{
    public Evaluator computer;

    // Saves a winning score when it ranks; true when it was saved.
    public abstract boolean saveScore();

    public abstract boolean isLegal(int row, int col);

    // Hands the turn on; false when nobody can move.
    public abstract boolean passTurn();

    // Plays the side to move at (row, col); true when the move earns a scene.
    public abstract boolean play(int row, int col);

    public abstract boolean isFinished();

    public abstract void reset();

    // Fills the state's candidates with the cells the hint shows.
    public abstract void findHintCells();

    public abstract void recordResult();

    public final void onEnter() {
        if (getState().step == 0) {
            this.reset();
            getState().specialMove = 0;
            getState().hintOpen = false;
            getState().menuOpen = false;
            ImageCache.getInstance().setBoardSize(getState().size);
            getState().step = 1;
        }
    }

    public final void onUpdate() {
        final GameState state = getState();
        final GameSession session = getSession();
        if (state.step == 1) {
            state.step = 3;
        }
        else if (state.step == 2) {
            // The view reports through drawn that the scene is over.
            if (state.drawn) {
                state.step = 3;
                this.nextTurn();
            }
        }
        else if (state.step == 3 && !state.menuOpen && !state.hintOpen) {
            if (session.sideToMove != session.userSide) {
                final int cell = this.computer.nextMove(state.getBoard(), state.moveTotal, GameConstants.cursor.row, GameConstants.cursor.column, session.sideToMove, session.difficulty);
                this.move(cell / state.size, cell % state.size);
            }
            else {
                // The user's idle time; the bears get bored past 8000.
                session.elapsed += Config2.frameDelay;
            }
        }
    }

    public final void onKey(final int key) {
        final GameState state = getState();
        final GameSession session = getSession();
        session.elapsed = 0;
        if (state.hintOpen) {
            this.hintKey(key);
        }
        else if (state.menuOpen) {
            this.menuKey(key);
        }
        else if (state.step == 4) {
            if (key == Canvas.KEY_NUM5 && state.drawn) {
                state.level = (byte) ("1".equals(session.result) && this.saveScore() ? 9 : 8);
                // A second fire before the level changes saves nothing more.
                state.drawn = false;
            }
        }
        else if (state.step == 3 && session.sideToMove == session.userSide) {
            this.boardKey(key);
        }
    }

    private void boardKey(final int key) {
        final Cycler cursor = GameConstants.cursor;
        switch (key) {
            case Canvas.KEY_NUM2:
                if (cursor.row > 0) {
                    --cursor.row;
                }
                break;
            case Canvas.KEY_NUM8:
                if (cursor.row < getState().size - 1) {
                    ++cursor.row;
                }
                break;
            case Canvas.KEY_NUM4:
                if (cursor.column > 0) {
                    --cursor.column;
                }
                break;
            case Canvas.KEY_NUM6:
                if (cursor.column < getState().size - 1) {
                    ++cursor.column;
                }
                break;
            case Canvas.KEY_NUM5:
                if (this.isLegal(cursor.row, cursor.column)) {
                    this.move(cursor.row, cursor.column);
                }
                break;
            case -6:
                getState().menuOpen = true;
                getState().cursorIndex = 0;
                getState().maxIndex = (byte) (GameConstants.gameMenuNames.length - 1);
                getState().chosenEntry = -1;
                break;
            default:
                System.out.println("other key");
                break;
        }
    }

    private void menuKey(final int key) {
        final GameState state = getState();
        // While the rules page is open, fire scrolls it a page and closes it at its end.
        if (state.chosenEntry == 1) {
            if (key == Canvas.KEY_NUM5) {
                if (state.drawn) {
                    state.chosenEntry = -1;
                }
                else {
                    state.nextPage = true;
                }
            }
            return;
        }
        switch (key) {
            case Canvas.KEY_NUM2:
                state.movePrev();
                break;
            case Canvas.KEY_NUM8:
                state.moveNext();
                break;
            case -6:
                state.menuOpen = false;
                break;
            case Canvas.KEY_NUM5:
                switch (state.cursorIndex) {
                    case 0:
                        // The special move: once a game, on the user's turn.
                        if (state.specialMove == 0 && getSession().sideToMove == getSession().userSide) {
                            this.findHintCells();
                            state.menuOpen = false;
                            state.hintOpen = true;
                            state.cursorIndex = 0;
                            state.maxIndex = 1;
                        }
                        break;
                    case 1:
                        state.chosenEntry = 1;
                        state.loadPage = true;
                        break;
                    case 2:
                        state.getFlags()[1] = !state.getFlags()[1];
                        break;
                    case 3:
                        state.level = 2;
                        break;
                    default:
                        state.menuOpen = false;
                        break;
                }
                break;
            default:
                System.out.println("other key");
                break;
        }
    }

    private void hintKey(final int key) {
        final GameState state = getState();
        switch (key) {
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM8:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM6:
                state.moveNext();
                break;
            case Canvas.KEY_NUM5:
                state.hintOpen = false;
                // Confirming shows the candidate cells until the next move spends them.
                if (!state.getCandidates().isEmpty() && state.cursorIndex == 0) {
                    state.specialMove = 1;
                }
                break;
            default:
                System.out.println("other key");
                break;
        }
    }

    private void move(final int row, final int col) {
        GameConstants.cursor.setPosition(row, col);
        GameConstants.cursor.phase = 1;
        if (getState().specialMove == 1) {
            getState().specialMove = 2;
        }
        if (this.play(row, col) && getState().getFlags()[1]) {
            this.startScene((byte) 2);
        }
        else {
            this.nextTurn();
        }
    }

    private void nextTurn() {
        if (this.isFinished() || !this.passTurn()) {
            this.recordResult();
            this.startScene((byte) 4);
        }
    }

    // sceneRequested asks the view to start the scene; drawn stays false until it is over.
    private void startScene(final byte step) {
        getState().step = step;
        getState().sceneRequested = true;
        getState().drawn = false;
    }
}
