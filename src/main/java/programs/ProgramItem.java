package programs;

/**
 * One row of the program list: the program's name and its position in the loaded list.
 */
public class ProgramItem {
    private final String name;
    private final int position;

    public ProgramItem(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
