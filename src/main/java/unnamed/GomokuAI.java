/*
 * Picks five-in-a-row moves on a square board where -1 marks an empty cell and the opponent of
 * player is player ^ 1. findBestMove rates each empty cell with scoreMove, which reads the cell's
 * lines from scanLines and asks checkCounterThreat how the same cell looks for the opponent. Only
 * top-ranked cells stay in legalMoves, and dead-four cells gathered in deadFourMoves may be
 * returned instead. pickOpening (through chooseMove) and updateCandidates match fixed stone
 * patterns around the center and produce cells encoded as row * boardSize + col.
 */
package unnamed;

public final class GomokuAI extends AbstractAi {

    public GomokuAI() {
        System.out.println("五子棋專家區");
    }

    /**
     * Turns the side values from scanLines into one code for player placing at (row, col). Each
     * line gives two side values: -99 drops a side, otherwise run adds their absolute values. A
     * side below zero is what lets a run of 3 count as liveFours or deadFours and a run of 2 as
     * openThrees. From strongest, the codes are: -8 for a run above 3, -7 for the opponent's -7 at
     * this cell, -6 for two live fours, -5 for one, -4 for a dead four with an open three, -3 for
     * the opponent's -3 and -2 for two open threes. Otherwise the result is the longest run, 0 to
     * 3.
     */
    private int scoreMove(byte row, byte col, byte player) {
        byte[][] lines = scanLines(row, col, player);
        int liveFours = 0;
        int openThrees = 0;
        int deadFours = 0;
        int maxRun = 0;

        int run = 0;
        for (int idx = 0; idx < lines.length; ++idx) {
            // A line with both sides -99 is skipped and leaves maxRun untouched.
            if (lines[idx][0] == -99 && lines[idx][1] == -99) continue;
            if (lines[idx][0] == -99) {
                run = Math.abs(lines[idx][1]);
            } else if (lines[idx][1] == -99) {
                run = Math.abs(lines[idx][0]);
            } else {
                // Example: sides -1 and 2 give run 3 with only one side negative, so it counts as
                // a dead four. Sides -1 and -2 give run 3 with both negative, which is a live
                // four.
                run = Math.abs(lines[idx][0]) + Math.abs(lines[idx][1]);
            }
            if (maxRun < run) maxRun = run;
            // Checked before the counters and before deadFourMoves is touched, so -8 outranks every
            // other result.
            if (maxRun > 3 || lines[idx][0] > 3 || lines[idx][1] > 3) {
                System.out.println("連五==" + run);
                return -8;
            }
            // A run of 3 with neither side negative is counted nowhere. A run of 2 counts only
            // when both sides are negative.
            if (run == 3) {
                if (lines[idx][0] < 0 && lines[idx][1] < 0) {
                    ++liveFours;
                } else if (lines[idx][0] < 0 || lines[idx][1] < 0) {
                    ++deadFours;
                }
            } else if (run == 2) {
                if (lines[idx][0] < 0 && lines[idx][1] < 0) {
                    ++openThrees;
                }
            }
        }

        // The opponent is rated at the same empty cell, so its -7 outranks every own code except
        // -8, which has already returned.
        byte counter = checkCounterThreat(row, col, (byte) (player ^ 1));
        // The cell is recorded whatever code this call ends up returning, one entry per call.
        // findBestMove clears the list before each scan.
        if (deadFours > 0) {
            byte[] entry = new byte[]{row, col};
            deadFourMoves.addElement(entry);
        }
        if (counter == -7) {
            maxRun = -7;
            System.out.println("堵五");
        } else if (liveFours > 1) {
            System.out.println("雙活四" + row + "*" + col);
            maxRun = -6;
        } else if (liveFours > 0) {
            System.out.println("活四" + row + "*" + col);
            maxRun = -5;
        } else if (deadFours > 0 && openThrees > 0) {
            System.out.println("死四活三" + row + "*" + col);
            maxRun = -4;
        } else if (counter == -3) {
            System.out.println("防堵對方活四|死四活三|雙活三" + row + "*" + col);
            maxRun = -3;
        } else if (openThrees > 1) {
            System.out.println("雙活三" + row + "*" + col);
            maxRun = -2;
        }
        // If no branch was taken, maxRun is the longest run, which findBestMove reads as a
        // positive score, or 0, which it ignores.
        return maxRun;
    }

