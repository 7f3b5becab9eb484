package render

/**
 * A shape that the renderer draws; subclasses hold its vertices.
 */
abstract class Mesh
