package unnamed;

public final class OthelloGame extends PlayScreen {

    /**
     * Saves the current side's score to the score table for this board size, if it ranks. Returns
     * true only when an entry was written. The table is closed whether or not an entry was saved.
     */
    public final boolean hasSolution() {
        boolean saved = false;
        ScoreStore scoreStore = new ScoreStore();
        scoreStore.open("OTHELLO_" + this.getModel().size);
        String string = "";
        for (int i2 = 0; i2 < this.getUser().getBoard()[this.getUser().turn].length; ++i2) {
            // Each grid value becomes one letter by adding 65, so 0 gives 'A' and 2 gives 'C'; {0,
            // 2, 25} gives "ACZ".
            string = String.valueOf(string) + (char)(this.getUser().getBoard()[this.getUser().turn][i2] + 65);
        }
        int n;
        // A negative rank means the score does not qualify, and nothing is written.
        if ((n = scoreStore.findRank(this.getUser().counts[this.getUser().turn], false)) >= 0) {
            scoreStore.saveEntry(n, string, this.getUser().counts[this.getUser().turn]);
            // Re-reads and sorts the table after the write, so the names reflect the new entry.
            this.getModel().names = scoreStore.sortEntries(scoreStore.readEntries(), true);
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
        if (this.getUser().counts[this.getUser().turn] > this.getUser().counts[this.getUser().turn ^ 1]) {
            this.getUser().label = "1";
            System.out.println("Game*******************Win");
            return;
        }
        this.getUser().label = "2";
        System.out.println("Game*******************Lose");
    }

    /**
     * The game ends when every cell is filled (64 moves on an 8x8 board) or when the current
     * player owns every disc placed so far.
     */
    public final boolean isFinished() {
        boolean result = false;
        if (this.getModel().moveTotal == this.getModel().size * this.getModel().size) {
            result = true;
        }
        if (this.getUser().counts[this.getUser().phase] == this.getModel().moveTotal) {
            result = true;
        }
        return result;
    }

    /**
     * Valid coordinates run from 0 to size - 1 on both axes.
     */
    private boolean isOutOfBounds(int n, int n2) {
        if (n < this.getModel().size && n >= 0 && n2 < this.getModel().size && n2 >= 0) {
            return false;
        }
        return true;
    }

    /**
     * Passes the turn to the other player if that player has a legal move. Otherwise the turn
     * stays with the same player, if they can still move. Returns false only when neither side can
     * move. In that case current is left as it was on entry, and cursorPos is null.
     */
    public final boolean canContinue() {
        this.getUser().phase = (byte)(this.getUser().phase ^ 1);
        this.computeValidMoves();
        if (this.getModel().cursorPos == null) {
            this.getUser().phase = (byte)(this.getUser().phase ^ 1);
            this.computeValidMoves();
            if (this.getModel().cursorPos == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Places a disc for current at (n, n2), flips the captured lines and updates the counts.
     * Legality is not checked here; canSelect does that. Returns true only when more than 3 discs
     * were flipped.
     */
    public final boolean canMove(int n, int n2) {
        this.getModel().getBoard()[n][n2] = this.getUser().phase;
        // The bounding box limits the search in computeValidMoves, so it must grow with every
        // placed disc. Columns (n2) update X and rows (n) update Y.
        if (this.getModel().maxX < n2) {
            this.getModel().maxX = n2;
        }
        if (this.getModel().minX > n2) {
            this.getModel().minX = n2;
        }
        if (this.getModel().maxY < n) {
            this.getModel().maxY = n;
        }
        if (this.getModel().minY > n) {
            this.getModel().minY = n;
        }
        int n3 = 0;
        int n4 = 0;
        final int n5 = this.getUser().phase ^ 1;
        final boolean canPass = canPass();
        n4 += n3 + (this.flipDirection(n, n2, 0, -1) + this.flipDirection(n, n2, 0, 1)) + (this.flipDirection(n, n2, -1, -1) + this.flipDirection(n, n2, 1, 1)) + (this.flipDirection(n, n2, -1, 1) + this.flipDirection(n, n2, 1, -1)) + (this.flipDirection(n, n2, -1, 0) + this.flipDirection(n, n2, 1, 0));
        this.getModel().moveTotal = this.getModel().moveTotal + 1;
        // Flipping 3 discs gives the mover 4 more (the flipped ones plus the new disc) and the
        // opponent 3 fewer, so the combined total grows by 1 per move.
        this.getUser().counts[this.getUser().phase] += n4 + 1;
        this.getUser().counts[n5] -= n4;
        if (n4 > 3) {
            return true;
        }
        if (canPass) {
            this.getModel().gameOver = canPass;
        }
        return false;
    }

    /**
     * Clears the board and sets up the four centre discs. With size 8, n is 4, so rows and columns
     * 3 and 4 hold the discs. Each colour sits on one diagonal of that square.
     */
    public final void reset() {
        this.getModel().reset();
        this.getUser().resetPartial();
        final int n = this.getModel().size / 2;
        // The bounding box starts as exactly the centre 2x2 square.
        this.getModel().minX = n - 1;
        this.getModel().minY = this.getModel().minX;
        this.getModel().maxY = n;
        this.getModel().maxX = n;
        for (byte b = 0; b < this.getModel().size; ++b) {
            for (byte b2 = 0; b2 < this.getModel().size; ++b2) {
                // Empties every cell except the central four, which are set explicitly below.
                if ((b - n != -1 && b - n != 0) || (b2 - n != -1 && b2 - n != 0)) {
                    this.getModel().getBoard()[b][b2] = -1;
                }
            }
        }
        this.getModel().getBoard()[n - 1][n - 1] = 1;
        this.getModel().getBoard()[n][n - 1] = 0;
        this.getModel().getBoard()[n - 1][n] = 0;
        this.getModel().getBoard()[n][n] = 1;
        this.getUser().counts[0] = 2;
        this.getUser().counts[1] = 2;
        GameConstants.sheet.setPosition(n - 1, n - 2);
        // The four starting discs count as moves, so moveTotal reaches size * size only when the
        // board is full.
        this.getModel().moveTotal = 4;
        this.chooser = new ComputerPlayer();
        // The computer plays the opposite side to the player.
        this.chooser.update((byte)(this.getUser().turn ^ 1), this.getUser().mode, this.getModel().size);
        // Must come last, because it reads the board and the bounding box set above.
        this.computeValidMoves();
    }

    /**
     * Rebuilds the candidates from the current valid-move list. It keeps only empty cells where
     * the player's side (not current) would flip more than 3 discs.
     */
    public final void prepareBoard() {
        int n = 0;
        Point point = this.getModel().cursorPos;
        this.getModel().getCandidates().removeAllElements();
        for (; point != null; point = point.next) {
            if (this.getModel().getBoard()[point.row][point.col] > -1) {
                continue;
            }
            if ((n = this.countFlips(point.row, point.col, -1, -1, this.getUser().turn) + this.countFlips(point.row, point.col, 1, -1, this.getUser().turn) + this.countFlips(point.row, point.col, 0, -1, this.getUser().turn) + this.countFlips(point.row, point.col, 1, 0, this.getUser().turn) + this.countFlips(point.row, point.col, -1, 0, this.getUser().turn) + this.countFlips(point.row, point.col, 0, 1, this.getUser().turn) + this.countFlips(point.row, point.col, -1, 1, this.getUser().turn) + this.countFlips(point.row, point.col, 1, 1, this.getUser().turn)) <= 3) {
                continue;
            }
            this.getModel().getCandidates().addElement(point);
        }
    }

    /**
     * Builds a row-major linked list of every cell where current can flip at least one disc, and
     * stores its head in cursorPos. The head is null when there is no legal move.
     */
    private void computeValidMoves() {
        // tail and head of the linked list of valid moves
        Point point = null;
        Point point2 = null;
        // A legal move must be adjacent to an existing disc, so the scan covers the bounding box
        // widened by one cell and clamped to the board. With minY = 3, the scan starts at row 2;
        // with minY = 0, it stays at 0.
        final byte b = (byte)((this.getModel().minY == 0) ? 0 : (this.getModel().minY - 1));
        final byte b2 = (byte)((this.getModel().minX == 0) ? 0 : (this.getModel().minX - 1));
        final byte b3 = (byte)((this.getModel().maxY == this.getModel().size - 1) ? (this.getModel().size - 1) : (this.getModel().maxY + 1));
        final byte b4 = (byte)((this.getModel().maxX == this.getModel().size - 1) ? (this.getModel().size - 1) : (this.getModel().maxX + 1));
        int n = 0;
        for (byte b6, b5 = b; b5 <= b3; ++b5) {
            for (b6 = b2; b6 <= b4; ++b6) {
                if (this.getModel().getBoard()[b5][b6] == -1) {
                    if ((n = this.countFlips(b5, b6, -1, -1, this.getUser().phase) + this.countFlips(b5, b6, 1, -1, this.getUser().phase) + this.countFlips(b5, b6, 0, -1, this.getUser().phase) + this.countFlips(b5, b6, 1, 0, this.getUser().phase) + this.countFlips(b5, b6, -1, 0, this.getUser().phase) + this.countFlips(b5, b6, 0, 1, this.getUser().phase) + this.countFlips(b5, b6, -1, 1, this.getUser().phase) + this.countFlips(b5, b6, 1, 1, this.getUser().phase)) > 0) {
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
        this.getModel().cursorPos = point2;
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
            if (this.getModel().getBoard()[n6][n7] == -1) {
                return 0;
            }
            if (b != this.getModel().getBoard()[n6][n7]) {
                ++n5;
            }
            else {
                if (b != this.getModel().getBoard()[n6][n7]) {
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
            if (this.getModel().getBoard()[n6][n7] == -1) {
                return 0;
            }
            if (this.getModel().getBoard()[n6][n7] == this.getUser().phase) {
                if (n5 != 0) {
                    // Walks back toward the origin, recolouring each cell; the last write lands on
                    // the origin itself.
                    while (n6 != n || n7 != n2) {
                        n7 -= n4;
                        n6 -= n3;
                        this.getModel().getBoard()[n6][n7] = this.getUser().phase;
                    }
                    return n5;
                }
                return 0;
            }
            if (this.getModel().getBoard()[n6][n7] != this.getUser().phase) {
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
    public final boolean canSelect(final int n, final int n2) {
        if (this.getModel().getBoard()[n][n2] != -1) {
            return false;
        }
        for (int i = -1; i < 2; ++i) {
            for (int j = -1; j < 2; ++j) {
                if ((i != 0 || j != 0) && this.countFlips(n, n2, i, j, this.getUser().phase) > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
