import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's headless host, as the emulator runs it, once for each test
 * JVM, and drives it through its canvases' keyPressed with the key codes the emulator sends.
 */
final class Emulator {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** What the MIDlet prints: the Sound stand-in prints one line for each tune it plays. */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static GetSacked sacked;

    private Emulator() {
    }

    static synchronized GetSacked start() {
        if (sacked == null) {
            System.setOut(new PrintStream(printed, true));
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GetSacked"});
            sacked = (GetSacked) MIDletBridge.getCurrentMIDlet();
        }
        return sacked;
    }

    static int tunesPlayed() {
        return printed.toString().split("Sound: playing", -1).length - 1;
    }

    static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(2);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Past the title screen: the menu opened once, with every item landed. */
    static GetSacked menu() {
        final GetSacked sacked = start();
        waitFor("the title screen", () -> sacked.screen >= 1);
        if (sacked.screen == 1) {
            sacked.intro.keyPressed(FIRE);
        }
        waitFor("the menu", () -> sacked.itemY1 == 28);
        return sacked;
    }

    /** Moves the menu cursor down to item (1 Start2play ... 6 Exit). */
    static void select(GetSacked sacked, int item) {
        while (sacked.no != item) {
            sacked.intro.keyPressed(DOWN);
        }
    }

    /** Ends what runs through the game's own End, then takes Play Again to player select. */
    static GetSacked newGame() {
        final GetSacked sacked = menu();
        if (sacked.display.getCurrent() == sacked.gameCanvas && !sacked.checkPause) {
            sacked.gameCanvas.keyPressed(RIGHT_SOFT);
            sleep(60);
        }
        sacked.End();
        sacked.gameover.keyPressed(FIRE);
        // The menu's first frame reloads the race images that the game over released.
        waitFor("the menu's images", () -> sacked.screen == 2 && sacked.bg != null);
        sacked.intro.keyPressed(FIRE);
        waitFor("player select", () -> sacked.display.getCurrent() == sacked.gameCanvas && !sacked.checkPause);
        return sacked;
    }

    /** From player select: a race on the given level, past its countdown. */
    static void raceOnLevel(final GetSacked sacked, final int level) {
        sacked.gameCanvas.keyPressed(FIRE);
        if (level > 1) {
            paused(sacked, () -> {
                sacked.level = level - 1;
                sacked.phase = 2;
            });
            sacked.gameCanvas.keyPressed(FIRE);
        }
        waitFor("the countdown", () -> sacked.counter == 0);
    }

    /** Changes race fields while the race is paused, so that no frame runs half way. */
    static void paused(GetSacked sacked, Runnable change) {
        sacked.gameCanvas.keyPressed(RIGHT_SOFT);
        sleep(60);
        change.run();
        sacked.gameCanvas.keyPressed(RIGHT_SOFT);
    }

    static void waitForGameOver(final GetSacked sacked) {
        waitFor("the game over", () -> sacked.display.getCurrent() == sacked.gameover);
    }

    /** A hop that lands on the hurdle placed at the player's feet. */
    static void fallOnHurdle(final GetSacked sacked) {
        paused(sacked, () -> sacked.hurdlex = 20);
        sacked.gameCanvas.keyPressed(RIGHT);
        waitFor("the fall", () -> sacked.fall > 0);
    }
}
