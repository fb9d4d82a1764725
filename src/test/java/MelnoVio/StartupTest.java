/*
 * Follows the start-up ad: its commands appear, Click opens its link, and Skip leads through the
 * splash to the menu.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J1 start-up ad and J2 splash. */
public class StartupTest extends GameHarness {

	@Test
	public void theAdOffersClickAndSkipAndSkipLeadsThroughTheSplashToTheMenu() throws Exception {
		WrapperAd ad = (WrapperAd) current();
		waitUntil("the ad offers Click and Skip",
				() -> command(ad, "Click") != null && command(ad, "Skip") != null);
		// After more than a second the tick count is still 0, because an answered ad stops the
		// timer.
		Thread.sleep(1100);
		assertEquals("an answered ad stops the timeout", 0, ad.tickCount);
		ad.commandAction(command(ad, "Click"), ad);
		waitUntil("the ad's link is opened", () -> openedLinks.size() == 1);
		assertEquals("http://localhost/", lastLink());
		ad.commandAction(command(ad, "Skip"), ad);
		waitUntil("the splash shows", () -> current() instanceof LoadingCanvas);
		waitUntil("the splash opens the menu", () -> current() instanceof MenuCanvas);
	}
}
