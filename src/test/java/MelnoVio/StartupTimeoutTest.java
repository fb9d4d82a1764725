package MelnoVio;

import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Test;

/** J1: 30 ticks without an answer lead to the splash, and an answer after that is dropped. */
public class StartupTimeoutTest extends GameHarness {

	@Test
	public void theTimeoutLeadsToTheSplashAndALaterAnswerIsDropped() throws Exception {
		WrapperAd ad = (WrapperAd) current();
		// Two ticks short of the 30-tick timeout, at 0.5 s a tick, so it fires about 1 s after
		// startTimer.
		ad.tickCount = 28; // 14 s without an answer
		ad.startTimer();
		waitUntil("the timeout leads to the splash", () -> current() instanceof LoadingCanvas);
		waitUntil("the splash opens the menu", () -> current() instanceof MenuCanvas);
		Vector noAd = new Vector();
		noAd.addElement(null);
		noAd.addElement("http://localhost/");
		// A null image with a link: a late answer, and then a late error, must leave the menu
		// showing.
		ad.adsReceived(noAd);
		ad.adsReceivedError(1);
		assertSame(MenuCanvas.class, current().getClass());
	}
}
