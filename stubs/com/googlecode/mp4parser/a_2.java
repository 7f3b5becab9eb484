// Stand-in for isoparser's data source under its shrunk name a_2 (the shrunk name is not in the served jar): the served DataSource itself.
package com.googlecode.mp4parser;

public interface a_2 extends DataSource {
}
