import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet, so it runs in a JVM of its own. */
public class ExitTest {

    @Test
    public void exitHandsTheMidletBackToTheHost() {
        final GetSacked sacked = Emulator.menu();
        Emulator.select(sacked, 6);
        sacked.intro.keyPressed(Emulator.FIRE);
        Emulator.waitFor("the host to end the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != sacked);
        assertEquals(6, sacked.screen);
    }
}
