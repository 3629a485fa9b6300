/*
 * Chooses Gomoku moves from the inherited board, boardSize, player, legalMoves, deadFourMoves and
 * candidates. findBestMove scores every empty cell with scoreMove, which reads the per-direction
 * pairs from scanLines for the mover and asks evaluateDefense to read the same cell for the
 * opponent. Negative scores mark urgent cells and outrank positive ones; tied cells are collected
 * and one is picked at random. pickOpening and updateCandidates are fixed replies for early moves
 * around the centre, encoding a cell as row * boardSize + col.
 */
package unnamed;

public final class GomokuAi extends AbstractAi {
  /**
   * Marks an empty cell; findBestMove scores only cells holding this value.
   */
  private static final byte NONE = -1;

  public GomokuAi() {
    System.out.println("五子棋進階區");
  }

  /**
   * Returns -8 when a line through the cell exceeds length 3, -7 to -3 for forcing own or blocking
   * patterns, otherwise the longest line length 0 to 3. As a side effect it appends the cell to
   * deadFourMoves when a length-3 line has exactly one negative end, unless -8 returned first.
   */
  private int scoreMove(final byte row,final byte col,final byte side) {
    byte[][] lines = scanLines(row, col, side);
    int openFourCount = 0, deadFourCount = 0, openThreeCount = 0, score = 0, length = 0;
    for (int i = 0; i < lines.length; i++) {
      // -99 means that side contributes nothing: a pair of -99 skips the direction, and a single
      // -99 leaves the other side's magnitude alone.
      if (lines[i][0] == -99 && lines[i][1] == -99) {
        continue;
      } else if (lines[i][0] == -99) {
        length = Math.abs(lines[i][1]);
      } else if (lines[i][1] == -99) {
        length = Math.abs(lines[i][0]);
      } else {
        // Example: entries -2 and 1 give length 3 with one negative end, counted in
        // deadFourCount; -2 and -1 give 3 with both negative, counted in openFourCount.
        length = Math.abs(lines[i][0]) + Math.abs(lines[i][1]);
      }
      if (score < length) {
        score = length;
      }
      // score only grows, so once any direction passes 3, or either entry alone exceeds 3, the
      // cell returns -8 before the opponent is checked.
      if (score > 3 || lines[i][0] > 3 || lines[i][1] > 3) {
        return -8;
      }
      if (length == 3) {
        if (lines[i][0] < 0 && lines[i][1] < 0) {
          openFourCount++;
        } else if (lines[i][0] < 0 || lines[i][1] < 0) {
          deadFourCount++;
        }
      } else if (length == 2) {
        if (lines[i][0] < 0 && lines[i][1] < 0) {
          openThreeCount++;
        }
      }
    }
    // Read before the ranking below so a -7 from the opponent's side outranks every own pattern;
    // only -8 beats it.
    byte defenseResult = evaluateDefense(row, col, (byte) (side ^ 1));
    if (deadFourCount > 0) {
      System.out.println("死四" + row + "*" + col);
      byte[] dangerPos = new byte[2];
      dangerPos[0] = row;
      dangerPos[1] = col;
      deadFourMoves.addElement(dangerPos);
    }
    // Branch order sets the priority: -7, then -6, -5 and -4 for own patterns, then -3 for
    // blocking; the first match wins.
    if (defenseResult == -7) {
      score = -7;
      System.out.println("堵五");
    } else if (openFourCount > 1) {
      System.out.println("雙活四" + row + "*" + col);
      score = -6;
    } else if (openFourCount > 0) {
      System.out.println("活四" + row + "*" + col);
      score = -5;
    } else if (deadFourCount > 0 && openThreeCount > 0) {
      System.out.println("死四活三" + row + "*" + col);
      score = -4;
    } else if (defenseResult == -3) {
      System.out
          .println("防堵對方活四|死四活三|雙活三" + row + "*" + col);
      return -3;
    }

    // With no special case the longest own length is returned; findBestMove ignores a 0.
    return score;
  }

