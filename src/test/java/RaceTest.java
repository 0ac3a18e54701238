import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** Player select, the race, its obstacles, pause, and the ways a race ends. */
public class RaceTest {

    private GetSacked sacked;

    @Before
    public void startAtPlayerSelect() {
        sacked = Emulator.newGame();
    }

    @Test
    public void runnerSelectMovesTheBoxAndStopsAtTheEnds() {
        // The box moves 40 pixels a step: runner A is at move 7, so C is at 7 + 2 × 40 = 87;
        // player is held between 1 and 3, so LEFT on A and a third RIGHT from A change nothing.
        sacked.gameCanvas.keyPressed(Emulator.LEFT);
        assertEquals("stops at A", 1, sacked.player);
        assertEquals(7, sacked.move);
        for (int i = 0; i < 3; i++) {
            sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        }
        assertEquals("stops at C", 3, sacked.player);
        assertEquals(87, sacked.move);
        sacked.gameCanvas.keyPressed(Emulator.LEFT);
        assertEquals(2, sacked.player);
        sacked.gameCanvas.keyPressed(Emulator.FIRE);
        assertEquals(1, sacked.phase);
        assertEquals(2, sacked.player);
    }

    @Test
    public void hopAndLongJumpOnlyAfterTheCountdown() {
        // FIRE starts the countdown; RIGHT and UP before counter reaches 0 must leave jump at 0.
        sacked.gameCanvas.keyPressed(Emulator.FIRE);
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        sacked.gameCanvas.keyPressed(Emulator.UP);
        assertEquals("keys wait for the countdown", 0, sacked.jump);
        Emulator.waitFor("the countdown", () -> sacked.counter == 0);

        // RIGHT starts a hop (jump 1); UP and RIGHT in the air are ignored, so dual stays 0 and no
        // long jump begins.
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        assertEquals(1, sacked.jump);
        sacked.gameCanvas.keyPressed(Emulator.UP);
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        assertEquals("keys wait for the landing", 1, sacked.jump);
        assertEquals(0, sacked.dual);
        Emulator.waitFor("the landing", () -> sacked.jump == 0);
        // way counts progress: one hop adds 1 and scrolls the ground to bgx1 -24.
        assertEquals(1, sacked.way);
        assertEquals("the ground scrolled", -24, sacked.bgx1);

        // UP arms a long jump and RIGHT launches it with dual 1; it adds 2, taking way from 1 to
        // 3.
        sacked.gameCanvas.keyPressed(Emulator.UP);
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        assertEquals(1, sacked.dual);
        Emulator.waitFor("the landing", () -> sacked.jump == 0);
        assertEquals("a long jump counts two", 3, sacked.way);
        // position is the player's place among the three runners.
        assertTrue(sacked.position >= 1 && sacked.position <= 3);
    }

    @Test
    public void firstTwoFallsGetUpAndTheThirdEndsTheGame() {
        Emulator.raceOnLevel(sacked, 2);
        // Counted after the countdown so that only tunes from this race are measured.
        int tunes = Emulator.tunesPlayed();
        Emulator.fallOnHurdle(sacked);
        // fallOnHurdle puts the hurdle at x 20 and hops onto it; the first fall sets nofall and
        // hfall to 1 and plays one tune.
        assertEquals(1, sacked.nofall);
        assertEquals(1, sacked.hfall);
        Emulator.waitFor("getting up", () -> sacked.fall == 0);
        assertEquals("the fall tune", tunes + 1, Emulator.tunesPlayed());
        assertSame(sacked.gameCanvas, sacked.display.getCurrent());

        Emulator.fallOnHurdle(sacked);
        Emulator.waitFor("getting up", () -> sacked.fall == 0);
        assertEquals(2, sacked.nofall);
        assertSame(sacked.gameCanvas, sacked.display.getCurrent());

        Emulator.fallOnHurdle(sacked);
        Emulator.waitForGameOver(sacked);
        assertEquals(0, sacked.win);
        // The third fall ends the game lost; the count rises by four between the start of the race
        // and the game over.
        assertEquals(tunes + 4, Emulator.tunesPlayed());
    }