    /**
     * Same scan as scoreMove for the given player. Returns -7 on a run above 3. Returns -3 when
     * liveFours > 0, deadFours comes with openTwos, or openTwos > 1, else 0. Unlike scoreMove it
     * never writes deadFourMoves.
     */
    private byte checkCounterThreat(byte row, byte col, byte player) {
        byte[][] lines = this.scanLines(row, col, player);
        int liveFours = 0;
        int openThrees = 0;
        int deadFours = 0;
        int maxRun = 0;

        int run = 0;
        for (int idx = 0; idx < lines.length; ++idx) {
            if (lines[idx][0] == -99 && lines[idx][1] == -99) continue;
            if (lines[idx][0] == -99) {
                run = Math.abs(lines[idx][1]);
            } else if (lines[idx][1] == -99) {
                run = Math.abs(lines[idx][0]);
            } else {
                run = Math.abs(lines[idx][0]) + Math.abs(lines[idx][1]);
            }
            if (maxRun < run) maxRun = run;
            if (maxRun > 3 || lines[idx][0] > 3 || lines[idx][1] > 3) return -7;
            if (run == 3) {
                if (lines[idx][0] < 0 && lines[idx][1] < 0) {
                    ++liveFours;
                } else if (lines[idx][0] < 0 || lines[idx][1] < 0) {
                    ++deadFours;
                }
            } else if (run == 2) {
                if (lines[idx][0] < 0 && lines[idx][1] < 0) {
                    ++openThrees;
                }
            }
        }

        // All three checks return -3, so their order only changes which label is printed.
        if (liveFours > 0) {
            System.out.println("對方活四" + row + "*" + col);
            return -3;
        }
        if (deadFours > 0 && openThrees > 0) {
            System.out.println("對方死四活三" + row + "*" + col);
            return -3;
        }
        if (openThrees > 1) {
            System.out.println("對方雙活三" + row + "*" + col);
            return -3;
        }
        return 0;
    }

    /**
     * True when two of player's stones sit on the diagonal corners of one side of the cell and the
     * cell between them on that side is empty. For the left side that means (row-1, col-1) and
     * (row+1, col-1) are taken and (row, col-1) is empty. Left, right, above and below are tried
     * in that order. Each bounds test keeps the indexes of its case inside the board, so an edge
     * cell skips the cases that would step off it.
     */
    private boolean isSandwichTrap(int row, int col) {
        if (row > 0 && row < boardSize - 1 && col > 0
                && board[row - 1][col - 1] == player && board[row + 1][col - 1] == player && board[row][col - 1] == -1) {
            return true;
        }
        if (row > 0 && row < boardSize - 1 && col < boardSize - 1
                && board[row - 1][col + 1] == player && board[row + 1][col + 1] == player && board[row][col + 1] == -1) {
            return true;
        }
        if (col > 0 && col < boardSize - 1 && row > 0
                && board[row - 1][col + 1] == player && board[row - 1][col - 1] == player && board[row - 1][col] == -1) {
            return true;
        }
        if (col > 0 && col < boardSize - 1 && row < boardSize - 1
                && board[row + 1][col + 1] == player && board[row + 1][col - 1] == player && board[row + 1][col] == -1) {
            return true;
        }
        return false;
    }

