package unnamed;

public final class OthelloGame extends PlayScreen {

    /**
     * Saves the current side's score to the score table for this board size, if it ranks. Returns
     * true only when an entry was written. The table is closed whether or not an entry was saved.
     */
    public final boolean saveScore() {
        boolean saved = false;
        ScoreStore scoreStore = new ScoreStore();
        scoreStore.open("OTHELLO_" + this.getState().size);
        String name = "";
        for (int i = 0; i < this.getSession().getNames()[this.getSession().userSide].length; ++i) {
            // Each grid value becomes one letter by adding 65, so 0 gives 'A' and 2 gives 'C'; {0,
            // 2, 25} gives "ACZ".
            name = name + (char)(this.getSession().getNames()[this.getSession().userSide][i] + 65);
        }
        int rank;
        // A negative rank means the score does not qualify, and nothing is written.
        if ((rank = scoreStore.findRank(this.getSession().counts[this.getSession().userSide], false)) >= 0) {
            scoreStore.saveEntry(rank, name, this.getSession().counts[this.getSession().userSide]);
            // Re-reads and sorts the table after the write, so the names reflect the new entry.
            this.getState().scoreLines = scoreStore.sortEntries(scoreStore.readEntries(), true);
            saved = true;
        }
        scoreStore.close();
        return saved;
    }

    private static boolean canPass() {
        return false;
    }

    public final void recordResult() {
        // Only a strictly higher score counts as a win ("1"). A tie is recorded as "2", the same
        // as a loss.
        if (this.getSession().counts[this.getSession().userSide] > this.getSession().counts[this.getSession().userSide ^ 1]) {
            this.getSession().result = "1";
            System.out.println("Game*******************Win");
            return;
        }
        this.getSession().result = "2";
        System.out.println("Game*******************Lose");
    }

    /**
     * The game ends when every cell is filled (64 moves on an 8x8 board) or when the current
     * player owns every disc placed so far.
     */
    public final boolean isFinished() {
        boolean result = false;
        if (this.getState().moveTotal == this.getState().size * this.getState().size) {
            result = true;
        }
        if (this.getSession().counts[this.getSession().sideToMove] == this.getState().moveTotal) {
            result = true;
        }
        return result;
    }

    /**
     * Valid coordinates run from 0 to size - 1 on both axes.
     */
    private boolean isOutOfBounds(int row, int col) {
        if (row < this.getState().size && row >= 0 && col < this.getState().size && col >= 0) {
            return false;
        }
        return true;
    }

