/*
 * Checks the score tables held in record stores and the screens that show them. The table helper
 * starts the MIDlet, deletes the named store and opens a fresh ScoreStore, so each test begins
 * with the contents it saves itself. The first tests run a Gomoku win into an empty or a full
 * GOBANG table, and open the rankings from a game or from the game menu. The last test calls
 * findRank, saveEntry, readEntries and sortEntries on the store directly.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static unnamed.Midlet.*;

public class ScoresTest {

    private static ScoreStore table(String name) throws Exception {
        start();
        try {
            // Deleting fails when the store does not exist yet, and that failure is ignored.
            RecordStore.deleteRecordStore(name);
        } catch (Exception ex) {
            // Not there yet.
        }
        ScoreStore store = new ScoreStore();
        store.open(name);
        return store;
    }

    @Test
    public void winningGameIsSavedUnderTheNicknameAndShownAtLevel9() throws Exception {
        // With GOBANG empty, the first win ranks and is saved.
        table("GOBANG").close();
        winGomoku();
        press(FIRE);
        waitLevel(9);
        assertEquals(2, state().chosenEntry);
        // Each line is the nickname, a space and the score.
        assertArrayEquals(new String[] { "AAA 1" }, state().scoreLines);
        press(FIRE);
        assertEquals(-1, state().chosenEntry);
        press(UP, FIRE);
        waitLevel(8);
    }

    @Test
    public void winThatDoesNotRankGoesStraightToTheEndMenu() throws Exception {
        ScoreStore store = table("GOBANG");
        // Five entries fill the table; the win also scores 1, an equal score goes behind them, so
        // it gets no rank and the end menu at level 8 follows.
        for (int i = 0; i < 5; i++) {
            store.saveEntry(0, "ZZZ", 1);
        }
        store.close();
        winGomoku();
        press(FIRE);
        waitLevel(8);
    }

    @Test
    public void rankingsEnteredFromAGameLoadThatGamesTable() throws Exception {
        ScoreStore store = table("GOBANG");
        store.saveEntry(0, "QQQ", 3);
        store.close();
        startGame(1, 0, 0);
        synchronized (Game.getInstance()) {
            // Setting level 9 under the game's lock opens the rankings from inside a Gomoku game,
            // so entry 2, the Gomoku table, is loaded.
            state().level = 9;
        }
        waitLevel(9);
        assertEquals(2, state().chosenEntry);
        assertArrayEquals(new String[] { "QQQ 3" }, state().scoreLines);
    }

    @Test
    public void rankingsShowEachBoardsTableFromTheGameMenu() {
        gameMenu(2);
        waitLevel(9);
        assertEquals(-1, state().chosenEntry);
        for (int board = 0; board < 3; board++) {
            press(FIRE);
            assertEquals(board, state().chosenEntry);
            assertNotNull(state().scoreLines);
            // FIRE closes the table, and DOWN moves to the next board's entry; after the third,
            // FIRE takes the next entry back to level 2.
            press(FIRE, DOWN);
            assertEquals(-1, state().chosenEntry);
        }
        press(FIRE);
        waitLevel(2);
    }

    @Test
    public void tablesRankKeepFiveAndSortBestFirst() throws Exception {
        ScoreStore store = table("TEST_TABLE");
        assertEquals(0, store.findRank(10, false));
        store.saveEntry(0, "AAA", 10);
        store.saveEntry(store.findRank(30, false), "BBB", 30);
        store.saveEntry(store.findRank(20, false), "CCC", 20);
        assertArrayEquals(new String[] { "BBB 30", "CCC 20", "AAA 10" }, store.readEntries());
        // Fewer is better for Gomoku; equal scores stay behind the stored ones.
        assertEquals(0, store.findRank(5, true));
        // With fewer better, 30 is worse than or equal to all three stored scores, so it ranks
        // behind them at index 3.
        assertEquals(3, store.findRank(30, true));
        store.saveEntry(store.findRank(15, false), "DDD", 15);
        store.saveEntry(store.findRank(25, false), "EEE", 25);
        // The table now holds five, 30 down to 15; 10 is below all of them and gets no place.
        assertEquals(-1, store.findRank(10, false));
        // A sixth entry pushes the last one off.
        store.saveEntry(store.findRank(40, false), "FFF", 40);
        assertArrayEquals(new String[] { "FFF 40", "BBB 30", "EEE 25", "CCC 20", "DDD 15" }, store.readEntries());
        store.close();
        String[] entries = { "AAA 7", "BBB 30", "CCC 12" };
        // The flag works the other way round from findRank's: true sorts the highest score first.
        assertArrayEquals(new String[] { "BBB 30", "CCC 12", "AAA 7" }, store.sortEntries(entries, true));
        assertArrayEquals(new String[] { "AAA 7", "CCC 12", "BBB 30" }, store.sortEntries(entries, false));
    }
}
