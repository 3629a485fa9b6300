package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * One high-score table in a record store of its own. Its first record holds at most five entries
 * in rank order, each a name and a score.
 */
public final class ScoreStore
{
    private static final int MAX_ENTRIES = 5;
    private RecordStore store;

    public final void open(final String name) {
        try {
            this.store = RecordStore.openRecordStore(name, true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void close() {
        try {
            if (this.store != null) {
                this.store.closeRecordStore();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.store = null;
    }

    /**
     * The place 0..4 the score would take, after the entries it does not beat, or -1 when it
     * does not rank.
     */
    public final int findRank(final int score, final boolean lowerIsBetter) {
        final String[] entries = this.readEntries();
        int rank = 0;
        while (rank < entries.length && !(lowerIsBetter ? score < scoreOf(entries[rank]) : score > scoreOf(entries[rank]))) {
            ++rank;
        }
        return rank < MAX_ENTRIES ? rank : -1;
    }

    // Puts the entry at rank; the entries from there move down and a sixth falls off.
    public final void saveEntry(final int rank, final String name, final int score) {
        final String[] stored = this.readEntries();
        final Vector entries = new Vector();
        for (int i = 0; i < stored.length; ++i) {
            entries.addElement(stored[i]);
        }
        entries.insertElementAt(name + " " + score, rank);
        if (entries.size() > MAX_ENTRIES) {
            entries.setSize(MAX_ENTRIES);
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (int i = 0; i < entries.size(); ++i) {
                out.writeUTF((String) entries.elementAt(i));
            }
            final byte[] data = bytes.toByteArray();
            if (this.store.getNumRecords() == 0) {
                this.store.addRecord(data, 0, data.length);
            }
            else {
                this.store.setRecord(1, data, 0, data.length);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // The stored entries in rank order, each a line "NAME SCORE".
    public final String[] readEntries() {
        final Vector lines = new Vector();
        try {
            if (this.store.getNumRecords() > 0) {
                final DataInputStream in = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(1)));
                while (in.available() > 0) {
                    lines.addElement(in.readUTF());
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final String[] entries = new String[lines.size()];
        lines.copyInto(entries);
        return entries;
    }

    // One display line per entry, best first: the higher scores when higherFirst, else the lower.
    public final String[] sortEntries(final String[] entries, final boolean higherFirst) {
        final String[] sorted = new String[entries.length];
        for (int i = 0; i < entries.length; ++i) {
            int j = i;
            while (j > 0 && (higherFirst ? scoreOf(entries[i]) > scoreOf(sorted[j - 1]) : scoreOf(entries[i]) < scoreOf(sorted[j - 1]))) {
                sorted[j] = sorted[j - 1];
                --j;
            }
            sorted[j] = entries[i];
        }
        return sorted;
    }

    private static int scoreOf(final String entry) {
        return Integer.parseInt(entry.substring(entry.indexOf(' ') + 1));
    }
}
