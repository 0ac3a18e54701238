/*
 * Drives the menu canvas through keyPressed with the emulator's key codes and checks the cursor,
 * the text screens and the sound switch by reading the MIDlet's fields. Emulator.start keeps one
 * MIDlet for the whole JVM, so each test begins from the menu with the cursor moved back to the
 * first item, and the sound test turns sound on again before it ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

/** The menu, its text screens and the sound switch. */
public class MenuTest {

    private GetSacked sacked;

    @Before
    public void openMenu() {
        sacked = Emulator.menu();
        // The shared MIDlet keeps its cursor between tests; select presses DOWN until no is 1, so
        // every test starts on Start2play.
        Emulator.select(sacked, 1);
    }

    @Test
    public void cursorMovesAndWrapsAtBothEnds() {
        // Rows are 12 pixels apart: item 1 sits at selecty 30, so Exit (item 6) is at 30 + 5 × 12
        // = 90 and item 5 at 78.
        sacked.intro.keyPressed(Emulator.UP);
        assertEquals("above the first wraps to Exit", 6, sacked.no);
        assertEquals(90, sacked.selecty);
        sacked.intro.keyPressed(Emulator.UP);
        assertEquals(5, sacked.no);
        assertEquals(78, sacked.selecty);
        sacked.intro.keyPressed(Emulator.DOWN);
        sacked.intro.keyPressed(Emulator.DOWN);
        assertEquals("below Exit wraps to the first", 1, sacked.no);
        assertEquals(30, sacked.selecty);
    }

    @Test
    public void game2playTextSlidesInAndFireReturns() {
        readTextScreen(2, 3);
    }

    @Test
    public void how2playTextSlidesInAndFireReturns() {
        readTextScreen(3, 4);
    }

    @Test
    public void aboutTextSlidesInAndFireReturns() {
        readTextScreen(5, 5);
    }

    /**
     * Item is the menu entry pressed and screen the number it opens, which differs for entries 2
     * and 3; FIRE is pressed only after both text lines have stopped at x 2, and the cursor must
     * still be on the item when the menu returns.
     */
    private void readTextScreen(int item, final int screen) {
        Emulator.select(sacked, item);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("text screen " + screen, () -> sacked.screen == screen);
        Emulator.waitFor("the text to slide in", () -> sacked.textX1 == 2 && sacked.textX2 == 2);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("the menu", () -> sacked.screen == 2);
        assertEquals(item, sacked.no);
    }

    @Test
    public void soundOffSilencesFallAndGameOverTunes() {
        Emulator.select(sacked, 4);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("Sound(off)", () -> sacked.soundOff == 1);
        Emulator.select(sacked, 1);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("player select", () -> sacked.display.getCurrent() == sacked.gameCanvas);
        // Tunes are counted only after the countdown, and nofall is set to 2 so the next fall ends
        // the game; an unchanged count proves neither the fall nor the game over played anything.
        Emulator.raceOnLevel(sacked, 2);
        int tunes = Emulator.tunesPlayed();
        Emulator.paused(sacked, () -> sacked.nofall = 2);
        Emulator.fallOnHurdle(sacked);
        Emulator.waitForGameOver(sacked);
        assertEquals(tunes, Emulator.tunesPlayed());

        sacked.gameover.keyPressed(Emulator.FIRE);
        Emulator.waitFor("the menu", () -> sacked.display.getCurrent() == sacked.intro);
        // Item 4 toggles the switch, so pressing it again restores sound for later tests in the
        // same JVM.
        Emulator.select(sacked, 4);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("Sound(on)", () -> sacked.soundOff == 0);
        assertSame(sacked.intro, sacked.display.getCurrent());
    }
}