  /**
   * Returns -7 if any opponent line exceeds length 3; -3 for a length-3 line with both ends
   * negative, a one-negative length 3 plus a both-negative length 2, or two both-negative length-2
   * lines; otherwise 0.
   */
  private byte evaluateDefense(final byte row,final byte col,
      final byte side) {
    byte[][] lines = scanLines(row, col, side);
    int longest = 0, openFourCount = 0, openThreeCount = 0, length = 0, deadFourCount = 0;
    for (int i = 0; i < lines.length; i++) {
      if (lines[i][0] == -99 && lines[i][1] == -99) {
        continue;
      } else if (lines[i][0] == -99) {
        length = Math.abs(lines[i][1]);
      } else if (lines[i][1] == -99) {
        length = Math.abs(lines[i][0]);
      } else {
        length = Math.abs(lines[i][0]) + Math.abs(lines[i][1]);
      }
      if (longest < length) {
        longest = length;
      }
      if (longest > 3 || lines[i][0] > 3 || lines[i][1] > 3) {
        return -7;
      }
      if (length == 3) {
        if (lines[i][0] < 0 && lines[i][1] < 0) {
          openFourCount++;
        } else if (lines[i][0] < 0 || lines[i][1] < 0) {
          deadFourCount++;
        }
      } else if (length == 2) {
        if (lines[i][0] < 0 && lines[i][1] < 0) {
          openThreeCount++;
        }
      }
    }
    if (openFourCount > 0) {
      System.out.println("對方活四" + row + "*" + col);
      return -3;
    }
    if (deadFourCount > 0 && openThreeCount > 0) {
      System.out.println("對方死四活三" + row + "*" + col);
      return -3;
    }
    if (openThreeCount > 1) {
      System.out.println("對方雙活三" + row + "*" + col);
      return -3;
    }
    return 0;
  }

  /**
   * Returns {row, col}. Both lists are cleared first because scoreMove refills deadFourMoves and
   * this loop refills legalMoves, so they hold only this call's cells.
   */
  public final byte[] findBestMove() {
    int bestScore = 0, score;
    byte[] pos = null;

    legalMoves.removeAllElements();
    deadFourMoves.removeAllElements();
    for (byte r = 0; r < boardSize; r++) {
      for (byte c = 0; c < boardSize; c++) {
        if (board[r][c] != NONE) {
          continue;
        }
        score = scoreMove(r, c, player);
        // negative scores are urgent moves and always take precedence
        if (score < 0) {
          if (bestScore > score) {
            bestScore = score;
            legalMoves.removeAllElements();
          }
          if (bestScore == score) {
            pos = new byte[2];
            pos[0] = r;
            pos[1] = c;
            legalMoves.addElement(pos);
          }
        } else if (score > 0 && bestScore > -1) {
          System.out.println("value=" + score);
          if (bestScore < score) {
            legalMoves.removeAllElements();
            bestScore = score;
          }
          if (bestScore == score) {
            pos = new byte[2];
            pos[0] = r;
            pos[1] = c;
            legalMoves.addElement(pos);
          }
        }
      }
    }
    System.out.println("type==" + bestScore);
    // For -3, picks from deadFourMoves, the cells with a length 3 open on one end for the player.
    if (bestScore == -3 && !deadFourMoves.isEmpty()) {
      System.out.println("result==死四");
      pos = (byte[]) deadFourMoves.elementAt(randomInt(deadFourMoves.size()));
      return pos;
    }else if(!legalMoves.isEmpty()){
        System.out.println("result=="+bestScore);
        return (byte[]) legalMoves.elementAt(randomInt(legalMoves.size()));
    }else{
      // Reached when every empty cell scored 0, or none is empty, so legalMoves stayed empty.
      System.out.println("get Roandom pos");
      return super.randomLegalMove();
    }
  }

