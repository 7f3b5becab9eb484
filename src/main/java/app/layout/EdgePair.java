/*
 * Holds two Edge values as a mutable pair, with no check on which.
 */
package app.layout;

public class EdgePair {
    public Edge first;
    public Edge second;

    public EdgePair(Edge first, Edge second) {
        this.first = first;
        this.second = second;
    }
}