    @Test
    public void landingInADitchIsAFall() {
        // Level 3 uses ditches: obstacle 2 with digx 20 puts a ditch under the player's landing,
        // and the fall is marked in dfall.
        Emulator.raceOnLevel(sacked, 3);
        Emulator.paused(sacked, () -> {
            sacked.obstacle = 2;
            sacked.digx = 20;
        });
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        Emulator.waitFor("the fall", () -> sacked.fall > 0);
        assertEquals(1, sacked.dfall);
        assertEquals(1, sacked.nofall);
    }

    @Test
    public void stepsAreClimbedWithUpJumpsAndTripAHop() {
        // Level 4 uses steps (obstacle 3); with a step at x 20, five UP jumps take p1y from 67 up
        // to 46 and down to 82 (smaller y is higher), leaving stepno at 0 with no fall.
        Emulator.raceOnLevel(sacked, 4);
        assertEquals(3, sacked.obstacle);
        Emulator.paused(sacked, () -> sacked.stepx = 20);
        int[] heights = new int[5];
        for (int i = 0; i < 5; i++) {
            sacked.gameCanvas.keyPressed(Emulator.UP);
            Emulator.waitFor("the landing", () -> sacked.jump == 0);
            heights[i] = sacked.p1y;
        }
        assertArrayEquals(new int[] {67, 46, 56, 72, 82}, heights);
        assertEquals(0, sacked.stepno);
        assertEquals(0, sacked.nofall);

        Emulator.paused(sacked, () -> sacked.stepx = 20);
        // A plain hop into a step is a fall, and the step is moved back to x 90.
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        Emulator.waitFor("the fall", () -> sacked.fall > 0);
        assertEquals(1, sacked.nofall);
        assertEquals("the step is pushed back", 90, sacked.stepx);
    }

    /** Puts the player just before the finish line with the rivals placed at x. */
    private void hopOverTheFinish(final int rival2x) {
        // way 64 with lineapp 1 and linex -20 puts the finish line just ahead, so one hop crosses
        // it; rival 3 at -45 is behind, and rival 2 is placed by the caller.
        Emulator.paused(sacked, () -> {
            sacked.way = 64;
            sacked.lineapp = 1;
            sacked.linex = -20;
            sacked.p2x = rival2x;
            sacked.p3x = -45;
        });
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
    }

    @Test
    public void finishingFirstCompletesTheLevelAndFireStartsTheNext() {
        Emulator.raceOnLevel(sacked, 1);
        hopOverTheFinish(-45);
        // phase 2 is the level-completed screen; FIRE then raises level, clears way and restarts
        // the countdown at 3.
        Emulator.waitFor("Level 1 Completed", () -> sacked.phase == 2);
        assertEquals(1, sacked.level);
        sacked.gameCanvas.keyPressed(Emulator.FIRE);
        assertEquals(2, sacked.level);
        assertEquals(1, sacked.phase);
        assertEquals(0, sacked.way);
        assertEquals("a new countdown", 3, sacked.countdown);
    }

    @Test
    public void finishingNotFirstEndsTheGameLost() {
        Emulator.raceOnLevel(sacked, 1);
        // Rival 2 at x 60 is ahead when the player crosses, so the race is lost and gameend is
        // set.
        hopOverTheFinish(60);
        Emulator.waitForGameOver(sacked);
        assertEquals(0, sacked.win);
        assertEquals(1, sacked.gameend);
    }

    @Test
    public void finishingFirstOnLevel4WinsWithTheGameOverTune() {
        Emulator.raceOnLevel(sacked, 4);
        // Winning level 4 ends the game won and plays exactly one tune.
        int tunes = Emulator.tunesPlayed();
        hopOverTheFinish(-45);
        Emulator.waitForGameOver(sacked);
        assertEquals(1, sacked.win);
        assertEquals(tunes + 1, Emulator.tunesPlayed());
    }

