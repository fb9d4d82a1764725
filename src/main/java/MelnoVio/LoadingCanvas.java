/*
 * Shows a splash screen that runs a fixed sequence of frames and then hands over to the menu, and
 * supplies the bilinear image scaler that MenuCanvas also uses. The constructor stores the
 * full-screen size in Constants, loads and scales the images, and starts a timer that fires a
 * LoadingTask every 500 ms. Each paint made while the size still matches draws the logo, progress
 * bar and text, then advances frame. Frames 0–5 grow the bar, frames 6–10 show the main image over
 * the whole screen, and frame 11 stops the timer and calls showMenu. If sizeChanged reports
 * another size, paint shows a not-supported notice instead and the frames stop advancing.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

	private TextWriter textWriter;
	private Timer timer;
	private Image logoImage;
	/**
	 * Drawn, scaled to the full canvas, during frames 6–10.
	 */
	private static Image mainImage;
	/**
	 * Size captured once in the constructor; sizeChanged compares each incoming size against it.
	 */
	private int height ;
	/**
	 * Latest size from sizeChanged; only the not-supported notice is laid out with it.
	 */
	private int newHeight ;
	private int width ;
	private int newWidth;

	/**
	 * The bar starts 50 px left of centre and its outline is 100 px wide, so it is centred; the
	 * fill is progress * 5 px wide and reaches the full 100 px at progress 20.
	 */
	private int progressBarOffset = 50;
	private int progress = 0;
	/**
	 * Counts the paints made while the size is supported, and selects the stage of the sequence.
	 */
	private int frame = 0;

	private int progressBarBottomMargin = 80;
	private int progressStep = 4;
	private int textBottomMargin = 70;
	private ApplicationMidlet midlet;

	private boolean sizeSupported;
	public static Image back;
	/**
	 * Both counts only feed the log output.
	 */
	private int matchCount = 0;
	private int mismatchCount = 0;
	/**
	 * Any size other than the one captured at construction switches paint to the notice. Only that
	 * case requests a repaint, because a matching size keeps the normal sequence going.
	 */
	protected void sizeChanged(int width, int height) {
		newHeight = height;
		newWidth = width;
		if (this.height == newHeight && this.width == newWidth) {
			matchCount++;
			System.out.println("Hellloooooooooooooooooooooooiiiii====" + matchCount);
			sizeSupported = true;
		} else {
			System.out.println("Helllooooooooooooooooooooooojjjj====" + this.height + "hellliii" + this.width);
			mismatchCount++;
			sizeSupported = false;
			repaint();
		}
	}
	public LoadingCanvas(ApplicationMidlet midlet) {
		// Full-screen mode is set before getWidth and getHeight are read, so the stored size, and
		// the copies in Constants that MenuCanvas reads, cover the whole display.
		this.setFullScreenMode(true);
		sizeSupported=true;
		this.height = this.getHeight();
		this.width = this.getWidth();
		Constants.CANVAS_HEIGHT = height;
		Constants.CANVAS_WIDTH = width;
		Constants.CANVAS_HEIGHT = getHeight();
		Constants.CANVAS_WIDTH = getWidth();
		textWriter = new TextWriter();
		
		this.midlet = midlet;

		// A failure here is swallowed, so every image after the failing load stays null.
		try {
			System.out.println("before loading");
			logoImage = Image.createImage("/res/logo.png");
			logoImage = scaleImage(logoImage, (int) (width * 0.8333333333333334), ((int)(height*0.14375)));
			
			System.out.println("before loading2");
			mainImage = Image.createImage("/res/main.png");
			
			back = Image.createImage("/res/back.png");
			back = scaleImage(back, (int) (width * 0.20833333333333337), ((int)(height*0.075)));

			Image.createImage("/res/background.png");
			scaleImage(Image.createImage("/res/add.png"), width, 50);
				
		} catch (Exception e) {

		}
		if (timer == null) {
			timer = new Timer();
			// The first run is after 10 ms, then every 500 ms; the timer is kept in a field so
			// paint can cancel it at frame 11.
			timer.schedule(new LoadingTask(this), 10, 500);
		}
	}

	public void darwNoSupport(Graphics g) {

	}

	public void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, width, height);
		if(sizeSupported){
			int h = this.height;
			int w = this.width;
			g.drawImage(logoImage, w / 2, h / 2 - (2 * logoImage.getHeight()),
					Graphics.HCENTER | Graphics.TOP);
			g.setColor(255, 0, 0);
			g.fillRect(w / 2 - progressBarOffset, h
					- progressBarBottomMargin, progress * 5, 5);
			g.setColor(0, 0, 0);
			g.drawRect(w / 2 - progressBarOffset, h
					- progressBarBottomMargin, 100, 5);
			g.setColor(255, 0, 0);
			textWriter.paint(g, "www.studio.example", w / 2, h
					- textBottomMargin, 5, 6);
			// Worked sequence: frame 0 draws an empty bar and sets progress to 4; frames 1–4 draw
			// 20, 40, 60 and 80 px; frame 5 draws the full 100 px, after which progress stays at
			// 20.
			if (frame < 6) {
				if (progress < 20) {
					progress += progressStep;
				}
			} else if (frame > 5 && frame <=10 &&sizeSupported) {
				// Covers the logo, bar and text with the main image resized to the whole canvas,
				// for five paints.
				g.drawImage(scaleImage(mainImage, w, h), w/2, h/2, Graphics.HCENTER |Graphics.VCENTER);
			} else if (frame == 11 && frame > 6) {
				// If the timer is already gone, a repaint is requested instead; the menu is shown
				// in either case.
				if (sizeSupported) {
					if (timer != null) {

						timer.cancel();
						timer = null;

					} else {
						this.repaint();
					}
				}
				midlet.showMenu();
			}
			
			// Frames past 11 still draw the splash but trigger nothing further.
			frame++;
		}else{
			int h = this.newHeight;
			int w = this.newWidth;
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, w, h);
			g.drawImage(logoImage, w / 2, h / 2 - (2 * logoImage.getHeight()),
					Graphics.HCENTER | Graphics.TOP);			
			g.setColor(0, 0, 0);
			g.drawString("SIZE NOT SUPORTED.", w / 2, h / 2,
					Graphics.HCENTER | Graphics.TOP);
		}
	}

	/**
	 * Resizes by bilinear sampling in fixed point with 1/16-pixel steps, and weights each source
	 * sample by its alpha so transparent neighbours do not pull colours toward black; the result
	 * is an RGB image with alpha.
	 */
	public static Image scaleImage(Image src, int newWidth, int newHeight) {
		int i, j;

		// creating source pixel array
		int aSrc[] = new int[src.getHeight() * src.getWidth()];
		src.getRGB(aSrc, 0, src.getWidth(), 0, 0, src.getWidth(), src
				.getHeight());
		// constructing destination pixel array
		int aDest[] = new int[newWidth * newHeight];
		int srcW = src.getWidth(); // source bitmap size
		// constructing needed x coordinates correnponding to resized bitmap
		int aX[] = new int[newWidth];
		// Example: srcW 4 and newWidth 2 give 8 (0.5 px) for i = 0 and 40 (2.5 px) for i = 1, so
		// each output pixel averages two source columns equally. Clamping to (srcW - 1) * 16 keeps
		// the right neighbour inside the row, because at that value the fraction is 0.
		for (i = 0; i < newWidth; ++i) {
			aX[i] = (((i << 1) + 1) * srcW << 3) / newWidth - 8; // equivalent
			// (2*i+1)*srcW/(2*newWidth)-0.5, but with integers
			if (aX[i] < 0)
				aX[i] = 0;
			else if (aX[i] > (srcW - 1 << 4))
				aX[i] = srcW - 1 << 4;
		}
		int srcH = src.getHeight();
		// constructing needed y coordinates correnponding to resized bitmap
		int aY[] = new int[newHeight];
		for (i = 0; i < newHeight; ++i) {
			aY[i] = (((i << 1) + 1) * srcH << 3) / newHeight - 8; // equivalent
			// (2*i+1)*srcH/(2*newHeight)-0.5, but with integers
			if (aY[i] < 0)
				aY[i] = 0;
			else if (aY[i] > (srcH - 1 << 4))
				aY[i] = srcH - 1 << 4;
		}
		int clrTot, // summary color weight
		aClr, // summary alpha weight
		rClr, // red color component
		gClr, // green color component
		bClr; // blue color component
		// source pixel indices and weights of the two neighbours in x and y
		int aXIdx[] = new int[2];
		int aYIdx[] = new int[2];
		int aXWeight[] = new int[2];
		int aYWeight[] = new int[2];

		// processing destination pixel aray
		for (int y = 0; y < newHeight; ++y) {
			// The whole part indexes the upper source row and the low four bits weight the lower
			// one; the two weights sum to 16, so a zero fraction makes the second index repeat the
			// first with weight 0.
			aYIdx[0] = aY[y] >>> 4; // integer part for y
			aYWeight[1] = aY[y] & 15; // remainder part for y
			aYWeight[0] = 16 - aYWeight[1];
			aYIdx[1] = aYWeight[1] == 0 ? aYIdx[0] : aYIdx[0] + 1;
			for (int x = 0; x < newWidth; ++x) {
				aXIdx[0] = aX[x] >>> 4; // integer part for x
				aXWeight[1] = aX[x] & 15; // remainder part for x
				aXWeight[0] = 16 - aXWeight[1];
				aXIdx[1] = aXWeight[1] == 0 ? aXIdx[0] : aXIdx[0] + 1;
				clrTot = 0;
				aClr = 0;
				int alpha = 0;
				rClr = gClr = bClr = 0;
				for (i = 0; i < 2; ++i) {
					for (j = 0; j < 2; ++j) {
						// Zero-weight neighbours are skipped; clrTot sums the geometric weights of
						// the rest, 256 for a full 2x2 sample.
						if (aYWeight[i] != 0 && aXWeight[j] != 0) {
							int clrTmp = aXWeight[j] * aYWeight[i];
							clrTot += clrTmp;
							int color;
							int pixelAlpha;
							// Fully transparent samples add to clrTot but not to the colour sums,
							// so they lower the alpha of the result without shifting its colour.
							if ((pixelAlpha = (color = aSrc[aXIdx[j] + aYIdx[i]
									* src.getWidth()]) >>> 24) != 0) {
								// colors are weighted by alpha as well
								int alphaWeight = pixelAlpha * clrTmp;
								// The sums stay within int: aClr is at most 255 * 256, and each
								// colour sum at most 255 times that.
								aClr += alphaWeight;
								rClr += alphaWeight * (color >>> 16 & 255);
								gClr += alphaWeight * (color >>> 8 & 255);
								bClr += alphaWeight * (color & 255);
							}
						}
					}
				}
				// Example: two opaque samples and two transparent ones, each with weight 64, give
				// alpha 255 * 128 / 256 = 127 and the colour of the opaque pair. When every sample
				// is transparent, aClr is 0 and the pixel stays 0, fully transparent.
				if (aClr > 0) {
					alpha = aClr / clrTot;
					rClr /= aClr;
					gClr /= aClr;
					bClr /= aClr;
				}
				aDest[x + y * newWidth] = alpha << 24 | rClr << 16 | gClr << 8
						| bClr;
			}
		}
		// creates and returns the scaled Image
		return Image.createRGBImage(aDest, newWidth, newHeight, true);
	}

	/**
	 * Touches and keys are ignored during loading.
	 */
	protected void pointerPressed(int x, int y) {
	}

	protected void keyPressed(int keyCode) {
	}

	/**
	 * serviceRepaints blocks, so any pending paint, with its frame step, has run before this
	 * returns.
	 */
	public void mypaint() {
		this.repaint();
		this.serviceRepaints();
	}
}
