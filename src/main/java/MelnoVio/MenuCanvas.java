/*
 * Runs the main menu: five labelled entries placed between a top and a bottom ad banner. It also
 * draws the help, about and disclaimer screens and passes input to them, according to the static
 * currentState. selectedIndex is 0 for the top banner, 1–5 for Start, Disclaimer, Help, About and
 * Exit, and 6 for the bottom banner; keys move it with wraparound, and OK, or a touch turned into
 * OK, acts on it. Layout comes from the size LoadingCanvas stored in Constants, and sizeChanged
 * blocks drawing and input at any other size. Banners start as a scaled placeholder and are
 * replaced through the adsReceived and adsReceivedError callbacks of the ad request made in the
 * constructor.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

	/**
	 * State codes 1–4 (menu, help, about, disclaimer) are chained from menuState; currentState is
	 * static, so every instance shares it, and it starts at the menu.
	 */
	static int menuState = 1;
	private static int helpState = menuState + 1;
	private static int aboutState = helpState + 1;
	private static int disclaimerState = aboutState + 1;
	private Timer timer;

	static int currentState = menuState;

	private int canvasHeight = Constants.CANVAS_HEIGHT;
	private int canvasWidth = Constants.CANVAS_WIDTH;
	/**
	 * Placeholder value until the constructor reads the height of the scaled icon.
	 */
	private int itemHeight = 30;
	private int itemSpacing = 0;
	private int itemCount = 5;

	/**
	 * Top of the item block, chosen so that five items and their gaps are centred vertically; it
	 * is recomputed in the constructor once itemHeight and itemSpacing are final.
	 */
	private int firstItemY = (canvasHeight / 2)
			- (((itemCount * itemHeight) + (itemCount - 1) * itemSpacing) / 2);

	/**
	 * Starts on Start; becomes -1 after a touch that misses every item.
	 */
	private int selectedIndex = 1;
	/**
	 * Whether the top and bottom banner slots take part in key navigation; they decide
	 * firstSelectable and lastSelectable.
	 */
	private boolean slotVisible[] = new boolean[] { true, true };
	private int firstSelectable;
	private int lastSelectable;
	private Image[] normalIcons = new Image[itemCount];
	private Image[] selectedIcons = new Image[itemCount];

	public static Image BackGround;

	/**
	 * Scaled to the canvas width by 50 px in loadImages, and used whenever no ad image is
	 * available.
	 */
	public static Image placeholderAdImage;

	/**
	 * Static, so the banner shown and the URL opened persist across instances.
	 */
	static Image topAdImage = null;
	static Image bottomAdImage = null;
	static String topAdUrl = "";
	static String bottomAdUrl = "";

	ApplicationMidlet midlet;
	/**
	 * Number of pixels the top banner is raised and the bottom banner lowered, partly off screen,
	 * on short displays.
	 */
	int scrollOffset = 0;
	private GetAddsData addsData = null;
	private final HelpScreen helpScreen;
	private final Aboutscreen aboutScreen;
	private final DisclamerScreen disclaimerScreen;
	private boolean orientationOk = true;
	private WrapperAd wrapperAd;
	private Image backgroundImage;
	private Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_LARGE);
	private String menuLabels[][] = { { "Start", "Disclaimer", "Help", "About",
			"Exit" } };

	/**
	 * Compares with the size the loading screen recorded; it only sets the flag and does not
	 * request a repaint.
	 */
	protected void sizeChanged(int width, int height) {
		if (width == Constants.CANVAS_WIDTH
				&& height == Constants.CANVAS_HEIGHT) {
			orientationOk = true;
		} else {  
			orientationOk = false;
		}
	}

	public MenuCanvas(ApplicationMidlet midlet) {
		this.setFullScreenMode(true);
		System.out.println("..............COnstructor is called");
		canvasHeight = Constants.CANVAS_HEIGHT;
		canvasWidth = Constants.CANVAS_WIDTH;

		orientationOk = true;

		wrapperAd = new WrapperAd();
		// Example: a screen 240 px tall gets the small font, no gaps, and banners shifted 20 px
		// off screen; taller screens get the large font and 5 px gaps.
		if (canvasHeight <= 240) {
			scrollOffset = 20;
			itemSpacing = 0;
			menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		} else {
			scrollOffset = 0;
			itemSpacing = 5;
			menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_LARGE);
		}
		this.midlet = midlet;
		// This canvas is passed as the AddsResponce callback, so results arrive through
		// adsReceived or adsReceivedError.
		addsData = new GetAddsData(this.midlet, Constants.MLID, this.getWidth(),
				this.getHeight(), this, Constants.AppStore, "false");
		getAdd();
		helpScreen = new HelpScreen(this);
		aboutScreen = new Aboutscreen(this);
		disclaimerScreen = new DisclamerScreen(this);
		loadImages();

		// Must follow loadImages, which creates placeholderAdImage; until then the banners would
		// be set to null.
		this.topAdImage = this.bottomAdImage = MenuCanvas.placeholderAdImage;
		this.bottomAdUrl = "http://www.studio.example/";
		this.topAdUrl = "http://www.studio.example/";
		// Needs loadImages to have filled normalIcons; the spacing chosen above also goes into
		// firstItemY.
		itemHeight = normalIcons[0].getHeight();
		firstItemY = (canvasHeight / 2)
				- (((itemCount * itemHeight) + (itemCount - 1) * itemSpacing) / 2);

		if (timer == null) {
			timer = new Timer();
			// The first run is after 5 s, then every 500 ms.
			timer.schedule(new MenuTask(this), 5000, 500);
		}
		// With both slots visible, the selection runs from 0 to itemCount + 1, that is 0–6.
		if (slotVisible[0]) {
			firstSelectable = 0;
		} else {
			firstSelectable = 1;
		}
		if (slotVisible[1]) {
			lastSelectable = itemCount + 1;
		} else {
			lastSelectable = itemCount;
		}

	}

	public void getAdd() {
		addsData.getAdsBannerInThread();
	}

	/**
	 * All five entries share one pair of scaled images, with the labels drawn as text over them. A
	 * failure is only logged, which leaves the images after it null.
	 */
	private void loadImages() {
		try { 
			
			placeholderAdImage = Image.createImage("/res/add.png");
			placeholderAdImage = LoadingCanvas.scaleImage(placeholderAdImage, this.canvasWidth, 50);
			 
			

			Image tempNormal = Image.createImage("/res/menu/1.png");
			tempNormal = LoadingCanvas.scaleImage(tempNormal,
					(int) (canvasWidth * 0.5833333333333334),
					(int) (canvasHeight * 0.125));

			
			Image tempSelect = Image.createImage("/res/menu/1s.png");
			tempSelect = LoadingCanvas.scaleImage(tempSelect,
					(int) (canvasWidth * 0.5833333333333334),
					(int) (canvasHeight * 0.125));


			for (int i = 0; i < itemCount; i++) {
				System.out.println("Loading " + i);

				normalIcons[i] = tempNormal;
				selectedIcons[i] = tempSelect;

			}
			backgroundImage = Image.createImage("/res/background.png");
			backgroundImage = LoadingCanvas.scaleImage(backgroundImage,
					canvasWidth, canvasHeight);

		} catch (Exception ex) {
			System.out.println(ex.toString());
		}

	}

	public void paint(Graphics g) {
		if (!orientationOk) {
			int width = getWidth();
			int height = this.getHeight();
			g.setColor(0x191919);
			g.fillRect(0, 0, width, height);
			g.setColor(0xffffff);
			g.drawString("screen orientation change", width / 2, 55,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString("is not supported", width / 2, 75, Graphics.HCENTER
					| Graphics.TOP);
			g.drawString("Please switch back to", width / 2, 95,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString("previous screen orientation", width / 2, 115,
					Graphics.HCENTER | Graphics.TOP);
			return;
		}

		g.setColor(0xffffff);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.drawImage(backgroundImage, canvasWidth / 2, canvasHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		// A selected banner gets a yellow band behind it, 2 px taller than the image; exceptions
		// while drawing the banners are swallowed, so the menu is still drawn.
		try {
			if (selectedIndex == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0, -scrollOffset, topAdImage.getWidth(),
						topAdImage.getHeight() + 2);
			}
			if (selectedIndex == itemCount + 1) {
				g.setColor(246, 234, 46);
				g.fillRect(0, canvasHeight - bottomAdImage.getHeight() - 2
						+ scrollOffset, bottomAdImage.getWidth(), bottomAdImage
						.getHeight());
			}
			g.drawImage(bottomAdImage, 0, canvasHeight - bottomAdImage.getHeight()
					+ scrollOffset, Graphics.TOP | Graphics.LEFT);
			g.drawImage(topAdImage, 0, -scrollOffset, Graphics.TOP
					| Graphics.LEFT);
		} catch (Exception ex) {

		}

		if (currentState == menuState) {
			int y = firstItemY;
			for (int i = 0; i < itemCount; i++) {
				if (selectedIndex == i + 1) {
					// The colour set here is the one the label below uses: white on the selected
					// icon, black on the others.
					g.setColor(0xffffff);
					g.drawImage(selectedIcons[i], canvasWidth / 2, y,
							Graphics.HCENTER | Graphics.TOP);
				} else {
					g.setColor(0x000000);
					g.drawImage(normalIcons[i], canvasWidth / 2, y,
							Graphics.HCENTER | Graphics.TOP);
				}
				g.setFont(menuFont);
				// The label is centred vertically on the icon: with a 40 px icon and a 16 px font,
				// it starts 12 px below y.
				g.drawString(menuLabels[0][i], canvasWidth / 2, y
						+ ((normalIcons[0].getHeight() / 2) - menuFont
								.getHeight() / 2), Graphics.HCENTER
						| Graphics.TOP);
				// Steps by the item pitch, the same value pointerPressed divides by.
				y = y + itemSpacing + itemHeight;
			}
		} else if (currentState == helpState) {
			helpScreen.drawHelp(g);
		} else if (currentState == aboutState) {
			aboutScreen.paint(g);
		} else if (currentState == disclaimerState) {
			disclaimerScreen.paint(g);
		}
	}

	public void mypaint() {
		this.repaint();
		this.serviceRepaints();
	}

	public void keyPresssedMenu(int keyCode) {
		switch (keyCode) {
		// Up and Down move the selection with wraparound, and OK activates it.
		case Constants.UP_KEY:
			System.out.println("selectedMenu =" + selectedIndex);
			// Example: Up from 0 gives -1, which is below firstSelectable, so it wraps to 6; Down
			// from 6 wraps to 0.
			selectedIndex--;
			if (selectedIndex < firstSelectable) {
				selectedIndex = lastSelectable;
			}
			break;
		case Constants.DOWN_KEY:
			System.out.println("selectedMenu =" + selectedIndex);
			selectedIndex++;
			if (selectedIndex > lastSelectable) {
				selectedIndex = firstSelectable;
			}
			break;
		case Constants.OK_KEY:
			// Indices 1–5 follow the order of the labels; 0 and 6 open the banner URL through
			// platformRequest, and a failure is only logged.
			if (selectedIndex == 0) {
				// top ad

				try {
					midlet.platformRequest(topAdUrl);
				} catch (Exception ex) {
					System.out.println("Add");
				}

			}

			else if (selectedIndex == 1) {
				midlet.showGame();

			} else if (selectedIndex == 2) {
				currentState = disclaimerState;

			} else if (selectedIndex == 3) {
				currentState = helpState;

			} else if (selectedIndex == 4) {
				currentState = aboutState;

			} else if (selectedIndex == 5) {
				// exit

				wrapperAd.AdsForm(midlet, false);
				// Exit does not end the MIDlet here; it prepares the wrapper ad form and makes it
				// the current screen.
				Display.getDisplay(midlet).setCurrent(wrapperAd);

			}

			else if (selectedIndex == 6) {
				// bottom ad
				try {
					midlet.platformRequest(bottomAdUrl);
				} catch (Exception ex) {
					System.out.println("Add");
				}

			}

			break;
		case Constants.LEFT_SOFT_KEY:
			break;
		case Constants.RIGHT_SOFT_KEY:
			break;
		default:
			break;
		}
	}

	/**
	 * Ignored while the size differs; otherwise routed by currentState, then painted at once so
	 * the change shows before this returns.
	 */
	protected void keyPressed(int keyCode) {
		if (!orientationOk) {
			return;
		}
		if (currentState == menuState) {
			keyPresssedMenu(keyCode);
		} else {
			if (currentState == helpState) {
				helpScreen.handleKey(keyCode);
			} else if (currentState == aboutState) {
				aboutScreen.handleKey(keyCode);
			} else if (currentState == disclaimerState) {
				disclaimerScreen.handleKey(keyCode);
			}
		}
		mypaint();
	}

	protected void pointerPressed(int x, int y) {
		if (!orientationOk) {
			return;
		}
		System.out.println("menu X = " + x + " y = " + y);



		if (currentState == menuState) {
			// Zones are checked from the top down; the bottom zone uses the height of the top
			// banner as its depth.
			if (y < topAdImage.getHeight()) {
				System.out.println("Top ADS");
				selectedIndex = 0;
			} else if (y >= canvasHeight - topAdImage.getHeight()) {
				System.out.println("Bottum ADS");
				selectedIndex = itemCount + 1;

			} else {
				// Maps y to an item by the item pitch; a touch above firstItemY or below the list
				// gives -1, so nothing is activated.
				selectedIndex = (((y - firstItemY) / (itemHeight + itemSpacing)) + 1);
				// Division truncates toward zero, so without the y < firstItemY check any y from 6
				// to 49 would give item 1.
				if (y < firstItemY || selectedIndex > itemCount) {
					selectedIndex = -1;
				}
				System.out.println("selectedMenu = " + selectedIndex);
			}
			// The touch is replayed as OK, which acts on the index just set and repaints; -1
			// matches no branch, so nothing happens.
			keyPressed(Constants.OK_KEY);
		} else if (currentState == helpState) {
			if (y < topAdImage.getHeight()) {
				System.out.println("Top ADS");
			} else if (y >= helpScreen.screenHeight - topAdImage.getHeight()) {
				System.out.println("Bottum ADS");
			}
		} else if (currentState == aboutState) {
			if (y < topAdImage.getHeight()) {
				System.out.println("Top ADS");
				// About-screen zones: the top banner sets 0, the bottom banner sets 2, and a band
				// one font height plus 5 px tall, just above the bottom banner, sets 1.
				aboutScreen.selectedItem = 0;
			} else if (y >= aboutScreen.canvasHeight - topAdImage.getHeight()) {
				System.out.println("Bottum ADS");
				aboutScreen.selectedItem = 2;
			} else if (y >= aboutScreen.canvasHeight - topAdImage.getHeight()
					- (aboutScreen.font.getHeight() + 5)
					&& y < aboutScreen.canvasHeight - topAdImage.getHeight()) {
				System.out.println("HyperLink");
				aboutScreen.selectedItem = 1;
			}
		} else if (currentState == disclaimerState) {
			if (y < topAdImage.getHeight()) {
				System.out.println("Top ADS");
			} else if (y >= disclaimerScreen.canvasHeight
					- topAdImage.getHeight()) {
				System.out.println("Bottum ADS");
			}
		}
		mypaint();

	}

	/**
	 * The menu acts on press; the other screens act on release through their handlePointer.
	 */
	protected void pointerReleased(int x, int y) {
		if (!orientationOk) {
			return;
		}
		if (currentState == menuState) {
		} else if (currentState == helpState) {
			helpScreen.handlePointer(x, y);

		} else if (currentState == aboutState) {
			aboutScreen.handlePointer(x, y);
		} else if (currentState == disclaimerState) {
			disclaimerScreen.handlePointer(x, y);
		}

		mypaint();
	}

	protected void pointerDragged(int x, int y) {
	}

	/**
	 * Both slots take element 0 as the image and element 1 as the URL, and a null image falls back
	 * to the placeholder and the default URL. Elements of another type throw ClassCastException.
	 */
	public void adsReceived(Vector adsDetails) {

		topAdImage = ((Image) adsDetails.elementAt(0));
		topAdUrl = ((String) adsDetails.elementAt(1));
		bottomAdImage = ((Image) adsDetails.elementAt(0));
		bottomAdUrl = ((String) adsDetails.elementAt(1));
		if (topAdImage == null) {
			topAdImage = MenuCanvas.placeholderAdImage;
			topAdUrl = "http://www.studio.example/";

		}

		if (bottomAdImage == null) {
			bottomAdImage = MenuCanvas.placeholderAdImage;
			bottomAdUrl = "http://www.studio.example/";
		}
		mypaint();
	}

	/**
	 * Restores the placeholder for both slots but does not repaint, so the change appears on the
	 * next paint.
	 */
	public void adsReceivedError(int errorCode) {
		try {

			bottomAdImage = topAdImage = MenuCanvas.placeholderAdImage;
			topAdUrl = "http://www.studio.example/";
			bottomAdUrl = "http://www.studio.example/";

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