    /**
     * Scans every empty cell and returns {row, col}, picked at random among ties. Ranking:
     * negative codes from scoreMove come first, more negative first. Then positive runs of 2 and
     * 3, higher first. Then -1, for a score-1 cell that isSandwichTrap flags. Then plain score 1.
     * Cells scoring 0 are never collected, and with nothing collected randomLegalMove is used.
     * Both lists are cleared first because scoreMove appends to deadFourMoves.
     */
    public final byte[] findBestMove() {
        legalMoves.removeAllElements();
        deadFourMoves.removeAllElements();
        int bestCount = 0;
        int bestScore = 0;
        Object pending = null;

        for (byte row = 0; row < boardSize; ++row) {
            for (byte col = 0; col < boardSize; ++col) {
                // Occupied cells are never rated.
                if (this.board[row][col] != -1) continue;
                int score;
                if ((score = this.scoreMove(row, col, this.player)) < 0) {
                    // A lower negative code empties the list and becomes the best, an equal one is
                    // appended, and a higher one is dropped by the continue below. A negative code
                    // also replaces any positive best, since bestScore > score then holds.
                    if (bestScore > score) {
                        bestScore = score;
                        legalMoves.removeAllElements();
                    }
                    if (bestScore != score) continue;
                    pending = new byte[]{row, col};
                    legalMoves.addElement(pending);
                    continue;
                }
                // Positive scores are ignored once the best is -2 or lower. A best of -1 still
                // loses to a run of 2 or 3.
                if (score <= 0 || bestScore <= -2) continue;
                System.out.println("value=" + score);
                // Score 1 is weighed only while the best is -1, 0 or 1. Example: with best 0 and
                // no trap, the best becomes 1, the list is reset and the cell is added. A trap
                // turns the score into -1 and resets the list unless -1 is already the best. With
                // best -1, a plain score-1 cell matches nothing and is not added.
                if (score == 1 && bestScore < 2 && bestScore > -2) {
                    if (this.isSandwichTrap(row, col)) {
                        score = -1;
                        if (bestScore != -1) {
                            legalMoves.removeAllElements();
                            bestScore = -1;
                        }
                    } else if (bestScore == 0) {
                        legalMoves.removeAllElements();
                        bestScore = score;
                    }
                } else if (score > 1 && bestScore < score) {
                    legalMoves.removeAllElements();
                    bestScore = score;
                }
                // One append serves every positive path. The cell goes in only when its possibly
                // rewritten score equals the best.
                if (bestScore == score) {
                    pending = new byte[]{row, col};
                    legalMoves.addElement(pending);
                }
            }
        }
        System.out.println("type==" + bestScore);
        // Blocking the opponent gives way to a dead four when any scanned cell had one, whatever
        // code that cell received.
        if (bestScore == -3 && !deadFourMoves.isEmpty()) {
            System.out.println("result==死四");
            return (byte[]) deadFourMoves.elementAt(super.randomInt(deadFourMoves.size()));
        }
        if (!legalMoves.isEmpty()) {
            System.out.println("result==" + bestScore);
            return (byte[]) legalMoves.elementAt(this.randomInt(legalMoves.size()));
        }
        System.out.println("get Roandom pos");
        // Reached only when nothing was collected, that is, every empty cell scored 0 or no cell
        // is empty.
        return super.randomLegalMove();
    }

    /**
     * Returns an encoded reply cell, or -1. With player at the center it checks the neighbours
     * left, right, up and down, in that order. The first one holding the opponent selects the
     * cells two and one steps past the center on the far side. Example with boardSize 15, mid 7
     * and the opponent at (7, 6): moves are 7*15+9 = 114 and 113, that is (7, 9) and (7, 8). If no
     * neighbour matches, moves stays null and chooseMove searches near the center. Without player
     * at the center, a player stone just left or right of it becomes the anchor.
     */
    public final int pickOpening() {
        int mid = this.boardSize / 2;
        int opp = this.player ^ 1;
        int[] moves = null;
        int result = -1;
        if (this.board[mid][mid] == this.player) {
            if (this.board[mid][mid - 1] == opp) {
                moves = new int[]{(mid * this.boardSize + mid + 2), (mid * this.boardSize + mid + 1)};
            } else if (this.board[mid][mid + 1] == opp) {
                moves = new int[]{(mid * this.boardSize + mid - 2), (mid * this.boardSize + mid - 1)};
            } else if (this.board[mid - 1][mid] == opp) {
                moves = new int[]{((mid + 2) * this.boardSize + mid), ((mid + 1) * this.boardSize + mid)};
            } else if (this.board[mid + 1][mid] == opp) {
                moves = new int[]{((mid - 2) * this.boardSize + mid), ((mid - 1) * this.boardSize + mid)};
            }
            result = this.chooseMove(moves, mid, mid);
        } else if (this.board[mid][mid - 1] == this.player) {
            result = this.chooseMove(null, mid, mid - 1);
        } else if (this.board[mid][mid + 1] == this.player) {
            result = this.chooseMove(null, mid, mid + 1);
        }
        return result;
    }

