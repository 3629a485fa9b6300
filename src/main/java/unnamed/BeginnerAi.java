/*
 * Picks the computer's move by scoring every empty cell. findBestMove asks evaluateScore for each
 * cell. evaluateScore reads runs from the inherited scanLines and asks checkThreat how the
 * opponent would fare on the same cell. It returns either a negative code for a forced move or the
 * longest run found. findBestMove keeps the lowest negative code, or if there is none the highest
 * positive score, then picks one of the tied cells with randomInt. legalMoves and deadFourMoves
 * are cleared at the start of each findBestMove, and evaluateScore fills deadFourMoves as a side
 * effect. pickOpening chooses an early reply from the stones around the centre.
 */
package unnamed;

public final class BeginnerAi extends AbstractAi
{
    public BeginnerAi() {
        System.out.println("五子棋入門區");
    }

    /**
     * Each row of the scanLines result holds two entries, and an entry of -99 is left out of the
     * length. For example, entries -2 and -1 give length 3 with both negative and count as a live
     * four, while 2 and -1 give a dead four. A run longer than 3 returns -8 at once, before
     * checkThreat runs or deadFourMoves is touched. Otherwise the opponent's -7 code is tried
     * first, then the live-four counts, then the opponent's -3 code, then the best length.
     */
    private int evaluateScore(final byte row, final byte col, final byte side) {
        final byte[][] lines = scanLines(row, col, side);
        int liveFours = 0;
        int deadFours = 0;
        int best = 0;
        int length = 0;
        for (int i = 0; i < lines.length; ++i) {
            // A row with both entries -99 contributes nothing.
            if (lines[i][0] != -99 || lines[i][1] != -99) {
                if (lines[i][0] == -99) {
                    length = Math.abs(lines[i][1]);
                }
                else if (lines[i][1] == -99) {
                    length = Math.abs(lines[i][0]);
                }
                else {
                    length = Math.abs(lines[i][0]) + Math.abs(lines[i][1]);
                }
                if (best < length) {
                    best = length;
                }
                // best keeps the maximum seen so far, so as soon as any row exceeds 3 the method
                // returns here.
                if (best > 3 || lines[i][0] > 3 || lines[i][1] > 3) {
                    System.out.println("連五==" + length);
                    return -8;
                }
                if (length != 3) {
                    continue;
                }
                // -99 is also below zero, so a row of -99 and -3 counts as a live four and a row
                // of -99 and 3 as a dead four.
                if (lines[i][0] < 0 && lines[i][1] < 0) {
                    ++liveFours;
                }
                else {
                    if (lines[i][0] >= 0 && lines[i][1] >= 0) {
                        continue;
                    }
                    ++deadFours;
                }
            }
        }
        // The opponent is side ^ 1, so sides are 0 and 1, and checkThreat scores this same empty
        // cell as if the opponent played there.
        final byte threat = this.checkThreat(row, col, (byte) (side ^ 1));
        // The cell is recorded even when a higher-priority result is returned below; findBestMove
        // reads this list only when the best score is -3.
        if (deadFours > 0) {
            final byte[] array = new byte[2];
            array[0] = row;
            array[1] = col;
            this.deadFourMoves.addElement(array);
        }
        int result;
        // For example, liveFours 1 together with threat -3 gives -5, because the live-four test
        // comes first.
        if (threat == -7) {
            result = -7;
            System.out.println("堵五");
        }
        else if (liveFours > 1) {
            System.out.println("雙活四" + row + "*" + col);
            result = -6;
        }
        else if (liveFours > 0) {
            System.out.println("活四" + row + "*" + col);
            result = -5;
        }
        else if (threat == -3) {
            System.out.println("防堵對方活四|死四活三|雙活三" + row + "*" + col);
            result = -3;
        }
        else {
            result = best;
        }
        return result;
    }

    /**
     * Runs the same row scan as evaluateScore for the given side, and also counts rows of length 2
     * with both entries negative as live threes. It returns -7 for any run longer than 3. It
     * returns -3 for a live four, for a dead four with a live three, or for two live threes, and 0
     * otherwise. Unlike evaluateScore it records no cells.
     */
    private byte checkThreat(final byte row, final byte col, final byte side) {
        final byte[][] lines = scanLines(row, col, side);
        int liveFours = 0;
        int liveThrees = 0;
        int deadFours = 0;
        int best = 0;
        int length = 0;
        for (int i = 0; i < lines.length; ++i) {
            if (lines[i][0] != -99 || lines[i][1] != -99) {
                if (lines[i][0] == -99) {
                    length = Math.abs(lines[i][1]);
                }
                else if (lines[i][1] == -99) {
                    length = Math.abs(lines[i][0]);
                }
                else {
                    length = Math.abs(lines[i][0]) + Math.abs(lines[i][1]);
                }
                if (best < length) {
                    best = length;
                }
                if (best > 3 || lines[i][0] > 3 || lines[i][1] > 3) {
                    return -7;
                }
                if (length == 3) {
                    if (lines[i][0] < 0 && lines[i][1] < 0) {
                        ++liveFours;
                    }
                    else if (lines[i][0] < 0 || lines[i][1] < 0) {
                        ++deadFours;
                    }
                }
                else if (length == 2 && lines[i][0] < 0 && lines[i][1] < 0) {
                    ++liveThrees;
                }
            }
        }
        byte result;
        if (liveFours > 0) {
            System.out.println("對方活四" + row + "*" + col);
            result = -3;
        }
        else if (deadFours > 0 && liveThrees > 0) {
            System.out.println("對方死四活三" + row + "*" + col);
            result = -3;
        }
        else if (liveThrees > 1) {
            System.out.println("對方雙活三" + row + "*" + col);
            result = -3;
        }
        else {
            result = 0;
        }
        return result;
    }

