/*
 * MIDlet entry point that builds the ad wrapper, loading, menu and game screens once in its
 * constructor. The static ScreenNo records the screen shown, so startApp can resume there after a
 * pause. Its value is 0 until showMenu or showGame runs.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {
	private WrapperAd wrapperAd;
	private LoadingCanvas loadingCanvas;
	private MenuCanvas menuCanvas;
	private GameCanvas gameCanvas;
	/**
	 * Filled from the App-ID application property when the MIDlet is constructed.
	 */
	static String appId = "";
	public static int ScreenNo;
	public static ApplicationMidlet instance;

	public ApplicationMidlet() {
		ScreenNo = 0;
		instance = this;
		appId = this.getAppProperty("App-ID");
		wrapperAd = new WrapperAd();
		loadingCanvas = new LoadingCanvas(this);
		menuCanvas = new MenuCanvas(this);
		gameCanvas = new GameCanvas(this);

	}

	public void iOpenUrl(String aUrl) {
		System.out.println("oepn URL" + aUrl);
		try {
			platformRequest(aUrl);
		} catch (Exception e) {
		}
	}

	/**
	 * destroyApp does nothing here; notifyDestroyed is what tells the platform the MIDlet has
	 * ended.
	 */
	final void exitApp() {
		destroyApp(false);
		notifyDestroyed();

	}

	protected void destroyApp(boolean b) {
	}

	protected void pauseApp() {
	}

	final void showMenu() {
		ScreenNo = 1;
		Display.getDisplay(ApplicationMidlet.this).setCurrent(menuCanvas);
	}

	final void showGame() {
		ScreenNo = 2;
		// Game values are reset only on this path; startApp's resume branch shows gameCanvas
		// without resetting it.
		gameCanvas.SetIninitalValues(); // call to set game canvas values
		Display.getDisplay(ApplicationMidlet.this).setCurrent(gameCanvas);
	}

	protected final void showLoading() {
		Display.getDisplay(ApplicationMidlet.this).setCurrent(loadingCanvas);
	}

	public void constructorMainApp() {
	}

	/**
	 * Runs on first start and on every resume; only the ScreenNo 0 branch shows the ad wrapper.
	 */
	public void startApp() {
		if (ScreenNo == 0) {
			wrapperAd.AdsForm(instance, true);
			Display.getDisplay(this).setCurrent(wrapperAd);
		} else if (ScreenNo == 1) {
			showMenu();
		} else if (ScreenNo == 2) {
			Display.getDisplay(this).setCurrent(gameCanvas);
		}
	}
}