    // Moves are encoded as row * boardSize + col.
    public final int chooseMove(int[] moves, int row, int col) {
        // With several entries one is picked at random, and if occupied the next entry (wrapping),
        // if that one is empty. A single entry is used only if empty. Otherwise a random cell 1 or
        // 2 steps from (row, col) along its row or column is chosen.
        int result = -1;
        if (moves != null) {
            if (moves.length > 1) {
                int idx = this.randomInt(moves.length);
                // There is only one retry. If the next entry is also taken, result stays -1 and
                // the neighbour search below runs.
                if (this.board[moves[idx] / this.boardSize][moves[idx] % this.boardSize] != -1) {
                    idx = (idx + 1) % moves.length;
                }
                result = this.board[moves[idx] / this.boardSize][moves[idx] % this.boardSize] == -1 ? moves[idx] : -1;
            } else if (this.board[moves[0] / this.boardSize][moves[0] % this.boardSize] == -1) {
                result = moves[0];
            }
        }
        // Each case tries one side and, if occupied, the mirror cell. Indexes reach row±2 and
        // col±2: closer than 2 cells to an edge, or with both cells taken, there is no cell (-1).
        if (result < 0) {
            if (this.isOutside(row - 2, col - 2) || this.isOutside(row + 2, col + 2)) {
                return -1;
            }
            int dir;
            // Cases 0 to 3 look two cells away and cases 4 to 7 one cell away. Example at (7, 7)
            // on a 15 board, case 0: if (7, 9) is empty the result is 114, else it is the mirror
            // (7, 5), 110.
            switch (dir = this.randomInt(8)) {
                case 0: {
                    result = this.board[row][col + 2] == -1 ? row * this.boardSize + col + 2 : row * this.boardSize + col - 2;
                    break;
                }
                case 1: {
                    result = this.board[row][col - 2] == -1 ? row * this.boardSize + col - 2 : row * this.boardSize + col + 2;
                    break;
                }
                case 2: {
                    result = this.board[row - 2][col] == -1 ? (row - 2) * this.boardSize + col : (row + 2) * this.boardSize + col;
                    break;
                }
                case 3: {
                    result = this.board[row + 2][col] == -1 ? (row + 2) * this.boardSize + col : (row - 2) * this.boardSize + col;
                    break;
                }
                case 4: {
                    result = this.board[row][col + 1] == -1 ? row * this.boardSize + col + 1 : row * this.boardSize + col - 1;
                    break;
                }
                case 5: {
                    result = this.board[row][col - 1] == -1 ? row * this.boardSize + col - 1 : row * this.boardSize + col + 1;
                    break;
                }
                case 6: {
                    result = this.board[row - 1][col] == -1 ? (row - 1) * this.boardSize + col : (row + 1) * this.boardSize + col;
                    break;
                }
                default: {
                    result = this.board[row + 1][col] == -1 ? (row + 1) * this.boardSize + col : (row - 1) * this.boardSize + col;
                }
            }
        }
        // result is never negative here, so this read stays on the board. It yields -1 when the
        // mirror cell chosen in the switch is also taken.
        return this.board[result / this.boardSize][result % this.boardSize] == -1 ? result : -1;
    }