  /**
   * Returns a cell index or -1, acting only when the player holds the centre or its left or right
   * neighbour. With the centre held, the first neighbour found holding an opponent stone picks
   * corners of the 5x5 square on that stone's side: the two flanking an orthogonal neighbour, or
   * the corner beyond a diagonal one plus its two adjacent corners. If no neighbour matches,
   * candidates stays null.
   */
  public final int pickOpening() {
    int[] candidates = null;
    int opponent = player ^ 1;
    int mid = boardSize / 2;
    int move = -1;
    if (board[mid][mid] == player) {
      if (board[mid][mid - 1] == opponent) {
        candidates = new int[2];
        // Example: boardSize 15, mid 7, opponent at (7, 6) gives 9*15+5 = 140 for (9, 5) and
        // 5*15+5 = 80 for (5, 5).
        candidates[0] = (mid + 2) * boardSize + mid - 2;
        candidates[1] = (mid - 2) * boardSize + mid - 2;
      }else if (board[mid][mid + 1] == opponent) {
        candidates = new int[2];
        candidates[0] = (mid + 2) * boardSize + mid + 2;
        candidates[1] = (mid - 2) * boardSize + mid + 2;
      }else if (board[mid - 1][mid] == opponent) {
        candidates = new int[2];
        candidates[0] = (mid - 2) * boardSize + mid + 2;
        candidates[1] = (mid - 2) * boardSize + mid - 2;
      }else if (board[mid + 1][mid] == opponent) {
        candidates = new int[2];
        candidates[0] = (mid + 2) * boardSize + mid + 2;
        candidates[1] = (mid + 2) * boardSize + mid - 2;
      }else if (board[mid - 1][mid - 1] == opponent) {
        candidates = new int[3];
        candidates[0] = (mid - 2) * boardSize + mid - 2;
        candidates[1] = (mid + 2) * boardSize + mid - 2;
        candidates[2] = (mid - 2) * boardSize + mid + 2;
      }else if (board[mid - 1][mid + 1] == opponent) {
        candidates = new int[3];
        candidates[0] = (mid - 2) * boardSize + mid + 2;
        candidates[1] = (mid + 2) * boardSize + mid + 2;
        candidates[2] = (mid - 2) * boardSize + mid - 2;
      }else if (board[mid + 1][mid + 1] == opponent) {
        candidates = new int[3];
        candidates[0] = (mid + 2) * boardSize + mid + 2;
        candidates[1] = (mid - 2) * boardSize + mid + 2;
        candidates[2] = (mid + 2) * boardSize + mid - 2;
      }else if (board[mid + 1][mid - 1] == opponent) {
        candidates = new int[3];
        candidates[0] = (mid + 2) * boardSize + mid - 2;
        candidates[1] = (mid + 2) * boardSize + mid + 2;
        candidates[2] = (mid - 2) * boardSize + mid - 2;
      }
      move = chooseMove(candidates, mid, mid);
    }else if (board[mid][mid - 1] == player) {
      move = chooseMove(null, mid, mid - 1);
    }else if (board[mid][mid + 1] == player) {
      move = chooseMove(null, mid, mid + 1);
    }
    return move;
  }

