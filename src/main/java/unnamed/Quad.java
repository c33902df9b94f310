package unnamed;

/** PatchStore's state: base app version, current code, previous code, rolled-back builds. */
public final class Quad {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public Quad(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