    /**
     * Writes two encoded reply cells into candidates when player holds the center, a second player
     * stone lies 2 or 1 cells away along its row or column, and the opponent sits directly behind
     * the center. The second stone is searched in a fixed order: two left, two right, two down,
     * two up, then the same at one cell. Each rule below tests one more cell for the opponent, and
     * the first match writes both entries and returns. Board reads stay within two cells of the
     * center.
     */
    @Override
    public final void updateCandidates() {
        int mid = this.boardSize / 2;
        int opp = this.player ^ 1;
        if (this.board[mid][mid] != this.player) {
            System.out.println("中心點不是自己棋子");
            return;
        }
        int secRow;
        int secCol;
        if (this.board[mid][mid - 2] == this.player) {
            secRow = mid;
            secCol = mid - 2;
        } else if (this.board[mid][mid + 2] == this.player) {
            secRow = mid;
            secCol = mid + 2;
        } else if (this.board[mid + 2][mid] == this.player) {
            secRow = mid + 2;
            secCol = mid;
        } else if (this.board[mid - 2][mid] == this.player) {
            secRow = mid - 2;
            secCol = mid;
        } else if (this.board[mid][mid - 1] == this.player) {
            secRow = mid;
            secCol = mid - 1;
        } else if (this.board[mid][mid + 1] == this.player) {
            secRow = mid;
            secCol = mid + 1;
        } else if (this.board[mid + 1][mid] == this.player) {
            secRow = mid + 1;
            secCol = mid;
        } else if (this.board[mid - 1][mid] == this.player) {
            secRow = mid - 1;
            secCol = mid;
        } else {
            return;
        }
        System.out.println("secRow+secCol=" + secRow + "*" + secCol);
        // Unit step from the center toward the second stone, with one of the two always 0.
        // Example: a second stone at (mid+2, mid) gives dRow 1 and dCol 0.
        int dRow = secRow - mid != 0 ? (secRow - mid) / Math.abs(secRow - mid) : 0;
        int dCol = secCol - mid != 0 ? (secCol - mid) / Math.abs(secCol - mid) : 0;
        // The exact middle cell of a two-cell gap, for example (7 + 9) / 2 = 8. Only the two-cell
        // rules use it.
        int midRow = (secRow + mid) / 2;
        int midCol = (secCol + mid) / 2;
        // The opponent must sit on the cell next to the center, opposite the second stone.
        // Otherwise nothing is written.
        if (this.board[mid - dRow][mid - dCol] != opp) {
            return;
        }
        // The array is created once with both entries -1 and is never reset here, so a call that
        // matches no rule leaves the previous pair in place.
        if (this.candidates == null) {
            this.candidates = new int[2];
            this.candidates[0] = -1;
            this.candidates[1] = -1;
        }
        // For a vertical pair, the rules test cells in the columns beside the center.
        if (secCol == mid) {
            if (Math.abs(secRow - mid) == 2) {
                // Example with boardSize 15, mid 7 and the second stone at (9, 7): an opponent at
                // (5, 6) writes 8*15+6 = 126 and 9*15+6 = 141, that is cells (8, 6) and (9, 6).
                if (this.board[mid - 2 * dRow][mid - 1] == opp) {
                    this.candidates[0] = midRow * this.boardSize + mid - 1;
                    this.candidates[1] = secRow * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[mid - 2 * dRow][mid + 1] == opp) {
                    this.candidates[0] = midRow * this.boardSize + mid + 1;
                    this.candidates[1] = secRow * this.boardSize + mid + 1;
                    return;
                }
                if (this.board[mid - dRow][mid + 1] == opp) {
                    this.candidates[0] = (mid - dRow) * this.boardSize + mid - 1;
                    this.candidates[1] = midRow * this.boardSize + mid + 1;
                    return;
                }
                if (this.board[mid - dRow][mid - 1] == opp) {
                    this.candidates[0] = (mid - dRow) * this.boardSize + mid + 1;
                    this.candidates[1] = midRow * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[mid][mid - 1] == opp) {
                    this.candidates[0] = midRow * this.boardSize + mid - 2;
                    this.candidates[1] = midRow * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[mid][mid + 1] == opp) {
                    this.candidates[0] = midRow * this.boardSize + mid + 2;
                    this.candidates[1] = midRow * this.boardSize + mid + 1;
                    return;
                }
                if (this.board[midRow][mid - 1] == opp) {
                    this.candidates[0] = midRow * this.boardSize + mid + 1;
                    this.candidates[1] = secRow * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[midRow][mid + 1] == opp) {
                    this.candidates[0] = midRow * this.boardSize + mid - 1;
                    this.candidates[1] = secRow * this.boardSize + mid + 1;
                    return;
                }
            } else if (Math.abs(secRow - mid) == 1) {
                // For a one-cell pair, mid + 2 * dRow is the cell just beyond the second stone.
                // Some outputs, such as secRow + 2 * dRow, reach three rows from the center.
                if (this.board[mid - dRow][mid - 1] == opp) {
                    this.candidates[0] = (mid - dRow) * this.boardSize + mid + 1;
                    this.candidates[1] = secRow * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[mid - dRow][mid + 1] == opp) {
                    this.candidates[0] = (mid - dRow) * this.boardSize + mid - 1;
                    this.candidates[1] = secRow * this.boardSize + mid + 1;
                    return;
                }
                if (this.board[mid + 2 * dRow][mid] == opp) {
                    this.candidates[0] = mid * this.boardSize + mid + 1;
                    this.candidates[1] = mid * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[mid][mid - 1] == opp) {
                    this.candidates[0] = secRow * this.boardSize + mid - 2;
                    this.candidates[1] = (secRow + 2 * dRow) * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[mid][mid + 1] == opp) {
                    this.candidates[0] = secRow * this.boardSize + mid + 2;
                    this.candidates[1] = (secRow + 2 * dRow) * this.boardSize + mid + 1;
                    return;
                }
                if (this.board[secRow][mid - 1] == opp) {
                    this.candidates[0] = mid * this.boardSize + mid + 1;
                    this.candidates[1] = (mid + 2 * dRow) * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[secRow][mid + 1] == opp) {
                    this.candidates[0] = mid * this.boardSize + mid - 1;
                    this.candidates[1] = (mid + 2 * dRow) * this.boardSize + mid + 1;
                    return;
                }
                if (this.board[mid][mid - 2] == opp) {
                    this.candidates[0] = mid * this.boardSize + mid + 1;
                    this.candidates[1] = (mid + 2 * dRow) * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[mid][mid + 2] == opp) {
                    this.candidates[0] = mid * this.boardSize + mid - 1;
                    this.candidates[1] = (mid + 2 * dRow) * this.boardSize + mid + 1;
                    return;
                }
                if (this.board[mid + 2 * dRow][mid - 1] == opp) {
                    this.candidates[0] = secRow * this.boardSize + mid + 1;
                    this.candidates[1] = secRow * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[mid + 2 * dRow][mid + 1] == opp) {
                    this.candidates[0] = secRow * this.boardSize + mid - 1;
                    this.candidates[1] = secRow * this.boardSize + mid + 1;
                    return;
                }
                if (this.board[secRow][mid - 2] == opp) {
                    this.candidates[0] = mid * this.boardSize + mid - 1;
                    this.candidates[1] = (mid - dRow) * this.boardSize + mid - 1;
                    return;
                }
                if (this.board[secRow][mid + 2] == opp) {
                    this.candidates[0] = mid * this.boardSize + mid + 1;
                    this.candidates[1] = (mid - dRow) * this.boardSize + mid + 1;
                    return;
                }
            }
        } else if (Math.abs(secCol - mid) == 2) {
            if (this.board[mid - 1][mid - 2 * dCol] == opp) {
                this.candidates[0] = (mid - 1) * this.boardSize + midCol;
                this.candidates[1] = (mid - 1) * this.boardSize + secCol;
                return;
            }
            if (this.board[mid + 1][mid - 2 * dCol] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + midCol;
                this.candidates[1] = (mid + 1) * this.boardSize + secCol;
                return;
            }
            if (this.board[mid - 1][mid - dCol] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + mid - dCol;
                this.candidates[1] = (mid - 1) * this.boardSize + midCol;
                return;
            }
            if (this.board[mid + 1][mid - dCol] == opp) {
                this.candidates[0] = (mid - 1) * this.boardSize + mid - dCol;
                this.candidates[1] = (mid + 1) * this.boardSize + midCol;
                return;
            }
            if (this.board[mid - 1][mid] == opp) {
                this.candidates[0] = (mid - 2) * this.boardSize + midCol;
                this.candidates[1] = (mid - 1) * this.boardSize + midCol;
                return;
            }
            if (this.board[mid + 1][mid] == opp) {
                this.candidates[0] = (mid + 2) * this.boardSize + midCol;
                this.candidates[1] = (mid + 1) * this.boardSize + midCol;
                return;
            }
            if (this.board[mid - 1][midCol] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + midCol;
                this.candidates[1] = (mid - 1) * this.boardSize + secCol;
                return;
            }
            if (this.board[mid + 1][midCol] == opp) {
                this.candidates[0] = (mid - 1) * this.boardSize + midCol;
                this.candidates[1] = (mid + 1) * this.boardSize + secCol;
                return;
            }
        } else if (Math.abs(secCol - mid) == 1) {
            if (this.board[mid - 1][mid - dCol] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + mid - dCol;
                this.candidates[1] = (mid - 1) * this.boardSize + secCol;
                return;
            }
            if (this.board[mid + 1][mid - dCol] == opp) {
                this.candidates[0] = (mid - 1) * this.boardSize + mid - dCol;
                this.candidates[1] = (mid + 1) * this.boardSize + secCol;
                return;
            }
            if (this.board[mid][mid + 2 * dCol] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + mid;
                this.candidates[1] = (mid - 1) * this.boardSize + mid;
                return;
            }
            if (this.board[mid - 1][mid] == opp) {
                this.candidates[0] = (mid - 2) * this.boardSize + secCol;
                this.candidates[1] = (mid - 1) * this.boardSize + mid + 2 * dCol;
                return;
            }
            if (this.board[mid + 1][mid] == opp) {
                this.candidates[0] = (mid + 2) * this.boardSize + secCol;
                this.candidates[1] = (mid + 1) * this.boardSize + mid + 2 * dCol;
                return;
            }
            if (this.board[mid - 1][secCol] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + mid;
                this.candidates[1] = (mid - 1) * this.boardSize + mid + 2 * dCol;
                return;
            }
            if (this.board[mid + 1][secCol] == opp) {
                this.candidates[0] = (mid - 1) * this.boardSize + mid;
                this.candidates[1] = (mid + 1) * this.boardSize + mid + 2 * dCol;
                return;
            }
            if (this.board[mid - 2][mid] == opp) {
                this.candidates[0] = (mid - 1) * this.boardSize + mid + 2 * dCol;
                this.candidates[1] = (mid + 1) * this.boardSize + mid;
                return;
            }
            if (this.board[mid + 2][mid] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + mid + 2 * dCol;
                this.candidates[1] = (mid - 1) * this.boardSize + mid;
                return;
            }
            if (this.board[mid - 1][mid + 2 * dCol] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + secCol;
                this.candidates[1] = (mid - 1) * this.boardSize + secCol;
                return;
            }
            if (this.board[mid + 1][mid + 2 * dCol] == opp) {
                this.candidates[0] = (mid - 1) * this.boardSize + secCol;
                this.candidates[1] = (mid + 1) * this.boardSize + secCol;
                return;
            }
            if (this.board[mid - 2][secCol] == opp) {
                this.candidates[0] = (mid - 1) * this.boardSize + mid;
                this.candidates[1] = (mid - 1) * this.boardSize + mid - dCol;
                return;
            }
            // The last rule needs no return because the method ends after it.
            if (this.board[mid + 2][secCol] == opp) {
                this.candidates[0] = (mid + 1) * this.boardSize + mid;
                this.candidates[1] = (mid + 1) * this.boardSize + mid - dCol;
            }
        }
    }
}
