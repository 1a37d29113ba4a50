/*
 * Shows one dorm as a draggable translucent square whose side grows with its population, with a
 * label of its name and head count below it. The rectangle's x and y hold its centre, and every
 * drag or scroll goes through one refresh that resizes the square, moves the label and then
 * recomputes all centre markers. The square and the label share the same mouse handlers, so either
 * can be hovered, dragged or scrolled.
 */
package dorms;

import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class Dorm {
    private final Rectangle dormRect = new Rectangle();
    private final Color fill;
    private final Color hoverFill;
    private final Color stroke;
    private final Color useStroke;
    private final Text dormText = new Text();
    private final String dormName;
    private double rectMouseOffsetX, rectMouseOffsetY;
    private int population;

    public Dorm(int initX, int initY, int initPop, String dormName, Color fill) {
        this.fill = fill;
        // Scales opacity by 2, so the 0.2-alpha fills passed in from Main become 0.4 while
        // hovered.
        this.hoverFill = fill
                .deriveColor(0, 1, 1, 2);
        this.stroke = Color.rgb(160, 160, 160);
        this.useStroke = Color.rgb(255, 255, 255);

        this.dormName = dormName;
        population = initPop;

        dormRect.setFill(this.fill);
        dormRect.setStroke(this.stroke);
        dormRect.setStrokeWidth(2d);
        // Since x and y mark the centre, adding half the side (population/20) puts the left and
        // top edges near initX and initY; for example initX 60 and population 250 give 72.5, cast
        // to 72, with a side of 24.
        dormRect.setX((int) (initX + (population / 20d)));
        dormRect.setY((int) (initY + (population / 20d)));

        dormText.setFill(this.stroke);
        dormText.setFont(Font.font("Default", FontWeight.BOLD, 16d));
        dormText.setTextAlignment(TextAlignment.CENTER);
        dormText.setWrappingWidth(100d);
        dormText.setLayoutX(-50d);

        updateDorm();

        Main.root.getChildren().addAll(dormText, dormRect);

        interactions();
    }

    private void updateDorm()
    {
        // Truncating before doubling keeps the side even, so the half-side layout offsets below
        // are whole pixels.
        dormRect.setWidth((int) (population / 20d) * 2);
        dormRect.setHeight((int) (population / 20d) * 2);
        dormRect.setLayoutX(dormRect.getWidth() / -2d);
        dormRect.setLayoutY(dormRect.getHeight() / -2d);

        dormText.setText(dormName + '\n' + population);
        dormText.setX(dormRect.getX());
        // Puts the label 15 pixels below the square's bottom edge.
        dormText.setY(dormRect.getY() + (dormRect.getHeight() / 2d) + 15d);

        // Runs on every resize or move, including during construction, when markers that are built
        // later are not yet registered.
        CenterPoint.updatePoints();
    }

    public int getPopulation()
    {
        return population;
    }

    // The square's centre, given the layout offset.
    public double getX()
    {
        return dormRect.getX();
    }

    public double getY()
    {
        return dormRect.getY();
    }

    private void interactions()
    {
        dormRect.setOnMouseEntered(mouseEvent -> {
            dormRect.setFill(hoverFill);
            dormText.setFill(useStroke);
        });

        dormRect.setOnMouseExited(mouseEvent -> {
            dormRect.setFill(fill);
            dormText.setFill(stroke);
        });

        dormRect.setOnMousePressed(this::onMousePressed);
        dormRect.setOnMouseDragged(this::onMouseDragged);

        dormText.setOnMousePressed(this::onMousePressed);
        dormText.setOnMouseDragged(this::onMouseDragged);

        // Pressing sets the white stroke; releasing on either node restores the grey one.
        dormRect.setOnMouseReleased(mouseEvent -> dormRect.setStroke(stroke));
        dormText.setOnMouseReleased(mouseEvent -> dormRect.setStroke(stroke));

        dormText.setOnMouseEntered(mouseEvent -> {
            dormRect.setFill(hoverFill);
            dormText.setFill(useStroke);
        });

        dormText.setOnMouseExited(mouseEvent -> {
            dormRect.setFill(fill);
            dormText.setFill(stroke);
        });

        dormRect.setOnScroll(this::onScroll);
        dormText.setOnScroll(this::onScroll);
    }

    private void onScroll(ScrollEvent scrollEvent)
    {
        // A vertical scroll changes population by 50 and a purely horizontal one by 5. The
        // compound assignment narrows the double back to int.
        population += scrollEvent.getDeltaY() != 0 ? (Math.signum(scrollEvent.getDeltaY()) * 50d) : (Math.signum(scrollEvent.getDeltaX()) * 5d);
        // Clamps to 10..1000, the same range Main's random start values fall in; for example 990
        // plus 50 becomes 1000. If both deltas are zero, signum gives 0 and the population stays
        // put.
        if (population > 1000) population = 1000;
        if (population < 10) population = 10;

        updateDorm();
    }

    private void onMouseDragged(MouseEvent mouseEvent)
    {
        // Subtracting the offset captured on press keeps the grab point under the cursor, so the
        // centre does not jump to the pointer.
        dormRect.setX(mouseEvent.getSceneX() - rectMouseOffsetX);
        dormRect.setY(mouseEvent.getSceneY() - rectMouseOffsetY);

        updateDorm();
    }

    private void onMousePressed(MouseEvent mouseEvent)
    {
        rectMouseOffsetX = mouseEvent.getSceneX() - dormRect.getX();
        rectMouseOffsetY = mouseEvent.getSceneY() - dormRect.getY();

        dormRect.setStroke(useStroke);
        // Raises the square above the other children of the shared root while it is dragged.
        dormRect.toFront();
    }
}