    @Test
    public void pauseFreezesTheRaceAndIgnoresKeys() {
        Emulator.raceOnLevel(sacked, 1);
        // While paused, rival counters, positions and framesShown must not change, RIGHT and UP
        // start no jump, and LEFT_SOFT stays on race screen 10.
        sacked.gameCanvas.keyPressed(Emulator.RIGHT_SOFT);
        assertTrue(sacked.checkPause);
        Emulator.sleep(60);
        int[] before = {sacked.p3cnt, sacked.p2cnt, sacked.p2x, sacked.p3x, sacked.framesShown};
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        sacked.gameCanvas.keyPressed(Emulator.UP);
        sacked.gameCanvas.keyPressed(Emulator.LEFT_SOFT);
        Emulator.sleep(200);
        assertArrayEquals(before, new int[] {sacked.p3cnt, sacked.p2cnt, sacked.p2x, sacked.p3x, sacked.framesShown});
        assertEquals(0, sacked.jump);
        assertEquals(10, sacked.screen);
        sacked.gameCanvas.keyPressed(Emulator.RIGHT_SOFT);
        assertFalse(sacked.checkPause);
        Emulator.waitFor("the rivals to move on", () -> sacked.p3cnt != before[0]);

        // The host hides the race canvas: the race pauses itself.
        sacked.display.setCurrent(new Canvas() {
            protected void paint(Graphics g) {
            }
        });
        Emulator.waitFor("the race to pause", () -> sacked.checkPause);
        sacked.display.setCurrent(sacked.gameCanvas);
        Emulator.sleep(60);
        assertTrue(sacked.checkPause);
        sacked.gameCanvas.keyPressed(Emulator.RIGHT_SOFT);
        assertFalse(sacked.checkPause);
    }

    @Test
    public void hostPauseAndResumeKeepTheRaceOnItsOneTimer() throws Exception {
        Emulator.raceOnLevel(sacked, 2);
        // java.util.Timer names its default threads "Timer-n", so an unchanged count shows
        // pauseApp and startApp reuse the race's timer rather than adding one.
        int timers = timerThreads();
        MIDletAccess host = MIDletBridge.getMIDletAccess(sacked);
        host.pauseApp();
        host.startApp();
        assertEquals(10, sacked.screen);
        assertEquals(2, sacked.level);
        assertEquals(timers, timerThreads());
    }

    private static int timerThreads() {
        int timers = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers++;
            }
        }
        return timers;
    }

    @Test
    public void leftSoftKeyLeavesForTheMenuAndContinueKeepsTheRace() {
        Emulator.raceOnLevel(sacked, 3);
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        Emulator.waitFor("the landing", () -> sacked.jump == 0);
        // LEFT_SOFT sets screen 2 at once and the menu then offers Continue2play (game 1), which
        // resumes level 3 with way still 1.
        sacked.gameCanvas.keyPressed(Emulator.LEFT_SOFT);
        assertEquals(2, sacked.screen);
        Emulator.waitFor("the menu", () -> sacked.display.getCurrent() == sacked.intro);
        assertEquals("the menu offers Continue2play", 1, sacked.game);
        Emulator.select(sacked, 1);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("the race", () -> sacked.display.getCurrent() == sacked.gameCanvas);
        assertEquals(1, sacked.phase);
        assertEquals(3, sacked.level);
        assertEquals(1, sacked.way);
    }

    @Test
    public void playAgainStartsFreshAtPlayerSelectOnLevel1() {
        Emulator.raceOnLevel(sacked, 3);
        sacked.gameCanvas.keyPressed(Emulator.RIGHT);
        Emulator.waitFor("the landing", () -> sacked.jump == 0);
        // nofall 2 makes this fall the third, ending the game; LEFT_SOFT on the game over opens
        // the menu with Play Again, which must reset level, runner, way and falls before player
        // select.
        Emulator.paused(sacked, () -> sacked.nofall = 2);
        Emulator.fallOnHurdle(sacked);
        Emulator.waitForGameOver(sacked);
        sacked.gameover.keyPressed(Emulator.LEFT_SOFT);
        Emulator.waitFor("the menu", () -> sacked.screen == 2 && sacked.bg != null);
        assertEquals("the menu offers Play Again", 1, sacked.gameend);
        assertEquals(0, sacked.game);
        assertEquals(1, sacked.no);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("player select", () -> sacked.display.getCurrent() == sacked.gameCanvas);
        assertEquals(0, sacked.phase);
        assertEquals(1, sacked.level);
        assertEquals(1, sacked.player);
        assertEquals(0, sacked.way);
        assertEquals(0, sacked.nofall);
    }
}
