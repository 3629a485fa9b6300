/*
 * Applies moves and rules on the GameState board for a two-sided game of five in a row. reset
 * builds an empty 15 by 15 board, centres the cursor and creates the computer player for the
 * chosen difficulty. play places the stone of session.sideToMove, grows the bounding box of stones
 * and stores a score in lastMoveScore. isFinished reads that score and must run before passTurn
 * flips the side, because it credits the win to sideToMove. findHintCells and play share
 * evaluatePosition, which counts same-coloured runs through a cell with countDirection.
 */
package unnamed;

public final class GameController extends PlayScreen
{
    /**
     * Each name byte becomes a capital letter counted from 'A', so bytes 0, 2 and 1 give "ACB". A
     * non-negative findRank result means the move count earns a place; the entry is then saved and
     * scoreLines reloaded in sorted order. The store is closed whether or not an entry was saved.
     */
    public final boolean saveScore() {
        boolean saved = false;
        final ScoreStore store = new ScoreStore();
        store.open("GOBANG");
        String name = "";
        System.out.println("進排行榜");
        for (int i = 0; i < this.getSession().getNames()[this.getSession().userSide].length; ++i) {
            name += (char)(65 + this.getSession().getNames()[this.getSession().userSide][i]);
        }
        final int rank;
        if ((rank = store.findRank(this.getSession().counts[this.getSession().userSide], true)) >= 0) {
            store.saveEntry(rank, name, this.getSession().counts[this.getSession().userSide]);
            this.getState().scoreLines = store.sortEntries(store.readEntries(), false);
            saved = true;
        }
        store.close();
        return saved;
    }

    /**
     * There is no bounds check, so row and col must lie in 0..size-1.
     */
    public final boolean isLegal(final int row, final int col) {
        if (this.getState().getBoard()[row][col] == -1) {
            return true;
        }
        return false;
    }

    public final boolean passTurn() {
        // XOR with 1 flips sideToMove between 0 and 1.
        this.getSession().sideToMove ^= 1;
        return true;
    }

    /**
     * The cell is written without a legality check, so callers must test isLegal first or an
     * occupied cell is overwritten.
     */
    public final boolean play(final int row, final int col) {
        this.getState().getBoard()[row][col] = this.getSession().sideToMove;
        // The first stone sets the box to its own cell, replacing the zeros left by reset.
        if (this.getState().moveTotal == 0) {
            this.getState().maxX = col;
            this.getState().minX = col;
            this.getState().maxY = row;
            this.getState().minY = row;
        }
        else {
            if (this.getState().maxX < col) {
                this.getState().maxX = col;
            }
            if (this.getState().minX > col) {
                this.getState().minX = col;
            }
            if (this.getState().maxY < row) {
                this.getState().maxY = row;
            }
            if (this.getState().minY > row) {
                this.getState().minY = row;
            }
        }
        final int score;
        // evaluatePosition counts only neighbours, so adding 1 turns the longest run into its
        // length including the new stone. Two own stones on each side give 4, stored as 5. The
        // codes -3 and -4 for a double three or a double four are kept unchanged.
        if ((score = this.evaluatePosition(row, col, this.getSession().sideToMove)) < -2) {
            this.getState().lastMoveScore = score;
        }
        else {
            this.getState().lastMoveScore = score + 1;
        }
        ++this.getState().moveTotal;
        ++this.getSession().counts[this.getSession().sideToMove];
        System.out.println("this.getUser().getScore()[this.getUser().getTurn()]=" + this.getSession().counts[this.getSession().sideToMove]);
        System.out.println("this.getGame().getCount()=" + this.getState().moveTotal);
        // True for a double, or for a run of three or more stones including the new one.
        if (this.getState().lastMoveScore == -4 || this.getState().lastMoveScore == -3 || this.getState().lastMoveScore > 2) {
            return true;
        }
        return false;
    }

    public final boolean isFinished() {
        // A score above 4 means five or more in a row; result "1" marks a user win and "2" a loss,
        // and ResultView reads it.
        if (this.getState().lastMoveScore > 4) {
            System.out.println("連五");
            if (this.getSession().sideToMove == this.getSession().userSide) {
                System.out.println("win");
                this.getSession().result = "1";
            }
            else {
                this.getSession().result = "2";
                System.out.println("lose");
            }
            return true;
        }
        return false;
    }

