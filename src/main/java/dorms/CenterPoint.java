/*
 * Marks, on the shared scene root, the population-weighted centre of a fixed group of dorms as a
 * small red ring with a label giving its name and whole-pixel coordinates. Every instance adds
 * itself to a static list, and the static refresh recomputes each one. A dorm triggers that
 * refresh whenever its size or position changes, so all markers follow the squares.
 */
package dorms;

import java.util.ArrayList;

import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class CenterPoint {

    /**
     * Nothing is ever removed, so every marker built keeps being refreshed.
     */
    private static final ArrayList<CenterPoint> allPoints = new ArrayList<>();
    private final Circle point = new Circle();
    private final Text text = new Text();
    private final String pointName;
    private final Dorm[] dorms;

    private int posX, posY;

    public CenterPoint(String name, Dorm[] dorms)
    {
        this.pointName = name;
        this.dorms = dorms;

        point.setFill(Color.TRANSPARENT);
        point.setStroke(Color.RED);
        point.setStrokeWidth(2d);
        point.setRadius(5d);

        text.setFill(Color.WHITE);
        text.setFont(Font.font("Default", FontWeight.BOLD, 16d));
        text.setTextAlignment(TextAlignment.CENTER);
        text.setWrappingWidth(100d);
        // Shifting by minus half the wrapping width centres the 100-pixel text block on the x set
        // in updatePoint.
        text.setLayoutX(-50d);

        // Registering first means the refresh below already includes this marker, so it gets a
        // position at once.
        allPoints.add(this);
        updatePoints();

        Main.root.getChildren().addAll(text, point);
    }

    public static void updatePoints()
    {
        for (CenterPoint point : allPoints)
            point.updatePoint();
    }

    public void updatePoint()
    {
        // The population-weighted centre of this point's dorms.
        double population = 0, sumX = 0, sumY = 0;
        for (Dorm dorm : dorms) {
            population += dorm.getPopulation();
            sumX += dorm.getPopulation() * dorm.getX();
            sumY += dorm.getPopulation() * dorm.getY();
        }
        // Example: populations 100 at x=100 and 300 at x=200 give (10000+60000)/400 = 175. An
        // empty dorm array gives 0/0, and NaN casts to 0.
        posX = (int) (sumX / population);
        posY = (int) (sumY / population);

        point.setCenterX(posX);
        point.setCenterY(posY);

        text.setText(String.format("%s\n%d, %d", pointName, (int) point.getCenterX(), (int) point.getCenterY()));
        text.setX(point.getCenterX());
        text.setY(point.getCenterY() + 20d);
    }
}
