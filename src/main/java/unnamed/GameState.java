/*
 * Holds the shared mutable state of menus and play, which modes, views and the controller read and
 * write through public fields. The cursor wraps within 0..maxIndex, and step and level carry mode
 * transitions between key handling and updates. The board, candidates, flags and Random are
 * created lazily on first use.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class GameState
{
    public byte shownLevel;
    public byte step;
    public byte level;
    public byte cursorIndex;
    public byte maxIndex;
    public byte chosenEntry;
    private Random random;
    public byte gameKind;
    public boolean cursorVisible;
    public boolean gameOver;
    public boolean menuOpen;
    public boolean sceneRequested;
    public boolean drawn;
    public boolean loadPage;
    public boolean nextPage;
    public byte specialMove;
    private boolean[] flags;
    /**
     * Cells hold -1 for empty or the side number of a stone, as written by GameController.
     */
    private byte[][] board;
    public int maxX;
    public int minX;
    public int maxY;
    public int minY;
    public int moveTotal;
    public int lastMoveScore;
    public byte size;
    public Point validMoves;
    private Vector candidates;
    public boolean hintOpen;
    public String[] scoreLines;

    public final void moveNext() {
        // With maxIndex 6, index 6 moves to 0, and moving backwards, 0 moves to 6.
        this.cursorIndex = ((this.cursorIndex == this.maxIndex) ? 0 : ((byte)(this.cursorIndex + 1)));
    }

    public final void movePrev() {
        this.cursorIndex = ((this.cursorIndex == 0) ? this.maxIndex : ((byte)(this.cursorIndex - 1)));
    }

    public final int nextRandom(final int bound) {
        if (this.random == null) {
            this.random = new Random();
        }
        // The remainder lies between -(bound-1) and bound-1, so its absolute value is in
        // 0..bound-1; a bound of 0 throws ArithmeticException.
        return Math.abs(this.random.nextInt() % bound);
    }

    public final void resetCursor() {
        this.shownLevel = 0;
        this.step = 0;
        this.cursorVisible = true;
    }

    public final boolean[] getFlags() {
        if (this.flags == null) {
            // Three flags, all true until SettingsMode toggles the first two.
            this.flags = new boolean[3];
            for (int i = 0; i < this.flags.length; ++i) {
                this.flags[i] = true;
            }
        }
        return this.flags;
    }

    public final byte[][] getBoard() {
        if (this.board == null) {
            // The board is allocated at the size current on the first call; changing size later
            // has no effect until reset drops the board.
            this.board = new byte[this.size][this.size];
        }
        return this.board;
    }

    public final Vector getCandidates() {
        if (this.candidates == null) {
            this.candidates = new Vector();
        }
        return this.candidates;
    }

    /**
     * Dropping the board makes the next getBoard allocate at the current size. size, shownLevel,
     * step and flags are kept.
     */
    public final void reset() {
        this.board = null;
        this.chosenEntry = -1;
        this.cursorVisible = true;
        this.gameOver = false;
        this.drawn = false;
        this.nextPage = false;
        this.board = null;
        this.menuOpen = false;
        this.sceneRequested = false;
        this.maxX = 0;
        this.minX = 0;
        this.maxY = 0;
        this.minY = 0;
        this.moveTotal = 0;
        // -1 keeps GameController.isFinished false until a move is scored.
        this.lastMoveScore = -1;
        this.validMoves = null;
        this.candidates = null;
        this.scoreLines = null;
    }
}