    public final void reset() {
        this.getState().reset();
        this.getSession().resetPartial();
        // size must be set after state.reset() and before the first getBoard(), which allocates
        // 15x15.
        this.getState().size = 15;
        this.getState().cursorVisible = true;
        this.getState().moveTotal = 0;
        GameConstants.cursor.phase = 0;
        // 15 / 2 gives a centre of 7.
        final int center = this.getState().size / 2;
        GameConstants.cursor.setPosition(center, center);
        this.getState().maxX = 0;
        this.getState().minX = 0;
        this.getState().maxY = 0;
        this.getState().minY = 0;
        // getBoard allocates a fresh board here, because state.reset dropped the old one; every
        // cell is set to -1 for empty.
        for (int i = 0; i < this.getState().size; ++i) {
            for (int j = 0; j < this.getState().size; ++j) {
                this.getState().getBoard()[i][j] = -1;
            }
        }
        this.getSession().sideToMove = 0;
        // Difficulty 1 gives BeginnerAi, 2 gives GomokuAi, and any other value gives GomokuAI.
        if (this.getSession().difficulty == 1) {
            this.computer = new BeginnerAi();
        }
        else if (this.getSession().difficulty == 2) {
            this.computer = new GomokuAi();
        }
        else {
            this.computer = new GomokuAI();
        }
        // The computer plays the side opposite the user.
        this.computer.start((byte)(this.getSession().userSide ^ 1), this.getSession().difficulty, this.getState().size);
    }

    private boolean isOutOfBounds(final int row, final int col) {
        // Valid coordinates are 0..size-1 on both axes.
        if (row <= this.getState().size - 1 && col <= this.getState().size - 1 && col >= 0 && row >= 0) {
            return false;
        }
        return true;
    }

    // Collects empty cells around the occupied area that score as candidate moves.
    public final void findHintCells() {
        // The box of stones is widened by one cell on each side and clamped to the board edges;
        // for example, stones spanning rows 0..4 give rows 0..5.
        final byte minRow;
        if (this.getState().minY > 0) {
            minRow = (byte)(this.getState().minY - 1);
        }
        else {
            minRow = 0;
        }
        final byte maxRow;
        if (this.getState().maxY < this.getState().size - 1) {
            maxRow = (byte)(this.getState().maxY + 1);
        }
        else {
            maxRow = (byte)(this.getState().size - 1);
        }
        final byte minCol;
        if (this.getState().minX > 0) {
            minCol = (byte)(this.getState().minX - 1);
        }
        else {
            minCol = 0;
        }
        final byte maxCol;
        if (this.getState().maxX < this.getState().size - 1) {
            maxCol = (byte)(this.getState().maxX + 1);
        }
        else {
            maxCol = (byte)(this.getState().size - 1);
        }
        this.getState().getCandidates().removeAllElements();
        for (byte row = minRow; row <= maxRow; ++row) {
            for (byte col = minCol; col <= maxCol; ++col) {
                if (this.getState().getBoard()[row][col] == -1) {
                    final int score;
                    // Scores 0 and 1 are skipped, so only cells where some axis already holds two
                    // or more of the user's stones, or that give a double code, are kept.
                    if ((score = this.evaluatePosition(row, col, this.getSession().userSide)) <= 1 && score >= 0) {
                        continue;
                    }
                    final Point point = new Point(row, col);
                    this.getState().getCandidates().addElement(point);
                }
            }
        }
        System.out.println("-------------------" + this.getState().getCandidates().size());
    }

    /**
     * Counting starts at the neighbour in the given direction, so the cell itself is never
     * counted. It stops at the board edge or at the first cell that does not equal stone.
     */
    private byte countDirection(final int row, final int col, final int dRow, final int dCol, final byte stone) {
        byte count = 0;
        int r = row + dRow;
        int c = col + dCol;
        while (!this.isOutOfBounds(r, c) && this.getState().getBoard()[r][c] == stone) {
            r += dRow;
            c += dCol;
            ++count;
        }
        return count;
    }

    /**
     * The four axes are horizontal, vertical and the two diagonals, and each length is the sum of
     * both directions. Exactly two axes of length 3 give -4; otherwise exactly two of length 2
     * give -3; otherwise the result is the longest length. For example, neighbours 1 and 2 along
     * the row give length 3.
     */
    private int evaluatePosition(final int row, final int col, final byte stone) {
        final int[][] counts = new int[4][2];
        counts[0][0] = this.countDirection(row, col, 0, -1, stone);
        counts[0][1] = this.countDirection(row, col, 0, 1, stone);
        counts[1][0] = this.countDirection(row, col, -1, 0, stone);
        counts[1][1] = this.countDirection(row, col, 1, 0, stone);
        counts[2][0] = this.countDirection(row, col, -1, -1, stone);
        counts[2][1] = this.countDirection(row, col, 1, 1, stone);
        counts[3][0] = this.countDirection(row, col, 1, -1, stone);
        counts[3][1] = this.countDirection(row, col, -1, 1, stone);
        int best = 0;
        int fours = 0;
        int threes = 0;
        for (int i = 0; i < counts.length; ++i) {
            final int length = counts[i][0] + counts[i][1];
            if (best < length) {
                best = length;
            }
            if (length == 3) {
                ++fours;
            }
            if (length == 2) {
                ++threes;
            }
        }
        int result;
        if (fours == 2) {
            System.out.println("雙四" + row + "*" + col);
            result = -4;
        }
        else if (threes == 2) {
            System.out.println("雙三" + row + "*" + col);
            result = -3;
        }
        else {
            result = best;
        }
        return result;
    }

    public final void recordResult() {
    }
}
