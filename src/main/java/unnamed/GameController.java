package unnamed;

public final class GameController extends PlayScreen
{
    /**
     * Each board value v of the current turn becomes the letter 'A' + v, so 0,1,2 gives "ABC". The
     * entry is saved only when findRank returns a rank of 0 or more.
     */
    public final boolean hasSolution() {
        boolean saved = false;
        ScoreStore store;
        (store = new ScoreStore()).open("GOBANG");
        String name = "";
        System.out.println("進排行榜");
        for (int i = 0; i < this.getUser().getBoard()[this.getUser().turn].length; ++i) {
            name += (char)(65 + this.getUser().getBoard()[this.getUser().turn][i]);
        }
        final int rank;
        if ((rank = store.findRank(this.getUser().counts[this.getUser().turn], true)) >= 0) {
            store.saveEntry(rank, name, this.getUser().counts[this.getUser().turn]);
            this.getModel().names = store.sortEntries(store.readEntries(), false);
            saved = true;
        }
        store.close();
        return saved;
    }

    public final boolean canSelect(final int row, final int col) {
        if (this.getModel().getBoard()[row][col] == -1) {
            return true;
        }
        return false;
    }

    public final boolean canContinue() {
        final GameSession user = this.getUser();
        // Alternates the side to move between 0 and 1.
        user.phase ^= 0x1;
        return true;
    }

    public final boolean canMove(final int row, final int col) {
        this.getModel().getBoard()[row][col] = this.getUser().phase;
        // The first stone sets all four bounds. Later stones only widen them.
        if (this.getModel().moveTotal == 0) {
            this.getModel().maxX = col;
            this.getModel().minX = col;
            this.getModel().maxY = row;
            this.getModel().minY = row;
        }
        else {
            if (this.getModel().maxX < col) {
                this.getModel().maxX = col;
            }
            if (this.getModel().minX > col) {
                this.getModel().minX = col;
            }
            if (this.getModel().maxY < row) {
                this.getModel().maxY = row;
            }
            if (this.getModel().minY > row) {
                this.getModel().minY = row;
            }
        }
        final int score;
        // Double-four (-4) and double-three (-3) codes are kept as they are. Any other score gets
        // +1 to count the stone just placed, so 4 neighbours in line become 5.
        if ((score = this.evaluatePosition(row, col, this.getUser().phase)) < -2) {
            this.getModel().lastResult = score;
        }
        else {
            this.getModel().lastResult = score + 1;
        }
        final GameState model = this.getModel();
        ++model.moveTotal;
        final GameSession user = this.getUser();
        ++user.counts[this.getUser().phase];
        System.out.println("this.getUser().getScore()[this.getUser().getTurn()]=" + this.getUser().counts[this.getUser().phase]);
        System.out.println("this.getGame().getCount()=" + this.getModel().moveTotal);
        // Returns true for a double four, a double three, or a line of three or more stones.
        if (this.getModel().lastResult == -4 || this.getModel().lastResult == -3 || this.getModel().lastResult > 2) {
            return true;
        }
        return false;
    }

    public final boolean isFinished() {
        // 5 or more means a line of five. Label "1" marks a win for the user's turn and "2" a
        // loss.
        if (this.getModel().lastResult > 4) {
            System.out.println("連五");
            if (this.getUser().phase == this.getUser().turn) {
                System.out.println("win");
                this.getUser().label = "1";
            }
            else {
                this.getUser().label = "2";
                System.out.println("lose");
            }
            return true;
        }
        return false;
    }

