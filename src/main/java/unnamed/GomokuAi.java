package unnamed;

/**
 * Scores every empty cell. Negative scores mark forced moves, and lower is more urgent: -8, then
 * -7, down to -3.
 */
public final class GomokuAi extends AbstractAi {
  private static final byte NONE = -1;

  public GomokuAi() {
    System.out.println("五子棋進階區");
  }

  /**
   * Returns -8 if any length would exceed 3, -7 to block the opponent here, -6 to -4 for own
   * combinations, -3 for an opponent threat, otherwise the longest length 0..3.
   */
  private int scoreMove(final byte row,final byte col,final byte side) {
    byte[][] lines = scanLines(row, col, side);
    int threeCount = 0, openThreeCount = 0, openTwoCount = 0, doubleOpenCount = 0, maxLen = 0;
    for (int i = 0; i < lines.length; i++) {
      // Each pair holds the two scan entries for one direction; -99 on both sides gives nothing to
      // count. A negative entry counts as open in the tallies below.
      if (lines[i][0] == -99 && lines[i][1] == -99) {
        continue;
      } else if (lines[i][0] == -99) {
        maxLen = Math.abs(lines[i][1]);
      } else if (lines[i][1] == -99) {
        maxLen = Math.abs(lines[i][0]);
      } else {
        // Example: entries -2 and 1 give length 3 with one negative end, counted in
        // openThreeCount; -2 and -1 give 3 with both negative, counted in threeCount.
        maxLen = Math.abs(lines[i][0]) + Math.abs(lines[i][1]);
      }
      if (doubleOpenCount < maxLen) {
        doubleOpenCount = maxLen;
      }
      // Anything above 3 returns at once, ahead of every other score, including the defence check.
      if (doubleOpenCount > 3 || lines[i][0] > 3 || lines[i][1] > 3) {
        return -8;
      }
      if (maxLen == 3) {
        if (lines[i][0] < 0 && lines[i][1] < 0) {
          threeCount++;
        } else if (lines[i][0] < 0 || lines[i][1] < 0) {
          openThreeCount++;
        }
      } else if (maxLen == 2) {
        if (lines[i][0] < 0 && lines[i][1] < 0) {
          openTwoCount++;
        }
      }
    }
    // Same scan from the opponent's side, to see whether this cell also blocks them.
    byte defenseResult = evaluateDefense(row, col, (byte) (side ^ 1));
    if (openThreeCount > 0) {
      System.out.println("死四" + row + "*" + col);
      // Recorded even when a higher score wins below; findBestMove draws from this list when the
      // best score is -3.
      byte[] dangerPos = new byte[2];
      dangerPos[0] = row;
      dangerPos[1] = col;
      moveHistory.addElement(dangerPos);
    }
    // The order sets priority: blocking at -7 beats own combinations, and -3 applies only when
    // none of these hold.
    if (defenseResult == -7) {
      doubleOpenCount = -7;
      System.out.println("堵五");
    } else if (threeCount > 1) {
      System.out.println("雙活四" + row + "*" + col);
      doubleOpenCount = -6;
    } else if (threeCount > 0) {
      System.out.println("活四" + row + "*" + col);
      doubleOpenCount = -5;
    } else if (openThreeCount > 0 && openTwoCount > 0) {
      System.out.println("死四活三" + row + "*" + col);
      doubleOpenCount = -4;
    } else if (defenseResult == -3) {
      System.out
          .println("防堵對方活四|死四活三|雙活三" + row + "*" + col);
      return -3;
    }

    return doubleOpenCount;
  }

