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
        String string = "";
        for (int i2 = 0; i2 < this.getSession().getNames()[this.getSession().userSide].length; ++i2) {
            // Each grid value becomes one letter by adding 65, so 0 gives 'A' and 2 gives 'C'; {0,
            // 2, 25} gives "ACZ".
            string = String.valueOf(string) + (char)(this.getSession().getNames()[this.getSession().userSide][i2] + 65);
        }
        int n;
        // A negative rank means the score does not qualify, and nothing is written.
        if ((n = scoreStore.findRank(this.getSession().counts[this.getSession().userSide], false)) >= 0) {
            scoreStore.saveEntry(n, string, this.getSession().counts[this.getSession().userSide]);
            // Re-reads and sorts the table after the write, so the names reflect the new entry.
            this.getState().scoreLines = scoreStore.sortEntries(scoreStore.readEntries(), true);
            saved = true;
        }
        scoreStore.close();
        return saved;
    }

    private static boolean canPass() {
        boolean bl = false;
        return bl;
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
    private boolean isOutOfBounds(int n, int n2) {
        if (n < this.getState().size && n >= 0 && n2 < this.getState().size && n2 >= 0) {
            return false;
        }
        return true;
    }

    /**
     * Passes the turn to the other player if that player has a legal move. Otherwise the turn
     * stays with the same player, if they can still move. Returns false only when neither side can
     * move. In that case current is left as it was on entry, and validMoves is null.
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
     * Places a disc for current at (n, n2), flips the captured lines and updates the counts.
     * Legality is not checked here; isLegal does that. Returns true only when more than 3 discs
     * were flipped.
     */
    public final boolean play(int n, int n2) {
        this.getState().getBoard()[n][n2] = this.getSession().sideToMove;
        // The bounding box limits the search in computeValidMoves, so it must grow with every
        // placed disc. Columns (n2) update X and rows (n) update Y.
        if (this.getState().maxX < n2) {
            this.getState().maxX = n2;
        }
        if (this.getState().minX > n2) {
            this.getState().minX = n2;
        }
        if (this.getState().maxY < n) {
            this.getState().maxY = n;
        }
        if (this.getState().minY > n) {
            this.getState().minY = n;
        }
        int n3 = 0;
        int n4 = 0;
        final int n5 = this.getSession().sideToMove ^ 1;
        final boolean canPass = canPass();
        n4 += n3 + (this.flipDirection(n, n2, 0, -1) + this.flipDirection(n, n2, 0, 1)) + (this.flipDirection(n, n2, -1, -1) + this.flipDirection(n, n2, 1, 1)) + (this.flipDirection(n, n2, -1, 1) + this.flipDirection(n, n2, 1, -1)) + (this.flipDirection(n, n2, -1, 0) + this.flipDirection(n, n2, 1, 0));
        this.getState().moveTotal = this.getState().moveTotal + 1;
        // Flipping 3 discs gives the mover 4 more (the flipped ones plus the new disc) and the
        // opponent 3 fewer, so the combined total grows by 1 per move.
        this.getSession().counts[this.getSession().sideToMove] += n4 + 1;
        this.getSession().counts[n5] -= n4;
        if (n4 > 3) {
            return true;
        }
        if (canPass) {
            this.getState().gameOver = canPass;
        }
        return false;
    }

    /**
     * Clears the board and sets up the four centre discs. With size 8, n is 4, so rows and columns
     * 3 and 4 hold the discs. Each colour sits on one diagonal of that square.
     */
    public final void reset() {
        this.getState().reset();
        this.getSession().resetPartial();
        final int n = this.getState().size / 2;
        // The bounding box starts as exactly the centre 2x2 square.
        this.getState().minX = n - 1;
        this.getState().minY = this.getState().minX;
        this.getState().maxY = n;
        this.getState().maxX = n;
        for (byte b = 0; b < this.getState().size; ++b) {
            for (byte b2 = 0; b2 < this.getState().size; ++b2) {
                // Empties every cell except the central four, which are set explicitly below.
                if ((b - n != -1 && b - n != 0) || (b2 - n != -1 && b2 - n != 0)) {
                    this.getState().getBoard()[b][b2] = -1;
                }
            }
        }
        this.getState().getBoard()[n - 1][n - 1] = 1;
        this.getState().getBoard()[n][n - 1] = 0;
        this.getState().getBoard()[n - 1][n] = 0;
        this.getState().getBoard()[n][n] = 1;
        this.getSession().counts[0] = 2;
        this.getSession().counts[1] = 2;
        GameConstants.cursor.setPosition(n - 1, n - 2);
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
     * the player's side (not current) would flip more than 3 discs.
     */
    public final void findHintCells() {
        int n = 0;
        Point point = this.getState().validMoves;
        this.getState().getCandidates().removeAllElements();
        for (; point != null; point = point.next) {
            if (this.getState().getBoard()[point.row][point.col] > -1) {
                continue;
            }
            if ((n = this.countFlips(point.row, point.col, -1, -1, this.getSession().userSide) + this.countFlips(point.row, point.col, 1, -1, this.getSession().userSide) + this.countFlips(point.row, point.col, 0, -1, this.getSession().userSide) + this.countFlips(point.row, point.col, 1, 0, this.getSession().userSide) + this.countFlips(point.row, point.col, -1, 0, this.getSession().userSide) + this.countFlips(point.row, point.col, 0, 1, this.getSession().userSide) + this.countFlips(point.row, point.col, -1, 1, this.getSession().userSide) + this.countFlips(point.row, point.col, 1, 1, this.getSession().userSide)) <= 3) {
                continue;
            }
            this.getState().getCandidates().addElement(point);
        }
    }

    /**
     * Builds a row-major linked list of every cell where current can flip at least one disc, and
     * stores its head in validMoves. The head is null when there is no legal move.
     */
    private void computeValidMoves() {
        // tail and head of the linked list of valid moves
        Point point = null;
        Point point2 = null;
        // A legal move must be adjacent to an existing disc, so the scan covers the bounding box
        // widened by one cell and clamped to the board. With minY = 3, the scan starts at row 2;
        // with minY = 0, it stays at 0.
        final byte b = (byte)((this.getState().minY == 0) ? 0 : (this.getState().minY - 1));
        final byte b2 = (byte)((this.getState().minX == 0) ? 0 : (this.getState().minX - 1));
        final byte b3 = (byte)((this.getState().maxY == this.getState().size - 1) ? (this.getState().size - 1) : (this.getState().maxY + 1));
        final byte b4 = (byte)((this.getState().maxX == this.getState().size - 1) ? (this.getState().size - 1) : (this.getState().maxX + 1));
        int n = 0;
        for (byte b6, b5 = b; b5 <= b3; ++b5) {
            for (b6 = b2; b6 <= b4; ++b6) {
                if (this.getState().getBoard()[b5][b6] == -1) {
                    if ((n = this.countFlips(b5, b6, -1, -1, this.getSession().sideToMove) + this.countFlips(b5, b6, 1, -1, this.getSession().sideToMove) + this.countFlips(b5, b6, 0, -1, this.getSession().sideToMove) + this.countFlips(b5, b6, 1, 0, this.getSession().sideToMove) + this.countFlips(b5, b6, -1, 0, this.getSession().sideToMove) + this.countFlips(b5, b6, 0, 1, this.getSession().sideToMove) + this.countFlips(b5, b6, -1, 1, this.getSession().sideToMove) + this.countFlips(b5, b6, 1, 1, this.getSession().sideToMove)) > 0) {
                        final Point point3 = new Point(b5, b6);
                        // The first move found becomes both head and tail.
                        if (point2 == null) {
                            point = point2 = point3;
                        }
                        else {
                            point.next = point3;
                            point = point.next;
                        }
                    }
                }
            }
        }
        this.getState().validMoves = point2;
    }

    /**
     * Counts the opponent discs that a disc of colour b at (n, n2) would capture in direction (n3,
     * n4). The run counts only if it ends on a disc of colour b. Reaching an empty cell or the
     * board edge first gives 0. The board is not modified.
     */
    private int countFlips(final int n, final int n2, final int n3, final int n4, final byte b) {
        int n5 = 0;
        int n6 = n + n3;
        int n7;
        for (n7 = n2 + n4; !this.isOutOfBounds(n6, n7); n6 += n3, n7 += n4) {
            if (this.getState().getBoard()[n6][n7] == -1) {
                return 0;
            }
            if (b != this.getState().getBoard()[n6][n7]) {
                ++n5;
            }
            else {
                if (b != this.getState().getBoard()[n6][n7]) {
                    continue;
                }
                if (n5 != 0) {
                    return n5;
                }
                return 0;
            }
        }
        return 0;
    }

    /**
     * Same walk as countFlips, but for current, and it flips the captured run. Returns the number
     * of discs flipped.
     */
    private int flipDirection(final int n, final int n2, final int n3, final int n4) {
        int n5 = 0;
        int n6 = n + n3;
        int n7 = n2 + n4;
        while (!this.isOutOfBounds(n6, n7)) {
            if (this.getState().getBoard()[n6][n7] == -1) {
                return 0;
            }
            if (this.getState().getBoard()[n6][n7] == this.getSession().sideToMove) {
                if (n5 != 0) {
                    // Walks back toward the origin, recolouring each cell; the last write lands on
                    // the origin itself.
                    while (n6 != n || n7 != n2) {
                        n7 -= n4;
                        n6 -= n3;
                        this.getState().getBoard()[n6][n7] = this.getSession().sideToMove;
                    }
                    return n5;
                }
                return 0;
            }
            if (this.getState().getBoard()[n6][n7] != this.getSession().sideToMove) {
                ++n5;
                n7 += n4;
                n6 += n3;
            }
        }
        return 0;
    }

    /**
     * Occupied cells are never selectable. Stops at the first of the eight directions, (0, 0)
     * excluded, that would capture a disc for current.
     */
    public final boolean isLegal(final int n, final int n2) {
        if (this.getState().getBoard()[n][n2] != -1) {
            return false;
        }
        for (int i = -1; i < 2; ++i) {
            for (int j = -1; j < 2; ++j) {
                if ((i != 0 || j != 0) && this.countFlips(n, n2, i, j, this.getSession().sideToMove) > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
