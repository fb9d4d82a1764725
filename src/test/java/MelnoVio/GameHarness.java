package MelnoVio;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts ApplicationMidlet once per test JVM in MicroEmulator's headless runner, sharing the
 * game's static fields with the tests, and records the links the game asks the host to open.
 */
public abstract class GameHarness {

	/**
	 * Every message text the host shows in this JVM, never cleared; tests compare sizes before and
	 * after an action.
	 */
	static final Vector openedLinks = new Vector();

	@BeforeClass
	public static void startGame() throws Exception {
		startGame("320");
	}

	/** A test class picks another screen height by declaring its own startGame(). */
	static void startGame(String height) throws Exception {
		// Only the first call in a JVM starts the game, so later test classes in the same JVM keep
		// its screen size and state.
		if (ApplicationMidlet.instance != null) {
			return;
		}
		// Registered before the emulator starts, so no message from start-up onwards is missed.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				openedLinks.addElement(text);
			}
		});
		// With the record store in memory, stored values such as the high score do not outlive the
		// JVM.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory",
				"--resizableDevice", "240", height, "MelnoVio.ApplicationMidlet" });
		waitUntil("the start-up ad shows",
				() -> ApplicationMidlet.instance != null && current() instanceof WrapperAd);
	}

	static ApplicationMidlet midlet() {
		return ApplicationMidlet.instance;
	}

	/** The screen showing once the host has shown what it was asked to. */
	static Displayable current() throws Exception {
		settle();
		return Display.getDisplay(ApplicationMidlet.instance).getCurrent();
	}

	/** Skips the start-up ad, or goes back, to the menu showing its entries. */
	static MenuCanvas menu() throws Exception {
		if (current() instanceof WrapperAd) {
			WrapperAd ad = (WrapperAd) current();
			waitUntil("the ad offers Skip", () -> command(ad, "Skip") != null);
			ad.commandAction(command(ad, "Skip"), ad);
		} else if (current() instanceof GameCanvas) {
			midlet().showMenu();
		}
		waitUntil("the menu shows", () -> current() instanceof MenuCanvas);
		// The state is static, so a page opened by an earlier test could still be showing on the
		// same canvas.
		MenuCanvas.currentState = MenuCanvas.menuState;
		return (MenuCanvas) current();
	}

	/** The link most recently handed to the host. */
	static String lastLink() {
		String message = (String) openedLinks.lastElement();
		// Drops the text before the link; throws if no message was recorded or the last holds no
		// "http".
		return message.substring(message.indexOf("http"));
	}

	/** The command with this label on the screen, or null; the host keeps the list to itself. */
	static Command command(Displayable screen, String label) throws Exception {
		// This relies on the emulator's Displayable declaring getCommands and returning a Vector.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector) commands.invoke(screen)) {
			if (((Command) c).getLabel().equals(label)) {
				return (Command) c;
			}
		}
		return null;
	}

	/**
	 * Waits until the host has handled what was queued, such as showing a screen, and what that
	 * queued in turn (the hiding of the screen before).
	 */
	static void settle() throws Exception {
		for (int i = 0; i < 2; i++) {
			CountDownLatch done = new CountDownLatch(1);
			// callSerially runs after events queued earlier, so the latch opening marks those
			// events done.
			Display.getDisplay(midlet()).callSerially(done::countDown);
			// Fails the test instead of hanging when the event thread does not answer within 20 s.
			assertTrue(done.await(20, TimeUnit.SECONDS));
		}
	}

	/** A field that the game keeps private. */
	static Object field(Object owner, String name) throws Exception {
		// Given a Class, the field is static and Field.get ignores the owner passed with it.
		Class type = owner instanceof Class ? (Class) owner : owner.getClass();
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// Checked before the first sleep, so a condition already true costs no wait; polls every
		// 20 ms for up to 20 s.
		while (!condition.call()) {
			assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
