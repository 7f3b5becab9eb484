// Stand-in for the image loader's decode options (repackaged in this project, not served as a jar): only the members this project calls.
package decoder;

public final class Options {
}
