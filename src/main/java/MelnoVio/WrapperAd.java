/*
 * Shows a full-screen ad before moving on. AdsForm resets the tick count, starts a 500 ms
 * WrapperAdTask timer and asks GetAddsData for a banner with getAdsBannerInThread; the answer
 * comes back through adsReceived or adsReceivedError. Until an image arrives, paint cycles a
 * loading text by tickCount. An image gets a Click command plus Skip or Exit. No image, or an
 * error, moves to the loading screen when showSkip is set and exits the app otherwise. After 30
 * ticks the timer gives up, and any later answer is dropped.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements CommandListener, AddsResponce {

    public static GetAddsData getAds;
    private Image adImage = null;
    private Command clickCommand;
    private Command exitCommand;
    private Command skipCommand;
    private String adUrl;
    private String[] loadingTexts = {"Loading Data.", "Loading Data..", "Loading Data..."};
    boolean showSkip = true;
    ApplicationMidlet midlet;
    /**
     * These initial sizes come from the canvas at construction; AdsForm and sizeChanged refresh
     * them.
     */
    private int canvasWidth = this.getWidth();
    private int canvasHeight = this.getHeight();
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    int tickCount = 0;

    public void sizeChanged(int width, int height) {

        canvasHeight = height;
        canvasWidth = width;
    }

    /**
     * This is the call that starts the timer and the ad request. It sets showSkip, which chooses
     * between Skip with showLoading and Exit with exitApp.
     */
    public void AdsForm(ApplicationMidlet ms, boolean showSkip) {
        tickCount = 0;
        this.midlet = ms;
        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();
        this.showSkip = showSkip;
        startTimer();
        getAds = new GetAddsData(this.midlet, Constants.MLID, canvasWidth, canvasHeight, this, Constants.AppStore, "true");
        getAds.getAdsBannerInThread();
    }

    protected void paint(Graphics g) {
        // AppStore is "other", so the black background and white text branch is always the one
        // taken.
        if (Constants.AppStore.equals("ovi")) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        g.setFont(font);
        if (Constants.AppStore.equals("ovi")) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        if (adImage != null) {
            g.drawImage(adImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            // tickCount % 3 steps through the three loading texts, one per 500 ms tick. For
            // example, tick 4 gives index 1, "Loading Data..".
            g.drawString(loadingTexts[tickCount % 3], canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }
    // start timer

    public void startTimer() {
        // The null check keeps a second AdsForm call from scheduling another timer while one is
        // running.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new WrapperAdTask(this), 500, 500);
        }
    }

    // stop timer
    final void stopTimer() {
        // Clearing the field lets startTimer build a fresh Timer next time, because a cancelled
        // Timer cannot schedule again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    public void adsReceived(Vector messages) {
        // Called after the ad data has been received; an answer after the timeout is dropped.
        if (tickCount >= 30) {
            return;
        }
        // Store both the image and click-url...
        adImage = (Image) messages.elementAt(0);
        adUrl = (String) messages.elementAt(1);

        // If available, show the ad image with its commands
        if (adImage != null) {
            repaint();
            serviceRepaints();
            // commandAction compares c by identity with these fields, so the commands added below
            // must be the same objects stored here.
            clickCommand = new Command("Click", Command.OK, 1);
            skipCommand = new Command("Skip", Command.CANCEL, 2);
            exitCommand = new Command("Exit", Command.EXIT, 3);
            try {
                this.removeCommand(clickCommand);
                this.removeCommand(skipCommand);
                this.removeCommand(exitCommand);
            } catch (Exception ex) {
            }
            if (showSkip) {
                this.addCommand(clickCommand);
                this.addCommand(skipCommand);
            } else {
                this.addCommand(clickCommand);
                this.addCommand(exitCommand);
            }

            this.setCommandListener(this);

        } else {
            // No ad: continue to loading or exit
            if (showSkip) {
                midlet.showLoading();
            } else {
                midlet.exitApp();
            }
        }
        // Stopping the timer here keeps WrapperAdTask from switching screens on timeout after an
        // answer has been handled.
        stopTimer();
    }

    public void adsReceivedError(int error) {
        // Called when receiving the ad data fails; an error after the timeout is dropped.
        if (tickCount >= 30) {
            return;
        }
        if (showSkip) {
            midlet.showLoading();
        } else {
            midlet.exitApp();
        }
        stopTimer();
    }

    public void commandAction(Command c, Displayable d) {
        // Click opens adUrl but stays on this screen, so Skip or Exit is still needed to move on.
        if (c == clickCommand) {
            try {
                midlet.platformRequest(adUrl);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        if (c == skipCommand) {
            midlet.showLoading();
        }
        if (c == exitCommand) {
            midlet.exitApp();
        }
    }
}
