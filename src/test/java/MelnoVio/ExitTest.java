package MelnoVio;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** J10: it ends the MIDlet, so it runs in a JVM of its own like every test class. */
public class ExitTest extends GameHarness {

	@Test
	public void menuExitShowsTheExitAdWhoseExitEndsTheMidlet() throws Exception {
		MenuCanvas menu = menu();
		menu.pointerPressed(120, 250); // Exit
		// The cast holds because current() settles the event queue before reading the screen.
		WrapperAd ad = (WrapperAd) current();
		waitUntil("the exit ad offers Click and Exit",
				() -> command(ad, "Click") != null && command(ad, "Exit") != null);
		// The context is there before Exit, so its later null shows that Exit ended the MIDlet.
		assertNotNull(MIDletBridge.getMIDletContext(midlet()));
		ad.commandAction(command(ad, "Exit"), ad);
		waitUntil("the MIDlet ends", () -> MIDletBridge.getMIDletContext(midlet()) == null);
	}
}