    public final void reset() {
        this.getModel().reset();
        this.getUser().resetPartial();
        // size must be set after model.reset() and before the first getBoard(), which allocates
        // 15x15.
        this.getModel().size = 15;
        this.getModel().cursorVisible = true;
        this.getModel().moveTotal = 0;
        GameConstants.sheet.phase = 0;
        final int center = this.getModel().size / 2;
        GameConstants.sheet.setPosition(center, center);
        this.getModel().maxX = 0;
        this.getModel().minX = 0;
        this.getModel().maxY = 0;
        this.getModel().minY = 0;
        for (int i = 0; i < this.getModel().size; ++i) {
            for (int j = 0; j < this.getModel().size; ++j) {
                // -1 marks an empty cell, and every search here tests for it.
                this.getModel().getBoard()[i][j] = -1;
            }
        }
        this.getUser().phase = 0;
        if (this.getUser().mode == 1) {
            this.chooser = new BeginnerAi();
        }
        else if (this.getUser().mode == 2) {
            this.chooser = new GomokuAi();
        }
        else {
            this.chooser = new GomokuAI();
        }
        // The AI plays the side opposite the user's turn.
        this.chooser.update((byte)(this.getUser().turn ^ 0x1), this.getUser().mode, this.getModel().size);
    }

    private boolean isOutOfBounds(final int row, final int col) {
        // Valid coordinates are 0..size-1 on both axes.
        if (row <= this.getModel().size - 1 && col <= this.getModel().size - 1 && col >= 0 && row >= 0) {
            return false;
        }
        return true;
    }

    // Collects empty cells around the occupied area that score as candidate moves.
    public final void prepareBoard() {
        // The search window is the stone bounding box grown by one cell and clamped to the board.
        // For example, minY 0 stays 0, and maxY 14 on a 15 board stays 14.
        final byte minRow;
        if (this.getModel().minY > 0) {
            minRow = (byte)(this.getModel().minY - 1);
        }
        else {
            minRow = 0;
        }
        final byte maxRow;
        if (this.getModel().maxY < this.getModel().size - 1) {
            maxRow = (byte)(this.getModel().maxY + 1);
        }
        else {
            maxRow = (byte)(this.getModel().size - 1);
        }
        final byte minCol;
        if (this.getModel().minX > 0) {
            minCol = (byte)(this.getModel().minX - 1);
        }
        else {
            minCol = 0;
        }
        final byte maxCol;
        if (this.getModel().maxX < this.getModel().size - 1) {
            maxCol = (byte)(this.getModel().maxX + 1);
        }
        else {
            maxCol = (byte)(this.getModel().size - 1);
        }
        this.getModel().getCandidates().removeAllElements();
        for (byte row = minRow; row <= maxRow; ++row) {
            for (byte col = minCol; col <= maxCol; ++col) {
                if (this.getModel().getBoard()[row][col] == -1) {
                    final int score;
                    // Cells scoring 0 or 1 are dropped. Negative codes and scores of 2 or more
                    // become candidates.
                    if ((score = this.evaluatePosition(row, col, this.getUser().turn)) <= 1 && score >= 0) {
                        continue;
                    }
                    final Point point = new Point(row, col);
                    this.getModel().getCandidates().addElement(point);
                }
            }
        }
        System.out.println("-------------------" + this.getModel().getCandidates().size());
    }

    /**
     * Counts the run of equal stones starting from the neighbour, so the start cell itself is
     * never counted. The run stops at the edge or at a different value.
     */
    private byte countDirection(final int row, final int col, final int dRow, final int dCol, final byte stone) {
        byte count = 0;
        int r = row + dRow;
        int c = col + dCol;
        while (!this.isOutOfBounds(r, c) && this.getModel().getBoard()[r][c] == stone) {
            r += dRow;
            c += dCol;
            ++count;
        }
        return count;
    }

    /**
     * The four axes are horizontal, vertical and the two diagonals. A sum of 3 means four in a row
     * once this cell is filled, and 2 means three.
     */
    private int evaluatePosition(final int row, final int col, final byte stone) {
        final int[][] counts;
        (counts = new int[4][2])[0][0] = this.countDirection(row, col, 0, -1, stone);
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
        // Exactly two such axes are required, and a double four is checked before a double three.
        // Three axes of length 3 fall through to best.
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
