// Stand-in for the ISO media parser's box parser (repackaged in this project): only the members this project calls.
package media;

public interface BoxParser {
}
