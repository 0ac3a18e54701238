import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Start and the title screen; the menu slides in only on its first opening, so order counts. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void splashEndsOnTitleAndPlaysIntroOnce() {
        final GetSacked sacked = Emulator.start();
        Emulator.waitFor("the title screen", () -> sacked.screen == 1);
        assertSame(sacked.intro, sacked.display.getCurrent());
        // The splash sets the title screen just before it starts the tune.
        Emulator.waitFor("the intro tune", () -> Emulator.tunesPlayed() > 0);
        // The arrow blinks: it is skipped on frames where introcnt is a multiple of 5.
        Emulator.waitFor("an arrow frame", () -> sacked.introcnt % 5 != 0);
        Emulator.waitFor("a blank frame", () -> sacked.introcnt % 5 == 0);
        assertEquals(1, Emulator.tunesPlayed());
    }

    @Test
    public void titleFireSlidesMenuItemsInOneAfterAnother() {
        final GetSacked sacked = Emulator.start();
        Emulator.waitFor("the title screen", () -> sacked.screen == 1 && sacked.menuReady == 5);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("the menu", () -> sacked.screen == 2);
        sacked.intro.keyPressed(Emulator.DOWN);
        assertEquals("keys wait for the last item", 1, sacked.no);
        while (sacked.itemY1 != 28) {
            // An item moves only once the one below it has landed on its row.
            int y1 = sacked.itemY1, y2 = sacked.itemY2, y3 = sacked.itemY3, y4 = sacked.itemY4;
            int y5 = sacked.itemY5, y6 = sacked.itemY6, y7 = sacked.itemY7;
            assertTrue(y6 == -8 || y7 == 100);
            assertTrue(y5 == -20 || y6 == 88);
            assertTrue(y4 == -8 || y5 == 76);
            assertTrue(y3 == -20 || y4 == 64);
            assertTrue(y2 == -8 || y3 == 52);
            assertTrue(y1 == -20 || y2 == 40);
            Emulator.sleep(1);
        }
        assertEquals(0, sacked.menuReady);
        sacked.intro.keyPressed(Emulator.DOWN);
        assertEquals(2, sacked.no);
    }
}