    /**
     * Passes the turn to the other player if that player has a legal move. Otherwise the turn
     * stays with the same player, if they can still move. Returns false only when neither side can
     * move. In that case sideToMove is left as it was on entry, and validMoves is null.
     */
    public final boolean passTurn() {
        this.getSession().sideToMove = (byte)(this.getSession().sideToMove ^ 1);
        this.computeValidMoves();
        if (this.getState().validMoves == null) {
            this.getSession().sideToMove = (byte)(this.getSession().sideToMove ^ 1);
            this.computeValidMoves();
            if (this.getState().validMoves == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Places a disc for sideToMove at (row, col), flips the captured lines and updates the counts.
     * Legality is not checked here; isLegal does that. Returns true only when more than 3 discs
     * were flipped.
     */
    public final boolean play(int row, int col) {
        this.getState().getBoard()[row][col] = this.getSession().sideToMove;
        // The bounding box limits the search in computeValidMoves, so it must grow with every
        // placed disc. Columns (n2) update X and rows (n) update Y.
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
        int flipped = 0;
        final int opponent = this.getSession().sideToMove ^ 1;
        final boolean canPass = canPass();
        flipped += (this.flipDirection(row, col, 0, -1) + this.flipDirection(row, col, 0, 1)) + (this.flipDirection(row, col, -1, -1) + this.flipDirection(row, col, 1, 1)) + (this.flipDirection(row, col, -1, 1) + this.flipDirection(row, col, 1, -1)) + (this.flipDirection(row, col, -1, 0) + this.flipDirection(row, col, 1, 0));
        this.getState().moveTotal = this.getState().moveTotal + 1;
        // Flipping 3 discs gives the mover 4 more (the flipped ones plus the new disc) and the
        // opponent 3 fewer, so the combined total grows by 1 per move.
        this.getSession().counts[this.getSession().sideToMove] += flipped + 1;
        this.getSession().counts[opponent] -= flipped;
        if (flipped > 3) {
            return true;
        }
        if (canPass) {
            this.getState().gameOver = canPass;
        }
        return false;
    }

    /**
     * Clears the board and sets up the four centre discs. With size 8, half is 4, so rows and
     * columns 3 and 4 hold the discs. Each colour sits on one diagonal of that square.
     */
    public final void reset() {
        this.getState().reset();
        this.getSession().resetPartial();
        final int half = this.getState().size / 2;
        // The bounding box starts as exactly the centre 2x2 square.
        this.getState().minX = half - 1;
        this.getState().minY = this.getState().minX;
        this.getState().maxY = half;
        this.getState().maxX = half;
        for (byte row = 0; row < this.getState().size; ++row) {
            for (byte col = 0; col < this.getState().size; ++col) {
                // Empties every cell except the central four, which are set explicitly below.
                if ((row - half != -1 && row - half != 0) || (col - half != -1 && col - half != 0)) {
                    this.getState().getBoard()[row][col] = -1;
                }
            }
        }
        this.getState().getBoard()[half - 1][half - 1] = 1;
        this.getState().getBoard()[half][half - 1] = 0;
        this.getState().getBoard()[half - 1][half] = 0;
        this.getState().getBoard()[half][half] = 1;
        this.getSession().counts[0] = 2;
        this.getSession().counts[1] = 2;
        GameConstants.cursor.setPosition(half - 1, half - 2);
        // The four starting discs count as moves, so moveTotal reaches size * size only when the
        // board is full.
        this.getState().moveTotal = 4;
        this.computer = new ComputerPlayer();
        // The computer plays the opposite side to the player.
        this.computer.start((byte)(this.getSession().userSide ^ 1), this.getSession().difficulty, this.getState().size);
        // Must come last, because it reads the board and the bounding box set above.
        this.computeValidMoves();
    }

    /**
     * Rebuilds the candidates from the current valid-move list. It keeps only empty cells where
     * the user's side (not sideToMove) would flip more than 3 discs.
     */
    public final void findHintCells() {
        int flips = 0;
        Point point = this.getState().validMoves;
        this.getState().getCandidates().removeAllElements();
        for (; point != null; point = point.next) {
            if (this.getState().getBoard()[point.row][point.col] > -1) {
                continue;
            }
            if ((flips = this.countFlips(point.row, point.col, -1, -1, this.getSession().userSide) + this.countFlips(point.row, point.col, 1, -1, this.getSession().userSide) + this.countFlips(point.row, point.col, 0, -1, this.getSession().userSide) + this.countFlips(point.row, point.col, 1, 0, this.getSession().userSide) + this.countFlips(point.row, point.col, -1, 0, this.getSession().userSide) + this.countFlips(point.row, point.col, 0, 1, this.getSession().userSide) + this.countFlips(point.row, point.col, -1, 1, this.getSession().userSide) + this.countFlips(point.row, point.col, 1, 1, this.getSession().userSide)) <= 3) {
                continue;
            }
            this.getState().getCandidates().addElement(point);
        }
    }

    /**
     * Builds a row-major linked list of every cell where sideToMove can flip at least one disc, and
     * stores its head in validMoves. The head is null when there is no legal move.
     */
    private void computeValidMoves() {
        // tail and head of the linked list of valid moves
        Point tail = null;
        Point head = null;
        // A legal move must be adjacent to an existing disc, so the scan covers the bounding box
        // widened by one cell and clamped to the board. With minY = 3, the scan starts at row 2;
        // with minY = 0, it stays at 0.
        final byte minRow = (byte)((this.getState().minY == 0) ? 0 : (this.getState().minY - 1));
        final byte minCol = (byte)((this.getState().minX == 0) ? 0 : (this.getState().minX - 1));
        final byte maxRow = (byte)((this.getState().maxY == this.getState().size - 1) ? (this.getState().size - 1) : (this.getState().maxY + 1));
        final byte maxCol = (byte)((this.getState().maxX == this.getState().size - 1) ? (this.getState().size - 1) : (this.getState().maxX + 1));
        int flips = 0;
        for (byte col, row = minRow; row <= maxRow; ++row) {
            for (col = minCol; col <= maxCol; ++col) {
                if (this.getState().getBoard()[row][col] == -1) {
                    if ((flips = this.countFlips(row, col, -1, -1, this.getSession().sideToMove) + this.countFlips(row, col, 1, -1, this.getSession().sideToMove) + this.countFlips(row, col, 0, -1, this.getSession().sideToMove) + this.countFlips(row, col, 1, 0, this.getSession().sideToMove) + this.countFlips(row, col, -1, 0, this.getSession().sideToMove) + this.countFlips(row, col, 0, 1, this.getSession().sideToMove) + this.countFlips(row, col, -1, 1, this.getSession().sideToMove) + this.countFlips(row, col, 1, 1, this.getSession().sideToMove)) > 0) {
                        final Point cell = new Point(row, col);
                        // The first move found becomes both head and tail.
                        if (head == null) {
                            tail = head = cell;
                        }
                        else {
                            tail.next = cell;
                            tail = tail.next;
                        }
                    }
                }
            }
        }
        this.getState().validMoves = head;
    }

    /**
     * Counts the opponent discs that a disc of colour side at (row, col) would capture in direction
     * (dRow, dCol). The run counts only if it ends on a disc of colour side. Reaching an empty cell
     * or the board edge first gives 0. The board is not modified.
     */
    private int countFlips(final int row, final int col, final int dRow, final int dCol, final byte side) {
        int count = 0;
        int r = row + dRow;
        int c;
        for (c = col + dCol; !this.isOutOfBounds(r, c); r += dRow, c += dCol) {
            if (this.getState().getBoard()[r][c] == -1) {
                return 0;
            }
            if (side != this.getState().getBoard()[r][c]) {
                ++count;
            }
            else {
                if (side != this.getState().getBoard()[r][c]) {
                    continue;
                }
                if (count != 0) {
                    return count;
                }
                return 0;
            }
        }
        return 0;
    }

    /**
     * Same walk as countFlips, but for sideToMove, and it flips the captured run. Returns the
     * number of discs flipped.
     */
    private int flipDirection(final int row, final int col, final int dRow, final int dCol) {
        int count = 0;
        int r = row + dRow;
        int c = col + dCol;
        while (!this.isOutOfBounds(r, c)) {
            if (this.getState().getBoard()[r][c] == -1) {
                return 0;
            }
            if (this.getState().getBoard()[r][c] == this.getSession().sideToMove) {
                if (count != 0) {
                    // Walks back toward the origin, recolouring each cell; the last write lands on
                    // the origin itself.
                    while (r != row || c != col) {
                        c -= dCol;
                        r -= dRow;
                        this.getState().getBoard()[r][c] = this.getSession().sideToMove;
                    }
                    return count;
                }
                return 0;
            }
            if (this.getState().getBoard()[r][c] != this.getSession().sideToMove) {
                ++count;
                c += dCol;
                r += dRow;
            }
        }
        return 0;
    }

    /**
     * Occupied cells are never selectable. Stops at the first of the eight directions, (0, 0)
     * excluded, that would capture a disc for sideToMove.
     */
    public final boolean isLegal(final int row, final int col) {
        if (this.getState().getBoard()[row][col] != -1) {
            return false;
        }
        for (int i = -1; i < 2; ++i) {
            for (int j = -1; j < 2; ++j) {
                if ((i != 0 || j != 0) && this.countFlips(row, col, i, j, this.getSession().sideToMove) > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
