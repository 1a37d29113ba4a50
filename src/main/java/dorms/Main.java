/*
 * Starts the JavaFX application. It asks for a campus image, sizes the window to it, then places
 * six dorms with random populations along the top edge and two centre markers over them. Dorms and
 * markers attach their own nodes to the static root group, so it must exist before they are built.
 * The markers are created after the dorms whose positions they average.
 */
package dorms;

import java.util.Random;

import javafx.application.Application;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

public class Main extends Application {

    public static Group root = new Group();

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("Choose an image of a top down view of a Campus");
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Image files" , "*.png", "*.jpg", "*.jpeg", "*.tif", "*.tiff", "*.gif", "*.webp"));


        // The chosen file is turned into a file: URL.
        Image bg = new Image(fileChooser.showOpenDialog(primaryStage).toURI().toString());
        ImageView bgView = new ImageView(bg);
        Scene scene = new Scene(root, bg.getWidth(), bg.getHeight(), Color.rgb(48, 48, 48));

        // The hint sits 40 pixels above the image's bottom edge.
        Text hint = new Text(0d, bg.getHeight() - 40d,"Click and Drag the dorms\nScroll: population +/- 50\nShift+Scroll: population +/- 5");
        hint.setFill(Color.WHITE);

        root.getChildren().addAll(bgView, hint);

        // Keeps the image behind every other node added to the root.
        bgView.toBack();

        Random random = new Random();
        Dorm dorm1, dorm2, dorm3, dorm4, dorm5, dorm6;

        // nextInt(100) gives 0..99, so populations are multiples of 10 from 10 to 1000, matching
        // the scroll clamp in Dorm.
        dorm1 = new Dorm(60, 0, (random.nextInt(100) * 10) + 10, "Dorm 1", Color.rgb(255, 0, 0, 0.2));
        dorm2 = new Dorm(120, 0, (random.nextInt(100) * 10) + 10, "Dorm 2", Color.rgb(255, 255, 0, 0.2));
        dorm3 = new Dorm(180, 0, (random.nextInt(100) * 10) + 10, "Dorm 3", Color.rgb(0, 255, 0, 0.2));
        dorm4 = new Dorm(240, 0, (random.nextInt(100) * 10) + 10, "Dorm 4", Color.rgb(0, 255, 255, 0.2));
        dorm5 = new Dorm(300, 0, (random.nextInt(100) * 10) + 10, "Dorm 5", Color.rgb(0, 0, 255, 0.2));
        dorm6 = new Dorm(360, 0, (random.nextInt(100) * 10) + 10, "Dorm 6", Color.rgb(255, 0, 255, 0.2));

        new CenterPoint("All dorms", new Dorm[] {dorm1, dorm2, dorm3, dorm4, dorm5, dorm6});
        // A dorm may belong to several markers; this one averages dorms 1, 2 and 4 only.
        new CenterPoint("Study group", new Dorm[] {dorm1, dorm2, dorm4});

        primaryStage.setTitle("Campus");
        primaryStage.setScene(scene);
        primaryStage.show();
    }
}
