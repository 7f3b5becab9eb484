package items;

/**
 * The title shown above the program list (the app's name, or nothing).
 */
public class ProgramTitleModel {

    private final String title;

    public ProgramTitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