  /**
   * Returns -7 if the opponent would get a length above 3 here, -3 for the listed threat
   * combinations, else 0.
   */
  private byte evaluateDefense(final byte row,final byte col,
      final byte side) {
    byte[][] lines = scanLines(row, col, side);
    int maxOpen = 0, openFourCount = 0, openThreeCount = 0, maxLen = 0, deadFourCount = 0;
    for (int i = 0; i < lines.length; i++) {
      if (lines[i][0] == -99 && lines[i][1] == -99) {
        continue;
      } else if (lines[i][0] == -99) {
        maxLen = Math.abs(lines[i][1]);
      } else if (lines[i][1] == -99) {
        maxLen = Math.abs(lines[i][0]);
      } else {
        maxLen = Math.abs(lines[i][0]) + Math.abs(lines[i][1]);
      }
      if (maxOpen < maxLen) {
        maxOpen = maxLen;
      }
      if (maxOpen > 3 || lines[i][0] > 3 || lines[i][1] > 3) {
        return -7;
      }
      if (maxLen == 3) {
        if (lines[i][0] < 0 && lines[i][1] < 0) {
          openFourCount++;
        } else if (lines[i][0] < 0 || lines[i][1] < 0) {
          deadFourCount++;
        }
      } else if (maxLen == 2) {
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
   * Only empty cells (NONE) are scored. Ties are collected and one is picked at random; if nothing
   * scores, a random legal move is used.
   */
  public final byte[] findBestMove() {
    int bestScore = 0, type;
    byte[] pos = null;

    legalMoves.removeAllElements();
    moveHistory.removeAllElements();
    for (byte r = 0; r < boardSize; r++) {
      for (byte c = 0; c < boardSize; c++) {
        if (board[r][c] != NONE) {
          continue;
        }
        type = scoreMove(r, c, player);
        // negative scores are urgent moves and always take precedence
        if (type < 0) {
          // The first negative always clears positive candidates, because bestScore is still zero
          // or positive at that point.
          if (bestScore > type) {
            bestScore = type;
            legalMoves.removeAllElements();
          }
          if (bestScore == type) {
            pos = new byte[2];
            pos[0] = r;
            pos[1] = c;
            legalMoves.addElement(pos);
          }
        } else if (type > 0 && bestScore > -1) {
          System.out.println("value=" + type);
          if (bestScore < type) {
            legalMoves.removeAllElements();
            bestScore = type;
          }
          if (bestScore == type) {
            pos = new byte[2];
            pos[0] = r;
            pos[1] = c;
            legalMoves.addElement(pos);
          }
        }
      }
    }
    System.out.println("type==" + bestScore);
    // For -3, picks from moveHistory, the cells with a length 3 open on one end for the player.
    if (bestScore == -3 && !moveHistory.isEmpty()) {
      System.out.println("result==死四");
      pos = (byte[]) moveHistory.elementAt(randomInt(moveHistory.size()));
      return pos;
    }else if(!legalMoves.isEmpty()){
        System.out.println("result=="+bestScore);
        return (byte[]) legalMoves.elementAt(randomInt(legalMoves.size()));
    }else{
      System.out.println("get Roandom pos");
      return super.randomLegalMove();
    }
  }

  /**
   * Returns a cell encoded as row * boardSize + col, or -1 when neither the centre nor its left or
   * right neighbour holds the player's stone. Example: boardSize 15 gives mid 7, and (mid + 2) *
   * 15 + mid - 2 = 140, row 9, col 5.
   */
  public final int pickOpening() {
    int[] candidates = null;
    int opponent = player ^ 1;
    int mid = boardSize / 2;
    int re = -1;
    // An adjacent opponent stone selects corners of the 5x5 square around the centre: two for a
    // side neighbour, three for a diagonal one. With none adjacent, candidates stays null.
    if (board[mid][mid] == player) {
      if (board[mid][mid - 1] == opponent) {
        candidates = new int[2];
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
      re = chooseMove(candidates, mid, mid);
    }else if (board[mid][mid - 1] == player) {
      re = chooseMove(null, mid, mid - 1);
    }else if (board[mid][mid + 1] == player) {
      re = chooseMove(null, mid, mid + 1);
    }
    return re;
  }

  /**
   * Acts only with own stones at the centre and at a diagonal corner two away, taken in the order
   * tested. Writes two encoded cells into candidates, -1 when freshly made; if no pattern matches,
   * the array is left as it was.
   */
  public final void updateCandidates() {
    int opponent = player ^ 1;
    int stoneDir = 0, flankDir = 0, edgeP = 0, edgeQ = 0, centerP = 0, centerQ = 0;

    int mid = boardSize / 2;
    if (board[mid][mid] != player) {
      System.out.println("中心點不是自己棋子");
      return;
    }
    if (board[mid - 2][mid - 2] == player) {
      edgeP = mid - 2;
      edgeQ = mid - 2;
    }else if (board[mid + 2][mid - 2] == player) {
      edgeP = mid + 2;
      edgeQ = mid - 2;
    }else if (board[mid + 2][mid + 2] == player) {
      edgeP = mid + 2;
      edgeQ = mid + 2;
    }else if (board[mid - 2][mid + 2] == player) {
      edgeP = mid - 2;
      edgeQ = mid + 2;
    }else {
      return;
    }
    // Unit steps from the centre toward the corner, and the diagonal cell between them. Example:
    // mid 7, corner (5, 9) gives stoneDir -1, flankDir 1, centerP 6, centerQ 8.
    stoneDir = (edgeP - mid) / Math.abs(edgeP - mid);
    flankDir = (edgeQ - mid) / Math.abs(edgeQ - mid);
    centerP = (edgeP + mid) / 2;
    centerQ = (edgeQ + mid) / 2;
    if (candidates == null) {
      candidates = new int[2];
      candidates[0] = -1;
      candidates[1] = -1;
    }
    // Branches below read mid ± 3, so the board needs three cells beyond the centre each way.
    if (board[mid - stoneDir][mid - flankDir] == opponent) {
      if (board[centerP][mid] == opponent) {
        candidates[0] = centerP * boardSize + centerQ;
        candidates[1] = (mid + 3 * stoneDir) * boardSize + centerQ;
        return;
      }else if (board[mid][centerQ] == opponent) {
        candidates[0] = centerP * boardSize + centerQ;
        candidates[1] = centerP * boardSize + mid + 3 * flankDir;
        return;
      }else if (board[mid - stoneDir][mid + flankDir] == opponent) {
        candidates[0] = (mid - stoneDir) * boardSize + edgeQ;
        candidates[1] = mid * boardSize + edgeQ;
        return;
      }else if (board[mid + stoneDir][mid - flankDir] == opponent) {
        candidates[0] = edgeP * boardSize + mid - flankDir;
        candidates[1] = edgeP * boardSize + mid;
        return;
      }
    }else if (board[centerP][centerQ] == opponent) {
      if (board[centerP][mid] == opponent) {
        candidates[0] = centerP * boardSize + mid - flankDir;
        candidates[1] = mid * boardSize + centerQ;
        return;
      }else if (board[mid][centerQ] == opponent) {
        candidates[0] = (mid - stoneDir) * boardSize + centerQ;
        candidates[1] = centerP * boardSize + mid;
        return;
      }else if (board[edgeP][mid] == opponent) {
        candidates[0] = mid * boardSize + edgeQ;
        candidates[1] = (mid + 3 * stoneDir) * boardSize + mid - flankDir;
        return;
      }else if (board[mid][edgeQ] == opponent) {
        candidates[0] = edgeP * boardSize + mid;
        candidates[1] = (mid - stoneDir) * boardSize + mid + 3 * flankDir;
        return;
      }else if (board[mid + stoneDir * 3][centerQ] == opponent
          || board[mid + stoneDir * 3][mid] == opponent) {
        candidates[0] = mid * boardSize + edgeQ;
        candidates[1] = mid * boardSize + centerQ;
        return;
      }else if (board[centerP][mid + flankDir * 3] == opponent
          || board[mid][mid + flankDir * 3] == opponent) {
        candidates[0] = edgeP * boardSize + mid;
        candidates[1] = centerP * boardSize + mid;
        return;
      }else if (board[mid - stoneDir][mid + flankDir] == opponent) {
        candidates[0] = edgeP * boardSize + mid;
        candidates[1] = edgeP * boardSize + centerQ;
        return;
      }else if (board[mid + stoneDir][mid - flankDir] == opponent) {
        candidates[0] = mid * boardSize + edgeQ;
        candidates[1] = centerP * boardSize + edgeQ;
      }
    }
    return;
  }

}
