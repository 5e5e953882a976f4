/*
 * Runs the blending windows end to end under a display: each test starts a window through its main
 * method, open waits for it to show, and refresh and select then change its Swing controls on the
 * event thread. assertColour polls screen pixels until they match the expected blend. The frame,
 * canvas and fields are per-test state set by open and openMyFrame, so one of those must run
 * before refresh, select, texts or assertColour. After each test, dispose closes every frame so
 * the next open finds only the new window.
 */
package blend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLCanvas;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Runs each window as its main method builds it under a display (xvfb-run -a), uses the controls
 * as a user would and reads the canvas through java.awt.Robot. Points are pixel offsets from the
 * canvas centre, worked out from the camera in Blending (60 degree field of view on a 400 pixel
 * high canvas); the list after each names the squares on that pixel, nearest first.
 */
class BlendingTest {
    private static final Point BLUE = new Point(64, -42);        // blue only
    private static final Point RED = new Point(78, 4);           // red only
    private static final Point GREEN = new Point(-44, 60);       // green only
    private static final Point WHITE = new Point(-150, -150);    // none
    /**
     * Blue and green overlap here, so this pixel shows which of the two the depth setting lets
     * win.
     */
    private static final Point BLUE_GREEN = new Point(16, -56);  // blue in front of green
    private static final Point ALL = new Point(10, -26);         // blue, green, red

    private Frame frame;
    private GLCanvas canvas;
    private JTextField[] fields;

    @AfterEach
    void dispose() throws Exception {
        // Closing every frame on the event thread, and waiting for it, keeps windows from one test
        // from being picked up by open in the next.
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames()) {
                f.dispose();
            }
        });
    }

    @Test
    void blendingMainDrawsThreeSquaresOnWhite() throws Exception {
        Blending.main(new String[0]);
        open(false);
        assertColour(BLUE, 0, 0, 255);
        assertColour(RED, 255, 0, 0);
        assertColour(GREEN, 0, 255, 0);
        assertColour(WHITE, 255, 255, 255);
    }

    @Test
    void blendingFieldBlendsFirstSquareOverWhite() throws Exception {
        openMyFrame();
        assertColour(BLUE, 0, 0, 255);
        refresh("0.5", "1.0", "1.0");
        // Half blue over white gives 0.5·0 + 0.5·255 = 127.5 for red and green and 0.5·255 +
        // 0.5·255 = 255 for blue; the tolerance in assertColour accepts the rounding to 128.
        assertColour(BLUE, 128, 128, 255);
    }

    @Test
    void orderDrawnGivesEachAlphaToTheSquareDrawnInThatPlace() throws Exception {
        openMyFrame();
        // The expectations below treat index 1 of the box whose first entry is "depth on" as no
        // depth test.
        select("depth on", 1);
        // With alphas 0.75, 0.5 and 0.25 and no depth test the three squares mix as
        // 0.28 first + 0.375 second + 0.25 third + 0.09 white.
        int[][] expected = {{120, 88, 96}, {96, 120, 88}, {88, 96, 120}, {88, 120, 96}};
        for (int order = 0; order < 4; order++) {
            select("BlueRedGreen", order);
            refresh("0.75", "0.5", "0.25");
            // For order 0 (blue, red, green), red is second: 0.375·255 + 0.094·255 ≈ 120. Green is
            // third: 0.25·255 + 24 ≈ 88. Blue is first: 0.28·255 + 24 ≈ 96.
            assertColour(ALL, expected[order][0], expected[order][1], expected[order][2]);
        }
    }

    @Test
    void depthBoxDecidesWhetherTheLastSquareCoversTheNearerOne() throws Exception {
        openMyFrame();
        refresh("1.0", "1.0", "1.0");
        assertColour(BLUE_GREEN, 0, 0, 255);
        // With the starting selection, the nearer blue square hides green; once depth is switched
        // off, green is drawn later and covers it.
        select("depth on", 1);
        refresh("1.0", "1.0", "1.0");
        assertColour(BLUE_GREEN, 0, 255, 0);
    }

    @Test
    void fieldsAreClampedOrAllResetWhenOneDoesNotParse() throws Exception {
        openMyFrame();
        refresh("1.7", "-0.2", "0.3");
        // Values above 1 become 1.0, values below 0 become 0.0, and values in range keep their
        // text.
        assertEquals(List.of("1.0", "0.0", "0.3"), texts());

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends the error line straight into the buffer; finally puts System.out back
        // even if an assertion fails.
        System.setOut(new PrintStream(printed, true));
        try {
            // One field that does not parse resets all three to 1.0, not just the bad one.
            refresh("0.3", "abc", "0.5");
            assertEquals(List.of("1.0", "1.0", "1.0"), texts());
            refresh("0.3", "0.4", "");
            assertEquals(List.of("1.0", "1.0", "1.0"), texts());
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().startsWith("Error reading blend factors - Exception "), printed.toString());
    }

    private void openMyFrame() throws Exception {
        MyFrame.main(new String[0]);
        open(true);
        // refresh assumes the first three fields, in component order, are the three alphas.
        fields = find(frame, JTextField.class).toArray(new JTextField[0]);
    }

    private void open(boolean myFrame) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 50 ms for up to 10 s. If no matching frame shows, frame stays null and find
        // on the next line throws a NullPointerException.
        while (frame == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            for (Frame f : Frame.getFrames()) {
                // true accepts only a MyFrame; false accepts any other showing frame, such as the
                // one Blending.main opens.
                if (f.isShowing() && f instanceof MyFrame == myFrame) {
                    frame = f;
                }
            }
        }
        canvas = find(frame, GLCanvas.class).get(0);
    }

    private void refresh(String... alphas) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < 3; i++) {
                fields[i].setText(alphas[i]);
            }
            // invokeAndWait returns once the click has been handled, but the canvas may repaint
            // later, which is why assertColour polls.
            find(frame, JButton.class).get(0).doClick();
        });
    }

    // Picks an entry of the combo box whose first entry is the one given.
    private void select(String firstEntry, int index) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (JComboBox<?> box : find(frame, JComboBox.class)) {
                // Every combo box with that first entry is changed, not just the first one found.
                if (box.getItemAt(0).equals(firstEntry)) {
                    box.setSelectedIndex(index);
                }
            }
        });
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (JTextField field : fields) {
            texts.add(field.getText());
        }
        return texts;
    }

    private void assertColour(Point offset, int red, int green, int blue) throws Exception {
        Point origin = canvas.getLocationOnScreen();
        int x = origin.x + canvas.getWidth() / 2 + offset.x;
        // Screen y grows downward, so a negative offset is above the centre.
        int y = origin.y + canvas.getHeight() / 2 + offset.y;
        Robot robot = new Robot();
        Color seen = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            seen = robot.getPixelColor(x, y);
            // A difference of up to 2 per channel passes, to absorb rounding of blended values.
            if (Math.abs(seen.getRed() - red) <= 2 && Math.abs(seen.getGreen() - green) <= 2
                    && Math.abs(seen.getBlue() - blue) <= 2) {
                return;
            }
            Thread.sleep(50);
        }
        // After 10 s, fails and reports the last pixel that was read.
        assertEquals(new Color(red, green, blue), seen, "pixel at " + offset);
    }

    /**
     * Searches depth first in component order; a component that matches is not searched further.
     */
    private static <T> List<T> find(Container parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }
}
