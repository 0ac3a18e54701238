import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The high score store, the tune loader and the hex decoder. */
public class DataTest {

    @Test
    public void highScoreKeepsOneByteInSack7() throws Exception {
        final GetSacked sacked = Emulator.menu();
        assertEquals("no record yet", 0, sacked.HighScoreDisplayDB());
        sacked.HighScore(42);
        assertEquals(42, sacked.HighScoreDisplayDB());
        sacked.HighScore(7);
        RecordStore rs = RecordStore.openRecordStore("Sack7", false);
        assertEquals(1, rs.getNumRecords());
        assertArrayEquals(new byte[] {7}, rs.getRecord(1));
        rs.closeRecordStore();

        // The game-over screen stores a score that beats the stored one.
        sacked.score = 50;
        sacked.End();
        // Its paint writes once, then clears highscorecheck; the store is read only after that.
        Emulator.waitFor("the game over to store the score", () -> !sacked.highscorecheck);
        assertEquals(50, sacked.HighScoreDisplayDB());
    }

    @Test
    public void loadSoundReadsAToneFileAndGivesNullForMissingOrEmpty() {
        GetSacked sacked = Emulator.start();
        assertNotNull(GetSacked.loadSound(sacked, "/fall.ott", new byte[200]));
        assertNull(GetSacked.loadSound(sacked, "/missing.ott", new byte[200]));
        assertNull(GetSacked.loadSound(sacked, "/empty.ott", new byte[200]));
    }

    @Test
    public void hexToBytesTakesTwoDigitsAByteInEitherCase() {
        assertArrayEquals(new byte[] {31, -1}, GetSacked.hexToBytes("1fFF"));
        assertArrayEquals(new byte[] {-85, -85}, GetSacked.hexToBytes("abAB"));
        assertArrayEquals("an odd last digit is ignored", new byte[] {10}, GetSacked.hexToBytes("0a7"));
    }
}
