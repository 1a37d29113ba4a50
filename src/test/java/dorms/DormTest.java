/*
 * Tests that a Dorm shown as a label and square on the shared Main.root can be dragged and resized
 * by scrolling, and that CenterPoint labels track those changes. Each test builds dorms on a
 * freshly cleared root, so nodes are picked by index in insertion order. The mouse and scroll
 * helpers fire synthetic events straight at a node, so no window is shown.
 */
package dorms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DormTest {

    /**
     * Live child list of the static root: each Dorm adds its Text and then its Rectangle, and each
     * CenterPoint adds two nodes with the Text first.
     */
    private final List<Node> nodes = Main.root.getChildren();

    /**
     * The root is static and shared by all tests, so clearing it keeps the node indices starting
     * at zero in every test.
     */
    @BeforeEach
    void clearRoot()
    {
        nodes.clear();
    }

    /**
     * Scene and screen coordinates both get x and y, and the primary button is reported as held,
     * which a drag needs.
     */
    private static void mouse(Node node, EventType<MouseEvent> type, double x, double y)
    {
        Event.fireEvent(node, new MouseEvent(type, x, y, x, y, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null));
    }

    /**
     * Text scroll units are NONE, so only the pixel deltas carry the amount; the event position is
     * left at the origin.
     */
    private static void scroll(Node node, double deltaX, double deltaY)
    {
        Event.fireEvent(node, new ScrollEvent(ScrollEvent.SCROLL, 0, 0, 0, 0, false, false, false, false,
                false, false, deltaX, deltaY, deltaX, deltaY, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
    }

    @Test
    void dragMovesSquareAndLabelKeepingTheGrabbedSpot()
    {
        new Dorm(90, 90, 200, "Dorm 1", Color.rgb(255, 0, 0, 0.2));
        Text label = (Text) nodes.get(0);
        Rectangle square = (Rectangle) nodes.get(1);

        mouse(square, MouseEvent.MOUSE_PRESSED, 105, 95);
        assertEquals(Color.WHITE, square.getStroke());
        // The pointer moves by (100, 300), so the asserted (200, 400) means the square's corner
        // sat at (100, 100) before the drag; the label stays 25 below it.
        mouse(square, MouseEvent.MOUSE_DRAGGED, 205, 395);
        assertEquals(200, square.getX());
        assertEquals(400, square.getY());
        assertEquals(200, label.getX());
        assertEquals(425, label.getY());
        mouse(square, MouseEvent.MOUSE_RELEASED, 205, 395);
        assertEquals(Color.rgb(160, 160, 160), square.getStroke());

        mouse(label, MouseEvent.MOUSE_PRESSED, 200, 425);
        assertEquals(Color.WHITE, square.getStroke());
        mouse(label, MouseEvent.MOUSE_DRAGGED, 50, 75);
        assertEquals(50, square.getX());
        assertEquals(50, square.getY());
        mouse(label, MouseEvent.MOUSE_RELEASED, 50, 75);
        assertEquals(Color.rgb(160, 160, 160), square.getStroke());
    }

    @Test
    void scrollStepsPopulationWithinTenToThousand()
    {
        new Dorm(90, 90, 200, "Dorm 1", Color.rgb(255, 0, 0, 0.2));
        Text label = (Text) nodes.get(0);
        Rectangle square = (Rectangle) nodes.get(1);

        // Each vertical step changes the population by 50 and each horizontal step by 5, in the
        // sign of the delta.
        scroll(square, 0, 40);
        assertEquals("Dorm 1\n250", label.getText());
        scroll(label, 0, -40);
        assertEquals("Dorm 1\n200", label.getText());
        scroll(square, 40, 0);
        assertEquals("Dorm 1\n205", label.getText());
        scroll(square, -40, 0);
        assertEquals("Dorm 1\n200", label.getText());

        // Twenty steps of 50 from 200 would reach 1200, so this checks the cap at 1000.
        for (int i = 0; i < 20; i++) scroll(square, 0, 40);
        assertEquals("Dorm 1\n1000", label.getText());
        assertEquals(100, square.getWidth());
        for (int i = 0; i < 30; i++) scroll(square, 0, -40);
        assertEquals("Dorm 1\n10", label.getText());
        assertEquals(0, square.getHeight());
    }

    @Test
    void markersFollowPopulationWeightedCentre()
    {
        Dorm first = new Dorm(90, 90, 200, "Dorm 1", Color.rgb(255, 0, 0, 0.2));
        Dorm second = new Dorm(380, 80, 400, "Dorm 2", Color.rgb(0, 255, 0, 0.2));
        Dorm third = new Dorm(0, 300, 10, "Dorm 3", Color.rgb(0, 0, 255, 0.2));
        new CenterPoint("All dorms", new Dorm[] {first, second, third});
        new CenterPoint("Two dorms", new Dorm[] {first, second});
        // Indices 6 and 8 are the Text of each CenterPoint, placed after the six dorm nodes.
        Rectangle square = (Rectangle) nodes.get(1);
        Text all = (Text) nodes.get(6);
        Text two = (Text) nodes.get(8);

        assertEquals("All dorms\n295, 103", all.getText());
        assertEquals("Two dorms\n300, 100", two.getText());
        scroll(square, 0, 40);
        assertEquals("All dorms\n280, 103", all.getText());
        assertEquals("Two dorms\n284, 100", two.getText());
        mouse(square, MouseEvent.MOUSE_PRESSED, 105, 95);
        mouse(square, MouseEvent.MOUSE_DRAGGED, 205, 395);
        assertEquals("All dorms\n318, 216", all.getText());
        assertEquals("Two dorms\n323, 215", two.getText());
    }
}