  /**
   * Refines the inherited candidates pair when the player holds the centre and a stone two steps
   * diagonally from it, trying corners in the order shown. Opponent stones are matched relative to
   * that centre-to-corner diagonal and two cell indices written; if nothing matches, candidates
   * keeps its previous values. Some branches read cells at mid ± 3, so boardSize must be at least
   * 7.
   */
  public final void updateCandidates() {
    int opponent = player ^ 1;
    int dRow = 0, dCol = 0, cornerRow = 0, cornerCol = 0, betweenRow = 0, betweenCol = 0;

    int mid = boardSize / 2;
    if (board[mid][mid] != player) {
      System.out.println("中心點不是自己棋子");
      return;
    }
    if (board[mid - 2][mid - 2] == player) {
      cornerRow = mid - 2;
      cornerCol = mid - 2;
    }else if (board[mid + 2][mid - 2] == player) {
      cornerRow = mid + 2;
      cornerCol = mid - 2;
    }else if (board[mid + 2][mid + 2] == player) {
      cornerRow = mid + 2;
      cornerCol = mid + 2;
    }else if (board[mid - 2][mid + 2] == player) {
      cornerRow = mid - 2;
      cornerCol = mid + 2;
    }else {
      return;
    }
    // Unit steps from the centre toward the corner, and the diagonal cell between them. Example:
    // mid 7, corner (5, 9) gives dRow -1, dCol 1, betweenRow 6, betweenCol 8.
    dRow = (cornerRow - mid) / Math.abs(cornerRow - mid);
    dCol = (cornerCol - mid) / Math.abs(cornerCol - mid);
    betweenRow = (cornerRow + mid) / 2;
    betweenCol = (cornerCol + mid) / 2;
    // Allocated lazily with -1 meaning no cell, so a first call that matches nothing leaves both
    // entries at -1.
    if (candidates == null) {
      candidates = new int[2];
      candidates[0] = -1;
      candidates[1] = -1;
    }
    // Example: boardSize 15, mid 7, corner (5, 9) tests (8, 6), opposite the corner; if (6, 7) is
    // also the opponent's, the pair becomes 6*15+8 = 98 for (6, 8) and 4*15+8 = 68 for (4, 8).
    if (board[mid - dRow][mid - dCol] == opponent) {
      if (board[betweenRow][mid] == opponent) {
        candidates[0] = betweenRow * boardSize + betweenCol;
        candidates[1] = (mid + 3 * dRow) * boardSize + betweenCol;
        return;
      }else if (board[mid][betweenCol] == opponent) {
        candidates[0] = betweenRow * boardSize + betweenCol;
        candidates[1] = betweenRow * boardSize + mid + 3 * dCol;
        return;
      }else if (board[mid - dRow][mid + dCol] == opponent) {
        candidates[0] = (mid - dRow) * boardSize + cornerCol;
        candidates[1] = mid * boardSize + cornerCol;
        return;
      }else if (board[mid + dRow][mid - dCol] == opponent) {
        candidates[0] = cornerRow * boardSize + mid - dCol;
        candidates[1] = cornerRow * boardSize + mid;
        return;
      }
    }else if (board[betweenRow][betweenCol] == opponent) {
      if (board[betweenRow][mid] == opponent) {
        candidates[0] = betweenRow * boardSize + mid - dCol;
        candidates[1] = mid * boardSize + betweenCol;
        return;
      }else if (board[mid][betweenCol] == opponent) {
        candidates[0] = (mid - dRow) * boardSize + betweenCol;
        candidates[1] = betweenRow * boardSize + mid;
        return;
      }else if (board[cornerRow][mid] == opponent) {
        candidates[0] = mid * boardSize + cornerCol;
        candidates[1] = (mid + 3 * dRow) * boardSize + mid - dCol;
        return;
      }else if (board[mid][cornerCol] == opponent) {
        candidates[0] = cornerRow * boardSize + mid;
        candidates[1] = (mid - dRow) * boardSize + mid + 3 * dCol;
        return;
      }else if (board[mid + dRow * 3][betweenCol] == opponent
          || board[mid + dRow * 3][mid] == opponent) {
        candidates[0] = mid * boardSize + cornerCol;
        candidates[1] = mid * boardSize + betweenCol;
        return;
      }else if (board[betweenRow][mid + dCol * 3] == opponent
          || board[mid][mid + dCol * 3] == opponent) {
        candidates[0] = cornerRow * boardSize + mid;
        candidates[1] = betweenRow * boardSize + mid;
        return;
      }else if (board[mid - dRow][mid + dCol] == opponent) {
        candidates[0] = cornerRow * boardSize + mid;
        candidates[1] = cornerRow * boardSize + betweenCol;
        return;
      }else if (board[mid + dRow][mid - dCol] == opponent) {
        candidates[0] = mid * boardSize + cornerCol;
        candidates[1] = betweenRow * boardSize + cornerCol;
      }
    }
    return;
  }

}
