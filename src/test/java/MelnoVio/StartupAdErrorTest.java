package MelnoVio;

import org.junit.Test;

/** J1: an error from the ad service leads to the splash. */
public class StartupAdErrorTest extends GameHarness {

	@Test
	public void anAdErrorLeadsToTheSplash() throws Exception {
		((WrapperAd) current()).adsReceivedError(1);
		waitUntil("the splash shows", () -> current() instanceof LoadingCanvas);
		waitUntil("the splash opens the menu", () -> current() instanceof MenuCanvas);
	}
}