    public final byte[] findBestMove() {
        this.legalMoves.removeAllElements();
        this.deadFourMoves.removeAllElements();
        // best starts at 0, so a score of 0 is never kept, and a positive score can only win while
        // no negative score has been seen (best > -1). For example, cells scoring 2, 3, -5 and 3
        // in scan order leave best at -5 with one candidate, because the last 3 is skipped.
        int best = 0;
        for (byte row = 0; row < this.boardSize; ++row) {
            for (byte col = 0; col < this.boardSize; ++col) {
                // -1 marks an empty cell.
                if (this.board[row][col] == -1) {
                    final int score;
                    // Negative scores are forced moves; lower means more urgent.
                    if ((score = this.evaluateScore(row, col, this.player)) < 0) {
                        // A lower code discards earlier ties; positive candidates found earlier
                        // are dropped the same way, because best was positive then.
                        if (best > score) {
                            best = score;
                            this.legalMoves.removeAllElements();
                        }
                        if (best == score) {
                            final byte[] move = new byte[2];
                            move[0] = row;
                            move[1] = col;
                            this.legalMoves.addElement(move);
                        }
                    }
                    else if (score > 0 && best > -1) {
                        System.out.println("value=" + score);
                        if (best < score) {
                            this.legalMoves.removeAllElements();
                            best = score;
                        }
                        if (best == score) {
                            final byte[] move = new byte[2];
                            move[0] = row;
                            move[1] = col;
                            this.legalMoves.addElement(move);
                        }
                    }
                }
            }
        }
        System.out.println("type==" + best);
        // deadFourMoves holds every dead-four cell seen in this scan, not only cells that tied at
        // -3.
        if (best == -3 && !this.deadFourMoves.isEmpty()) {
            System.out.println("result==死四");
            return (byte[]) this.deadFourMoves.elementAt(this.randomInt(this.deadFourMoves.size()));
        }
        // legalMoves is empty only when every empty cell scored 0 or no empty cell exists.
        if (!this.legalMoves.isEmpty()) {
            System.out.println("result==" + best);
            return (byte[]) this.legalMoves.elementAt(this.randomInt(this.legalMoves.size()));
        }
        System.out.println("get Roandom pos");
        return super.randomLegalMove();
    }

    /**
     * Targets are encoded as row * boardSize + col. With the own stone on the centre, an opponent
     * on a side neighbour yields two cells two rows and two columns away on the far side, and a
     * diagonal neighbour yields the one opposite diagonal cell two steps out. On a 15 board the
     * centre is 7, so an opponent at row 7, col 6 gives rows 9 and 5 at col 9, encoded as 144 and
     * 84. Returns -1 when the own stone is on none of the three checked cells.
     */
    public final int pickOpening() {
        final int center = this.boardSize / 2;
        int result = -1;
        final int opponent = this.player ^ 1;
        int[] targets = null;
        if (this.board[center][center] == this.player) {
            if (this.board[center][center - 1] == opponent) {
                targets = new int[2];
                targets[0] = (center + 2) * this.boardSize + center + 2;
                targets[1] = (center - 2) * this.boardSize + center + 2;
            }
            else if (this.board[center][center + 1] == opponent) {
                targets = new int[2];
                targets[0] = (center + 2) * this.boardSize + center - 2;
                targets[1] = (center - 2) * this.boardSize + center - 2;
            }
            else if (this.board[center - 1][center] == opponent) {
                targets = new int[2];
                targets[0] = (center + 2) * this.boardSize + center + 2;
                targets[1] = (center + 2) * this.boardSize + center - 2;
            }
            else if (this.board[center + 1][center] == opponent) {
                targets = new int[2];
                targets[0] = (center - 2) * this.boardSize + center - 2;
                targets[1] = (center - 2) * this.boardSize + center + 2;
            }
            else if (this.board[center - 1][center - 1] == opponent) {
                targets = new int[1];
                targets[0] = (center + 2) * this.boardSize + center + 2;
            }
            else if (this.board[center - 1][center + 1] == opponent) {
                targets = new int[1];
                targets[0] = (center + 2) * this.boardSize + center - 2;
            }
            else if (this.board[center + 1][center + 1] == opponent) {
                targets = new int[1];
                targets[0] = (center - 2) * this.boardSize + center - 2;
            }
            else if (this.board[center + 1][center - 1] == opponent) {
                targets = new int[1];
                targets[0] = (center - 2) * this.boardSize + center + 2;
            }
            // targets stays null when no neighbour holds an opponent stone, and null is passed to
            // chooseMove.
            result = this.chooseMove(targets, center, center);
        }
        else if (this.board[center][center - 1] == this.player) {
            result = this.chooseMove(null, center, center - 1);
        }
        else if (this.board[center][center + 1] == this.player) {
            result = this.chooseMove(null, center, center + 1);
        }
        return result;
    }

    public final void updateCandidates() {
    }
}
